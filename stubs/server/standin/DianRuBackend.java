package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the DianRu ad network's servers: config, active report, the task data (/space type 1: offers the
 * user has not tried under table.score, offers tried but not yet opened ACTIVE_NUM times under deep.ads), the
 * click/open_app/try_report reports, the task steps, the user's DianRu score (DES-encrypted) and its spending,
 * the icons (Last-Modified, 304 on a matching If-Modified-Since) and the APK files. A try_report of an offer the
 * user has not finished adds its score to the user's DianRu score and credits score/100 points at the UPS backend.
 * Offers come from the "dianru" lines of offers.txt (points = score in 1/100 yuan).
 */
public final class DianRuBackend {

    private static final int ACTIVE_NUM = 2;
    private static final String RUNTIME = "60";
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String LAST_MODIFIED = "Fri, 18 Dec 2026 00:00:00 GMT";
    private static final String API = "http://api.dianru-sdk.example";
    private static final String CDN = "http://cdn.dianru-sdk.example";

    private static final Map<String, String[]> OFFERS = new LinkedHashMap<>();
    /** user id -> adid -> times the offer was tried to the end */
    private static final Map<String, Map<String, Integer>> DONE = new HashMap<>();
    /** user id -> DianRu score */
    private static final Map<String, Integer> SCORE = new HashMap<>();
    private static final Map<String, Map<String, String>> LAST = new HashMap<>();
    private static int notModified;

    private DianRuBackend() {
    }

    static synchronized void register() {
        OFFERS.clear();
        OFFERS.putAll(StandInServer.offers("dianru"));
        StandInServer.host(DianRuBackend::handle, "api.dianru-sdk.example", "cdn.dianru-sdk.example");
    }

    /** The parameters of the last request to this path (e.g. "/active"); null if none came. */
    public static synchronized Map<String, String> lastRequest(String path) {
        return LAST.get(path);
    }

    /** How many icon requests were answered 304 Not Modified. */
    public static synchronized int notModifiedCount() {
        return notModified;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/icon/")) {
            icon(ex);
            return;
        } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            String id = path.substring("/apk/".length(), path.length() - 4);
            if (OFFERS.get(id) == null) {
                StandInServer.reply(ex, 404, "text/plain", "no such offer: " + id);
            } else {
                StandInServer.reply(ex, 200, "application/vnd.android.package-archive",
                        ("PK\u0003\u0004dianru-" + id).getBytes(StandardCharsets.ISO_8859_1));
            }
            return;
        }
        Map<String, String> params = StandInServer.params(ex);
        synchronized (DianRuBackend.class) {
            LAST.put(path, params);
        }
        String user = params.getOrDefault("user_id", "");
        if (path.equals("/steps")) {
            steps(ex, params);
        } else if (params.getOrDefault("app_id", "").isEmpty()) {
            StandInServer.reply(ex, 400, "application/json", "{\"code\":1,\"msg\":\"app_id missing\"}");
        } else if (path.equals("/config")) {
            StandInServer.json(ex, "{\"code\":0,\"modify_time_space\":\"60000\",\"meta_keys\":\"UMENG_CHANNEL,DR_PPID\"}");
        } else if (path.equals("/active") || path.equals("/show") || path.equals("/click") || path.equals("/open_app")) {
            StandInServer.json(ex, "{\"code\":0}");
        } else if (path.equals("/space") && "1".equals(params.get("type"))) {
            space(ex, user);
        } else if (path.equals("/try_report")) {
            tryReport(ex, user, params.getOrDefault("adid", ""));
        } else if (path.equals("/score")) {
            StandInServer.reply(ex, 200, "text/plain", des(String.valueOf(score(user))));
        } else if (path.equals("/spend")) {
            spend(ex, user, Integer.parseInt(params.getOrDefault("score", "0")));
        } else {
            StandInServer.reply(ex, 404, "text/plain", "not found: " + path);
        }
    }

    private static void icon(HttpExchange ex) throws IOException {
        if (LAST_MODIFIED.equals(ex.getRequestHeaders().getFirst("If-Modified-Since"))) {
            synchronized (DianRuBackend.class) {
                notModified++;
            }
            ex.sendResponseHeaders(304, -1);
            return;
        }
        ex.getResponseHeaders().set("Last-Modified", LAST_MODIFIED);
        StandInServer.reply(ex, 200, "image/png", UpsBackend.png(ex.getRequestURI().getPath()));
    }


    private static synchronized int done(String user, String id) {
        return DONE.computeIfAbsent(user, k -> new HashMap<>()).getOrDefault(id, 0);
    }

    private static synchronized int score(String user) {
        return SCORE.getOrDefault(user, 0);
    }

    private static String item(String[] f, String user, int done) {
        String note = done == 0 ? "下载安装并试玩" + RUNTIME + "秒" : "第" + (done + 1) + "次打开试玩" + RUNTIME + "秒";
        return "{\"title\":" + UpsBackend.quote(f[2]) + ",\"cid\":\"1" + f[1] + "\",\"adid\":\"" + f[1] + "\","
                + "\"process_name\":\"" + f[3] + "\",\"runtime\":\"" + RUNTIME + "\",\"active_num\":\"" + ACTIVE_NUM
                + "\",\"active_time\":\"" + done + "\",\"curr_note\":" + UpsBackend.quote(note) + ","
                + "\"url\":\"" + CDN + "/apk/" + f[1] + ".apk\",\"android_url\":\"" + API + "/steps?adid=" + f[1]
                + "&user_id=" + user + "\",\"icon\":\"" + CDN + "/icon/" + f[1] + ".png\",\"psize\":\"" + f[5] + "\","
                + "\"intro\":" + UpsBackend.quote(f[6]) + ",\"text2\":" + UpsBackend.quote(note) + ","
                + "\"score\":\"" + f[4] + "\"}";
    }

    private static void space(HttpExchange ex, String user) throws IOException {
        StringBuilder score = new StringBuilder();
        StringBuilder deep = new StringBuilder();
        for (String[] f : OFFERS.values()) {
            int done = done(user, f[1]);
            StringBuilder into = done == 0 ? score : done < ACTIVE_NUM ? deep : null;
            if (into != null) {
                into.append(into.length() == 0 ? "" : ",").append(item(f, user, done));
            }
        }
        StandInServer.json(ex, "{\"code\":0,\"table\":{\"score\":[" + score + "]},\"deep\":{\"ads\":[" + deep + "]}}");
    }

    private static void tryReport(HttpExchange ex, String user, String id) throws IOException {
        String[] f = OFFERS.get(id);
        if (f == null) {
            StandInServer.json(ex, "{\"code\":3,\"msg\":\"no such offer\"}");
            return;
        }
        int points = Integer.parseInt(f[4]);
        synchronized (DianRuBackend.class) {
            Map<String, Integer> done = DONE.computeIfAbsent(user, k -> new HashMap<>());
            if (done.getOrDefault(id, 0) >= ACTIVE_NUM) {
                StandInServer.json(ex, "{\"code\":2,\"msg\":\"task finished\"}");
                return;
            }
            done.merge(id, 1, Integer::sum);
            SCORE.merge(user, points, Integer::sum);
        }
        UpsBackend.credit(user, points / 100.0, f[2]);
        StandInServer.json(ex, "{\"code\":0,\"score\":" + points + "}");
    }

    private static void spend(HttpExchange ex, String user, int amount) throws IOException {
        boolean ok;
        synchronized (DianRuBackend.class) {
            int balance = SCORE.getOrDefault(user, 0);
            ok = amount > 0 && balance >= amount;
            if (ok) {
                SCORE.put(user, balance - amount);
            }
        }
        StandInServer.reply(ex, 200, "text/plain", String.valueOf(ok));
    }

    /** The task steps the UPS detail screen posts for (form uid, or user_id in the URL). */
    private static void steps(HttpExchange ex, Map<String, String> params) throws IOException {
        String[] f = OFFERS.get(params.getOrDefault("adid", ""));
        if (f == null) {
            StandInServer.reply(ex, 404, "text/plain", "no such offer");
            return;
        }
        String user = params.getOrDefault("uid", params.getOrDefault("user_id", ""));
        String points = f[4];
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < ACTIVE_NUM; i++) {
            String note = i == 0 ? "下载安装并试玩" + RUNTIME + "秒" : "第" + (i + 1) + "次打开试玩" + RUNTIME + "秒";
            steps.append(i == 0 ? "" : ",").append("{\"note\":").append(UpsBackend.quote(note))
                    .append(",\"score\":").append(points).append("}");
        }
        StandInServer.json(ex, "{\"step\":[" + steps + "],\"current\":" + done(user, f[1]) + "}");
    }

    private static String des(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
