package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the rice spot and video ad servers, on the rice hosts (RiceBackend hands these paths over). Spot
 * (POST /v1/spot?pkg=, JSON body {show, type 0 interstitial | 1 splash}): the config of the next rice offer and
 * its creative (the offer's icon), up to SPOT_LIMIT per app and type, then errno 2 (no ad). Video (GET
 * /v1/video?pkg=): the first rice offer the app has not yet watched past 3/4, with its video file, its landing
 * page zip (index.html, source/data.js and images) and beacon URLs, which it records per app and offer; errno 2
 * once all are watched. Offers come from the "rice" lines of offers.txt.
 */
public final class RiceAdBackend {

    /** Spots an app gets per type. */
    static final int SPOT_LIMIT = 3;

    private static final Map<String, Integer> SPOTS = new HashMap<>();
    private static final Map<String, List<String>> BEACONS = new HashMap<>();
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*(\\d+)");

    private RiceAdBackend() {
    }

    /** Answers the spot and video paths; false for any other path. */
    static boolean handle(HttpExchange ex, String path) throws IOException {
        if (!path.matches("/v1/(spot|video|video/track)|/video/\\d+\\.(mp4|zip)")) {
            return false;
        }
        Map<String, String[]> offers = RiceBackend.OFFERS;
        Map<String, String> p = StandInServer.params(ex);
        String pkg = p.getOrDefault("pkg", "");
        String[] f = offers.get(path.replaceAll("^/video/|\\..*$", ""));
        if (path.equals("/v1/spot")) {
            spot(ex, pkg, new ArrayList<>(offers.values()));
        } else if (path.equals("/v1/video")) {
            video(ex, pkg, offers);
        } else if (path.equals("/v1/video/track")) {
            beacons(pkg + "/" + p.get("id")).add(p.get("code"));
            StandInServer.json(ex, "{\"errno\":0}");
        } else if (f == null) {
            StandInServer.reply(ex, 404, "text/plain", "no such offer: " + path);
        } else if (path.endsWith(".mp4")) {
            StandInServer.reply(ex, 200, "video/mp4", ("\0\0\0\030ftypmp42 " + f[2]).getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.reply(ex, 200, "application/zip", landingPage(f));
        }
        return true;
    }

    /** The beacon codes an app's copy of an offer's video has sent, in order. */
    public static synchronized List<String> beacons(String pkgAndId) {
        return BEACONS.computeIfAbsent(pkgAndId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static void spot(HttpExchange ex, String pkg, List<String[]> offers) throws IOException {
        Matcher m = TYPE.matcher(new String(StandInServer.body(ex), StandardCharsets.UTF_8));
        String type = m.find() ? m.group(1) : "";
        int count;
        synchronized (RiceAdBackend.class) {
            count = SPOTS.merge(pkg + "/" + type, 1, Integer::sum) - 1;
        }
        if (pkg.isEmpty() || !type.matches("[01]")) {
            StandInServer.json(ex, "{\"errno\":1}");
        } else if (count >= SPOT_LIMIT) {
            StandInServer.json(ex, "{\"errno\":2}");
        } else {
            String[] f = offers.get(count % offers.size());
            String icon = "http://cdn.rice-sdk.example/icon/" + f[1] + ".png";
            StandInServer.json(ex, "{\"errno\":0,\"id\":" + f[1] + ",\"title\":" + UpsBackend.quote(f[2])
                    + ",\"url\":\"http://api.rice-sdk.example/apk/" + f[1] + ".apk\",\"image\":\"" + icon
                    + "\",\"src\":\"" + icon + "\",\"version\":\"1\",\"format\":\"png\",\"timeout\":\"5\",\"delay\":\"0\""
                    + ",\"interval\":\"30\",\"count\":" + (count + 1) + ",\"limit\":" + SPOT_LIMIT + ",\"rate\":100"
                    + ",\"name\":" + UpsBackend.quote(f[2]) + ",\"enabled\":1,\"extra\":" + UpsBackend.quote(f[6]) + "}");
        }
    }

    private static void video(HttpExchange ex, String pkg, Map<String, String[]> offers) throws IOException {
        for (String[] f : offers.values()) {
            if (pkg.isEmpty()) {
                break;
            } else if (!beacons(pkg + "/" + f[1]).contains("112")) {
                String base = "http://cdn.rice-sdk.example/video/" + f[1];
                StringBuilder track = new StringBuilder();
                for (String code : new String[] {"1", "8", "110", "111", "112"}) {
                    track.append(track.length() == 0 ? "{" : ",").append("\"").append(code)
                            .append("\":[\"http://api.rice-sdk.example/v1/video/track?pkg=").append(pkg)
                            .append("&id=").append(f[1]).append("&code=").append(code).append("\"]");
                }
                StandInServer.json(ex, "{\"errno\":0,\"data\":{\"id\":" + f[1] + ",\"pn\":\"" + f[3] + "\",\"name\":"
                        + UpsBackend.quote(f[2]) + ",\"video\":\"" + base + ".mp4\",\"rsd\":\"" + base + ".zip\""
                        + ",\"url\":\"http://api.rice-sdk.example/apk/" + f[1] + ".apk\",\"tips\":"
                        + UpsBackend.quote(f[6]) + ",\"track\":" + UpsBackend.quote(track + "}") + "}}");
                return;
            }
        }
        StandInServer.json(ex, pkg.isEmpty() ? "{\"errno\":1}" : "{\"errno\":2}");
    }

    /** The offer's landing page: index.html and the data.js and images it shows. */
    private static byte[] landingPage(String[] f) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<html><head><meta charset=\"utf-8\"><script src=\"source/data.js\"></script></head><body>"
                    + "<h1>" + f[2] + "</h1><p>" + f[6] + "</p><a href=\"http://api.rice-sdk.example/apk/" + f[1]
                    + ".apk\">下载</a></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("source/data.js"));
            zip.write(("YM.EXPORTS.start({\"id\":\"" + f[1] + "\",\"name\":" + UpsBackend.quote(f[2]) + ",\"adtext\":"
                    + UpsBackend.quote(f[6]) + ",\"siu\":\"icon.png\",\"banner\":\"banner.png\"});")
                    .getBytes(StandardCharsets.UTF_8));
            for (String image : new String[] {"source/icon.png", "source/banner.png"}) {
                zip.putNextEntry(new ZipEntry(image));
                zip.write(UpsBackend.png(f[1] + "/" + image));
            }
        }
        return bytes.toByteArray();
    }
}
