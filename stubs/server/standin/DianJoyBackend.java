package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the DianJoy ad network's servers: the offer list (ad_type ADLIST), the task list (ad_type
 * TASKLIST: sign-in, timed and install tasks, task_type 0/1/2; the offer list leaves out the user's credited
 * installs), one ad looked up by its key (the name of a list
 * ad, the task_id of a task), the APK files and the step reports. Every request needs app_id and the packed
 * device parameter pk. A reported install of a list or install-task ad, and an open of a sign-in (once a day) or
 * timed task, credit the offer's points at the UPS backend; a step already credited is refused. Offers come from
 * the "dianjoy" lines of offers.txt; TASK_TYPES says which of them are tasks.
 */
public final class DianJoyBackend {

    private static final Map<String, Integer> TASK_TYPES = Map.of("7103", 0, "7104", 1, "7105", 2);
    private static final String[] TASK_LISTS = {"ADSIGNTASKLIST", "ADTIMETASKLIST", "ADINSTALLTASKLIST"};

    private static final Map<String, String[]> OFFERS = new LinkedHashMap<>();
    private static final Set<String> CREDITED = new HashSet<>();

    private DianJoyBackend() {
    }

    static void register() {
        OFFERS.putAll(StandInServer.offers("dianjoy"));
        StandInServer.host(DianJoyBackend::handle, "api.dianjoy-sdk.example", "cdn.dianjoy-sdk.example");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            String id = path.substring("/apk/".length(), path.length() - 4);
            if (OFFERS.get(id) == null) {
                StandInServer.reply(ex, 404, "text/plain", "no such offer: " + id);
            } else {
                StandInServer.reply(ex, 200, "application/vnd.android.package-archive", DowBackend.apk(id));
            }
            return;
        } else if (path.startsWith("/icon/")) {
            StandInServer.reply(ex, 200, "image/png", UpsBackend.png(path));
            return;
        }
        Map<String, String> params = StandInServer.params(ex);
        if (params.getOrDefault("app_id", "").isEmpty()) {
            StandInServer.json(ex, "{\"code\":1,\"msg\":\"app_id missing\"}");
        } else if (path.equals("/offers")) {
            if (params.getOrDefault("pk", "").length() < 10) {
                StandInServer.json(ex, "{\"code\":2,\"msg\":\"device parameters missing\"}");
            } else {
                offers(ex, params);
            }
        } else if (path.equals("/step")) {
            step(ex, params);
        } else {
            StandInServer.reply(ex, 404, "text/plain", "not found: " + path);
        }
    }


    private static String item(String[] f) {
        Integer type = TASK_TYPES.get(f[1]);
        int points = Integer.parseInt(f[4]);
        return "{\"ad_id\":" + f[1] + ",\"name\":" + UpsBackend.quote(f[2]) + ",\"pack_name\":" + UpsBackend.quote(f[3])
                + ",\"icon\":\"http://cdn.dianjoy-sdk.example/icon/" + f[1] + ".png\""
                + ",\"thumbnail\":\"http://cdn.dianjoy-sdk.example/icon/" + f[1] + "-1.png\""
                + ",\"text\":" + UpsBackend.quote(f[6]) + ",\"size\":" + UpsBackend.quote(f[5])
                + ",\"number\":" + points * 100 + ",\"description\":" + UpsBackend.quote(f[2] + "：" + f[6])
                + ",\"setup_tips\":" + UpsBackend.quote(f[6])
                + ",\"tasks\":" + UpsBackend.quote("[{\"name\":" + UpsBackend.quote(f[6]) + ",\"step_rmb\":0}]")
                + ",\"url\":\"http://cdn.dianjoy-sdk.example/apk/" + f[1] + ".apk\""
                + (type == null ? "" : ",\"task_id\":\"t" + f[1] + "\",\"task_type\":" + type) + "}";
    }

    private static void offers(HttpExchange ex, Map<String, String> params) throws IOException {
        String adType = params.getOrDefault("ad_type", "");
        String key = params.get("key");
        String uid = params.getOrDefault("user_id", "");
        StringBuilder list = new StringBuilder();
        for (String[] f : OFFERS.values()) {
            Integer type = TASK_TYPES.get(f[1]);
            boolean wanted;
            if (key == null) {
                boolean done;
                synchronized (DianJoyBackend.class) {
                    done = CREDITED.contains(uid + "|" + f[1]);
                }
                wanted = adType.equals("TASKLIST") ? type != null : adType.equals("ADLIST") && type == null && !done;
            } else if (adType.equals("ADLIST")) {
                wanted = type == null && key.equals(f[2]);
            } else {
                wanted = type != null && TASK_LISTS[type].equals(adType) && key.equals("t" + f[1]);
            }
            if (wanted) {
                list.append(list.length() == 0 ? "" : ",").append(item(f));
            }
        }
        StandInServer.json(ex, "{\"code\":0,\"ads\":[" + list + "]}");
    }

    private static void step(HttpExchange ex, Map<String, String> params) throws IOException {
        String[] f = OFFERS.get(params.getOrDefault("ad_id", ""));
        if (f == null) {
            StandInServer.json(ex, "{\"code\":1,\"msg\":\"no such ad\"}");
            return;
        }
        String uid = params.getOrDefault("user_id", "");
        String step = params.getOrDefault("step", "");
        Integer type = TASK_TYPES.get(f[1]);
        boolean credits = type == null || type == 2 ? step.equals("install") : step.equals("open");
        if (!credits) {
            StandInServer.json(ex, "{\"code\":0,\"points\":0,\"step\":" + UpsBackend.quote(step) + "}");
            return;
        }
        String once = uid + "|" + f[1] + (type != null && type == 0 ? "|" + LocalDate.now() : "");
        boolean fresh;
        synchronized (DianJoyBackend.class) {
            fresh = CREDITED.add(once);
        }
        int points = Integer.parseInt(f[4]);
        if (!fresh) {
            StandInServer.json(ex, "{\"code\":3,\"msg\":\"already credited\"}");
        } else if (!UpsBackend.credit(uid, points, (step.equals("open") ? "打开" : "安装") + f[2])) {
            synchronized (DianJoyBackend.class) {
                CREDITED.remove(once);
            }
            StandInServer.json(ex, "{\"code\":4,\"msg\":\"no such user\"}");
        } else {
            StandInServer.json(ex, "{\"code\":0,\"points\":" + points + ",\"name\":" + UpsBackend.quote(f[2])
                    + ",\"step\":" + UpsBackend.quote(step) + "}");
        }
    }
}
