package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the rice ad network's servers: the offer-wall list (type 1: offers to install, type 6: installed
 * offers with an "open for 30 s" extra task), the detail files (.js), the APK files, the share-ad list and the
 * report endpoint (event 6 download start = click, 2/7 downloaded, 3 installed, 4 extra task done). An install or
 * a finished extra task reported with server callback on (cb=1) credits the offer's points to the user at the UPS
 * backend, once per user and offer. Also the third-party ad call of the ad pages' JS bridge (/v1/ad/call: as many
 * offers as the call's ext "count" asks) and the web resources the pages cache (/web/...: a script naming its path).
 * Offers come from the "rice" lines of offers.txt. The local web-asset pack paths (/v1/assets/) go to AssetBackend.
 */
final class RiceBackend {

    /** Installs a user may be credited for (the list's "limit"). */
    static final int INSTALL_LIMIT = 3;

    static final Map<String, String[]> OFFERS = new LinkedHashMap<>();
    private static final Map<String, Set<String>> INSTALLED = new HashMap<>();
    private static final Map<String, Set<String>> EXTRA_DONE = new HashMap<>();
    private static final Pattern AD_ID = Pattern.compile("\"wadid\"\\s*:\\s*(\\d+)");
    private static final Pattern COUNT = Pattern.compile("\"count\"\\s*:\\s*(\\d+)");

    private RiceBackend() {
    }

    static void register() {
        OFFERS.putAll(StandInServer.offers("rice"));
        StandInServer.host(RiceBackend::handle, "api.rice-sdk.example", "cdn.rice-sdk.example");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (RiceAdBackend.handle(ex, path)) {
            return;
        } else if (path.startsWith("/detail/app/") && path.endsWith(".js")) {
            detail(ex, path.substring("/detail/app/".length(), path.length() - 3));
        } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            apk(ex, path.substring("/apk/".length(), path.length() - 4));
        } else if (path.startsWith("/v1/assets/")) {
            AssetBackend.handle(ex, path);
        } else if (path.startsWith("/web/")) {
            StandInServer.reply(ex, 200, "application/javascript; charset=utf-8", "/* " + path + " */");
        } else if (path.equals("/v1/ad/call")) {
            adCall(ex, StandInServer.params(ex));
        } else if (path.startsWith("/icon/")) {
            StandInServer.reply(ex, 200, "image/png", UpsBackend.png(path));
        } else if (path.equals("/v1/offers") || path.equals("/v1/share") || path.equals("/v1/report")) {
            Map<String, String> params = StandInServer.params(ex);
            if (params.getOrDefault("appid", "").isEmpty() || params.getOrDefault("appkey", "").isEmpty()) {
                StandInServer.json(ex, "{\"c\":-1001,\"msg\":\"app id or key missing\"}");
            } else if (path.equals("/v1/offers")) {
                offers(ex, params);
            } else if (path.equals("/v1/share")) {
                share(ex);
            } else {
                report(ex, params);
            }
        } else {
            StandInServer.reply(ex, 404, "text/plain", "not found: " + path);
        }
    }


    private static synchronized Set<String> set(Map<String, Set<String>> map, String uid) {
        return map.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private static void offers(HttpExchange ex, Map<String, String> params) throws IOException {
        String type = params.getOrDefault("type", "");
        if (!type.equals("1") && !type.equals("6")) {
            StandInServer.json(ex, "{\"c\":-1002,\"msg\":\"unknown list type\"}");
            return;
        }
        String uid = params.getOrDefault("uid", "");
        Set<String> installed;
        Set<String> extraDone;
        synchronized (RiceBackend.class) {
            installed = new HashSet<>(set(INSTALLED, uid));
            extraDone = new HashSet<>(set(EXTRA_DONE, uid));
        }
        StringBuilder list = new StringBuilder();
        for (String[] f : OFFERS.values()) {
            boolean isInstalled = installed.contains(f[1]);
            if (type.equals("1") == isInstalled) {
                continue;
            }
            String apk = "http://api.rice-sdk.example/apk/" + f[1] + ".apk";
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(f[1])
                    .append(",\"name\":").append(UpsBackend.quote(f[2]))
                    .append(",\"pkg\":").append(UpsBackend.quote(f[3]))
                    .append(",\"icon\":\"http://cdn.rice-sdk.example/icon/").append(f[1]).append(".png\"")
                    .append(",\"slogan\":").append(UpsBackend.quote(f[6]))
                    .append(",\"size\":").append(UpsBackend.quote(f[5]))
                    .append(",\"steps\":").append(UpsBackend.quote("下载安装后" + f[6]))
                    .append(",\"points\":").append(Integer.parseInt(f[4]) * 100)
                    .append(",\"status\":").append(isInstalled ? 4 : 1)
                    .append(",\"detail\":\"app/").append(f[1]).append("\"")
                    .append(",\"form\":0,\"url\":\"").append(apk).append("\",\"apk\":\"").append(apk)
                    .append("\",\"alt\":\"http://cdn.rice-sdk.example/apk/").append(f[1]).append(".apk\"")
                    .append(",\"vc\":1,\"install\":1,\"open\":1,\"adk\":\"k").append(f[1]).append("\"")
                    .append(",\"text\":").append(UpsBackend.quote(f[6]))
                    .append(",\"tasks\":[");
            if (isInstalled) {
                list.append("{\"status\":").append(extraDone.contains(f[1]) ? 0 : 1)
                        .append(",\"points\":").append(Integer.parseInt(f[4]) * 50)
                        .append(",\"text\":\"打开体验30秒\",\"mode\":3,\"seconds\":30}");
            }
            list.append("]}");
        }
        StandInServer.json(ex, "{\"c\":0,\"d\":{\"limit\":{\"times\":" + installed.size() + ",\"limit\":"
                + INSTALL_LIMIT + "},\"list\":[" + list + "]}}");
    }

    private static void detail(HttpExchange ex, String id) throws IOException {
        String[] f = OFFERS.get(id);
        if (f == null) {
            StandInServer.reply(ex, 404, "text/plain", "no such offer: " + id);
            return;
        }
        String img = "http://cdn.rice-sdk.example/icon/" + id;
        StandInServer.reply(ex, 200, "application/javascript; charset=utf-8", "{\"d\":{"
                + "\"url\":\"http://api.rice-sdk.example/apk/" + id + ".apk\",\"pvn\":\"1.0." + id + "\","
                + "\"siu\":\"" + img + ".png\",\"liu\":[\"" + img + "-1.png\",\"" + img + "-2.png\"],"
                + "\"desc\":" + UpsBackend.quote(f[2] + "：" + f[6]) + ",\"size\":" + UpsBackend.quote(f[5]) + ","
                + "\"cat\":\"工具\",\"author\":\"示例工作室\",\"md5code\":\"\",\"last_edit\":\"2015-06-01\"}}");
    }

    /** A small APK-like file (zip header and padding). */
    private static void apk(HttpExchange ex, String id) throws IOException {
        if (OFFERS.get(id) == null) {
            StandInServer.reply(ex, 404, "text/plain", "no such offer: " + id);
            return;
        }
        byte[] body = new byte[20480];
        Arrays.fill(body, (byte) id.hashCode());
        body[0] = 'P';
        body[1] = 'K';
        body[2] = 3;
        body[3] = 4;
        StandInServer.reply(ex, 200, "application/vnd.android.package-archive", body);
    }

    private static void adCall(HttpExchange ex, Map<String, String> params) throws IOException {
        String appId = params.getOrDefault("appId", "");
        if (appId.isEmpty() || params.getOrDefault("secret", "").isEmpty()) {
            StandInServer.json(ex, "{\"c\":-1001,\"msg\":\"app id or secret missing\"}");
            return;
        }
        Matcher m = COUNT.matcher(params.getOrDefault("ext", ""));
        int count = m.find() ? Integer.parseInt(m.group(1)) : 1;
        StringBuilder ads = new StringBuilder();
        for (String[] f : OFFERS.values()) {
            if (count-- <= 0) {
                break;
            }
            ads.append(ads.length() == 0 ? "" : ",").append("{\"id\":").append(f[1])
                    .append(",\"name\":").append(UpsBackend.quote(f[2]))
                    .append(",\"pkg\":").append(UpsBackend.quote(f[3])).append("}");
        }
        StandInServer.json(ex, "{\"c\":0,\"d\":{\"appId\":" + UpsBackend.quote(appId) + ",\"ads\":[" + ads + "]}}");
    }

    private static void share(HttpExchange ex) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String[] f : OFFERS.values()) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(f[1])
                    .append(",\"name\":").append(UpsBackend.quote(f[2]))
                    .append(",\"slogan\":").append(UpsBackend.quote(f[6]))
                    .append(",\"icon\":\"http://cdn.rice-sdk.example/icon/").append(f[1]).append(".png\"")
                    .append(",\"points\":").append(f[4]).append(",\"unit\":\"积分\",\"type\":0")
                    .append(",\"content\":\"http://cdn.rice-sdk.example/share/").append(f[1]).append("\"")
                    .append(",\"detail\":").append(UpsBackend.quote("分享" + f[2] + "给好友"))
                    .append(",\"desc\":").append(UpsBackend.quote(f[6]))
                    .append(",\"total\":100,\"balance\":10,\"income\":0,\"shared\":0}");
        }
        StandInServer.json(ex, "{\"c\":0,\"d\":{\"list\":[" + list + "]}}");
    }

    private static void report(HttpExchange ex, Map<String, String> params) throws IOException {
        String uid = params.getOrDefault("uid", "");
        String event = params.getOrDefault("event", "");
        Matcher m = AD_ID.matcher(params.getOrDefault("params", ""));
        String[] f = m.find() ? OFFERS.get(m.group(1)) : null;
        if (f == null) {
            StandInServer.json(ex, "{\"c\":-1003,\"msg\":\"no such offer\"}");
            return;
        }
        boolean credit = false;
        synchronized (RiceBackend.class) {
            if (event.equals("3")) {
                credit = set(INSTALLED, uid).size() < INSTALL_LIMIT && set(INSTALLED, uid).add(f[1]);
            } else if (event.equals("4")) {
                credit = set(INSTALLED, uid).contains(f[1]) && set(EXTRA_DONE, uid).add(f[1]);
            }
        }
        if (credit && "1".equals(params.get("cb"))) {
            int points = Integer.parseInt(f[4]);
            UpsBackend.credit(uid, event.equals("3") ? points : points / 2.0,
                    (event.equals("3") ? "安装" : "体验") + f[2]);
        }
        StandInServer.json(ex, "{\"c\":0}");
    }
}
