package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the DOW ad network's servers: the plugin (version config and the jar holding
 * cn.aow.android.impl.DImplement and cn.dm.android.DMService), the ad lists (normal: offers to install, step 0;
 * reopen: installed offers, step 1 "open again"), the detail, the APK files with their MD5, the install/open
 * reports and the offer-wall events. A reported install credits step 0's points, a reported open of an
 * installed offer step 1's, once per user and offer, at the UPS backend. Offers come from the "dow" lines of
 * offers.txt.
 */
public final class DowBackend {

    static final String PLUGIN_FILE = "dow-plugin-4.0.0.jar";

    private static final Map<String, String[]> OFFERS = new LinkedHashMap<>();
    private static final Map<String, Set<String>> INSTALLED = new HashMap<>();
    private static final Map<String, Set<String>> REOPENED = new HashMap<>();
    private static final Map<String, List<String>> WALL_EVENTS = new HashMap<>();
    private static byte[] plugin;
    private static volatile boolean pluginBroken;
    private static volatile int configRequests;

    private DowBackend() {
    }

    static void register() {
        OFFERS.putAll(StandInServer.offers("dow"));
        StandInServer.host(DowBackend::handle, "api.dow-sdk.example", "cdn.dow-sdk.example");
    }

    /** While set, the plugin file served does not match the MD5 the config names. */
    public static void setPluginBroken(boolean value) {
        pluginBroken = value;
    }

    /** How many plugin config requests came so far. */
    public static int configRequests() {
        return configRequests;
    }

    /** The offer-wall events (launch, resume, exit) reported for the user. */
    public static synchronized List<String> wallEvents(String uid) {
        return new ArrayList<>(WALL_EVENTS.getOrDefault(uid, new ArrayList<>()));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/plugin/" + PLUGIN_FILE)) {
            byte[] jar = plugin();
            StandInServer.reply(ex, 200, "application/java-archive",
                    pluginBroken ? Arrays.copyOf(jar, jar.length / 2) : jar);
        } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            String[] f = OFFERS.get(path.substring("/apk/".length(), path.length() - 4));
            if (f == null) {
                StandInServer.reply(ex, 404, "text/plain", "no such offer: " + path);
            } else {
                StandInServer.reply(ex, 200, "application/vnd.android.package-archive", apk(f[1]));
            }
        } else if (path.startsWith("/icon/")) {
            StandInServer.reply(ex, 200, "image/png", UpsBackend.png(path));
        } else if (!"POST".equals(ex.getRequestMethod())) {
            StandInServer.reply(ex, 405, "text/plain", "POST only");
        } else if (path.equals("/plugin/config")) {
            config(ex, StandInServer.params(ex));
        } else {
            Map<String, String> params = StandInServer.params(ex);
            if (params.getOrDefault("pid", "").isEmpty()) {
                StandInServer.json(ex, "{\"code\":-1,\"msg\":\"pid missing\"}");
            } else if (path.equals("/ads")) {
                ads(ex, params);
            } else if (path.equals("/detail")) {
                detail(ex, params);
            } else if (path.equals("/download")) {
                download(ex, params);
            } else if (path.equals("/report")) {
                report(ex, params);
            } else if (path.equals("/wall")) {
                synchronized (DowBackend.class) {
                    WALL_EVENTS.computeIfAbsent(params.getOrDefault("uid", ""), k -> new ArrayList<>())
                            .add(params.getOrDefault("ev", ""));
                }
                StandInServer.json(ex, "{\"code\":0}");
            } else {
                StandInServer.reply(ex, 404, "text/plain", "not found: " + path);
            }
        }
    }

    private static void config(HttpExchange ex, Map<String, String> params) throws IOException {
        configRequests++;
        if (params.getOrDefault("pid", "").isEmpty() || "null".equals(params.get("pid"))) {
            StandInServer.reply(ex, 403, "text/plain", "pid missing");
            return;
        }
        StandInServer.json(ex, "{\"version\":\"4.0.0\",\"file\":\"" + PLUGIN_FILE + "\",\"url\":"
                + "\"http://cdn.dow-sdk.example/plugin/" + PLUGIN_FILE + "\",\"md5\":\"" + md5(plugin()) + "\"}");
    }

    /** The plugin jar: the two plugin classes as compiled. */
    private static synchronized byte[] plugin() throws IOException {
        if (plugin == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String name : new String[] {"cn/aow/android/impl/DImplement.class", "cn/dm/android/DMService.class"}) {
                    zip.putNextEntry(new ZipEntry(name));
                    InputStream in = DowBackend.class.getClassLoader().getResourceAsStream(name);
                    if (in != null) {
                        in.transferTo(zip);
                        in.close();
                    }
                    zip.closeEntry();
                }
            }
            plugin = bytes.toByteArray();
        }
        return plugin;
    }

    /** Hex MD5, 32 digits, as the SDK's CommonUtils.fileMd5 writes it. */
    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small APK-like file (zip header and padding). */
    static byte[] apk(String id) {
        byte[] body = new byte[20480];
        Arrays.fill(body, (byte) id.hashCode());
        body[0] = 'P';
        body[1] = 'K';
        body[2] = 3;
        body[3] = 4;
        return body;
    }


    private static synchronized Set<String> set(Map<String, Set<String>> map, String uid) {
        return map.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private static double points(String[] f, int step) {
        return step == 0 ? Integer.parseInt(f[4]) : Integer.parseInt(f[4]) / 2.0;
    }

    private static String ad(String[] f, int taskIndex) {
        String icon = "http://cdn.dow-sdk.example/icon/" + f[1] + ".png";
        return "{\"id\":" + f[1] + ",\"name\":" + UpsBackend.quote(f[2]) + ",\"pack_name\":" + UpsBackend.quote(f[3])
                + ",\"logo\":\"" + icon + "\",\"thumbnail\":\"" + icon + "\",\"size\":" + UpsBackend.quote(f[5])
                + ",\"brife_desc\":" + UpsBackend.quote(f[6])
                + ",\"description\":" + UpsBackend.quote(f[2] + "：" + f[6])
                + ",\"setup_tips\":" + UpsBackend.quote(taskIndex == 0 ? "下载安装并打开" : "再次打开" + f[2])
                + ",\"point\":" + (points(f, 0) + points(f, 1)) + ",\"task_index\":" + taskIndex
                + ",\"executable\":\"true\",\"tasks\":[{\"desc\":" + UpsBackend.quote("安装并打开，" + f[6])
                + ",\"number\":" + points(f, 0) + "},{\"desc\":\"次日再次打开\",\"number\":" + points(f, 1) + "}]}";
    }

    private static void ads(HttpExchange ex, Map<String, String> params) throws IOException {
        String type = params.getOrDefault("type", "");
        if (!type.equals("normal") && !type.equals("reopen")) {
            StandInServer.json(ex, "{\"code\":2,\"msg\":\"unknown list type\"}");
            return;
        }
        String uid = params.getOrDefault("uid", "");
        Set<String> installed;
        Set<String> reopened;
        synchronized (DowBackend.class) {
            installed = new HashSet<>(set(INSTALLED, uid));
            reopened = new HashSet<>(set(REOPENED, uid));
        }
        StringBuilder list = new StringBuilder();
        for (String[] f : OFFERS.values()) {
            boolean wanted = type.equals("normal") ? !installed.contains(f[1])
                    : installed.contains(f[1]) && !reopened.contains(f[1]);
            if (wanted) {
                list.append(list.length() == 0 ? "" : ",").append(ad(f, type.equals("normal") ? 0 : 1));
            }
        }
        StandInServer.json(ex, "{\"code\":0,\"ads\":[" + list + "]}");
    }

    private static void detail(HttpExchange ex, Map<String, String> params) throws IOException {
        String[] f = OFFERS.get(params.getOrDefault("id", ""));
        if (f == null) {
            StandInServer.json(ex, "{\"code\":1,\"msg\":\"no such ad\"}");
            return;
        }
        boolean installed;
        synchronized (DowBackend.class) {
            installed = set(INSTALLED, params.getOrDefault("uid", "")).contains(f[1]);
        }
        StandInServer.json(ex, "{\"code\":0,\"ad\":" + ad(f, installed ? 1 : 0) + "}");
    }

    private static void download(HttpExchange ex, Map<String, String> params) throws IOException {
        String[] f = OFFERS.get(params.getOrDefault("id", ""));
        if (f == null) {
            StandInServer.json(ex, "{\"code\":1,\"msg\":\"no such ad\"}");
            return;
        }
        StandInServer.json(ex, "{\"code\":0,\"url\":\"http://cdn.dow-sdk.example/apk/" + f[1] + ".apk\",\"md5\":\""
                + md5(apk(f[1])) + "\"}");
    }

    private static void report(HttpExchange ex, Map<String, String> params) throws IOException {
        String[] f = OFFERS.get(params.getOrDefault("id", ""));
        String uid = params.getOrDefault("uid", "");
        String step = params.getOrDefault("step", "");
        if (f == null || !f[3].equals(params.get("pack"))) {
            StandInServer.json(ex, "{\"code\":1,\"msg\":\"no such ad\"}");
            return;
        }
        boolean credit;
        synchronized (DowBackend.class) {
            if (step.equals("install")) {
                credit = set(INSTALLED, uid).add(f[1]);
            } else {
                credit = step.equals("open") && set(INSTALLED, uid).contains(f[1]) && set(REOPENED, uid).add(f[1]);
            }
        }
        double points = points(f, step.equals("install") ? 0 : 1);
        if (!credit) {
            StandInServer.json(ex, "{\"code\":3,\"msg\":\"step not open\"}");
        } else if (!UpsBackend.credit(uid, points, (step.equals("install") ? "安装" : "打开") + f[2])) {
            StandInServer.json(ex, "{\"code\":4,\"msg\":\"no such user\"}");
        } else {
            StandInServer.json(ex, "{\"code\":0,\"points\":" + points + "}");
        }
    }
}
