package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the UPS backend: users keyed by the session cookie it sets, their points, the home data, the
 * reward probe and the fulfil report. Ad networks credit a user's points through {@link #credit}.
 */
public final class UpsBackend {

    /**
     * The image named by a path (menu icons, banners, offer icons and screenshots): one solid shape in a colour taken
     * from the name, a wide bar for a banner, a tall one for a screenshot (a name ending in "-(digit).png"), else a disc.
     */
    static byte[] png(String name) throws IOException {
        boolean banner = name.contains("banner");
        boolean screenshot = name.matches(".*-\\d\\.png");
        int width = banner ? 640 : screenshot ? 240 : 96;
        int height = banner ? 240 : screenshot ? 400 : 96;
        int color = Color.HSBtoRGB((float) (name.hashCode() * 0.6180339887 % 1), 0.6f, 0.8f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = x + 0.5 - width / 2.0, dy = y + 0.5 - height / 2.0;
                if (banner || screenshot || dx * dx + dy * dy <= width * width / 4.0) {
                    image.setRGB(x, y, color);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static final class User {
        final int id;
        final String session;
        double points;
        double todayEarn;
        double totalPoints;
        boolean fulfilled;
        boolean welcomed;
        Map<String, String> fulfilReport;
        final Deque<String> rewards = new ArrayDeque<>();

        User(int id) {
            this.id = id;
            this.session = "ups_session=s" + id;
        }

        String tid() {
            return "U" + id;
        }
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(10001);
    private static final Map<String, User> BY_SESSION = new HashMap<>();
    private static final Map<String, User> BY_ID = new HashMap<>();
    private static final Map<String, HttpHandler> PATHS = new HashMap<>();
    /** While set, the UPS hosts drop every connection unanswered, as an unreachable server would. */
    private static volatile boolean offline;

    private UpsBackend() {
    }

    static void register() {
        path("/user/home", UpsBackend::home);
        path("/user/home/data", UpsBackend::homeData);
        path("/user/fullfill", UpsBackend::fulfil);
        path("/probe", UpsBackend::probe);
        path("/img/", ex -> StandInServer.reply(ex, 200, "image/png", png(ex.getRequestURI().getPath())));
        StandInServer.host(UpsBackend::handle, "api.service.example", "www.service.example", "cdn.service.example",
                "api.sdkhost.example", "www.sdkhost.example", "cdn.sdkhost.example", "sdkhost.example",
                "www.sdk-host.example", "api.probe-service.example", "api.app.example",
                "sample-app.example", "api.sample-app.example", "www.sample-app.example", "cdn.sample-app.example");
    }

    /** Serves a path (a prefix when it ends in '/') of the UPS hosts. */
    static void path(String path, HttpHandler handler) {
        PATHS.put(path, handler);
    }

    /** Makes the UPS hosts unreachable (true) or serving again (false). */
    public static void setOffline(boolean value) {
        offline = value;
    }

    /** The fields of the user's last fulfil report; null if none came. */
    public static synchronized Map<String, String> fulfilReport(String userId) {
        User user = BY_ID.get(userId);
        return user == null ? null : user.fulfilReport;
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (offline) {
            return;
        }
        String path = ex.getRequestURI().getPath();
        HttpHandler handler = PATHS.get(path);
        if (handler == null && path.lastIndexOf('/') > 0) {
            handler = PATHS.get(path.substring(0, path.lastIndexOf('/') + 1));
        }
        if (handler == null) {
            StandInServer.reply(ex, 404, "text/plain", "not found: " + path);
        } else {
            handler.handle(ex);
        }
    }

    /** Credits points to the user with this id and leaves a reward for the probe; false for no such user. */
    public static synchronized boolean credit(String userId, double points, String title) {
        User user = BY_ID.get(userId);
        if (user == null) {
            return false;
        }
        user.points += points;
        user.todayEarn += points;
        user.totalPoints += points;
        user.rewards.add("{\"title\":\"" + title + "\",\"note\":\"获得" + fmt(points) + "积分\"}");
        return true;
    }

    /** The user whose session cookie the request carries; a new user (and cookie) when it carries none. */
    static synchronized User user(HttpExchange ex) {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        for (User user : BY_SESSION.values()) {
            if (cookie.contains(user.session)) {
                return user;
            }
        }
        User user = new User(NEXT_ID.getAndIncrement());
        BY_SESSION.put(user.session, user);
        BY_ID.put(String.valueOf(user.id), user);
        ex.getResponseHeaders().add("Set-Cookie", user.session + "; Path=/");
        return user;
    }

    static synchronized User byId(String id) {
        return BY_ID.get(id);
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String userJson(User user) {
        return "{\"id\":\"" + user.id + "\",\"tid\":\"" + user.tid() + "\",\"today_earn\":\"" + fmt(user.todayEarn)
                + "\",\"points\":\"" + fmt(user.points) + "\",\"total_points\":" + user.totalPoints + ",\"binded\":0}";
    }

    private static void home(HttpExchange ex) throws IOException {
        Map<String, String> params = StandInServer.params(ex);
        if (params.getOrDefault("appid", "").isEmpty()) {
            StandInServer.json(ex, "{\"code\":1,\"err\":{\"msg\":\"appid missing\"}}");
            return;
        }
        User user = user(ex);
        String act;
        boolean fill;
        synchronized (UpsBackend.class) {
            act = user.welcomed ? "" : "/event/welcome";
            user.welcomed = true;
            fill = !user.fulfilled;
        }
        String img = "http://cdn.service.example/img/";
        StandInServer.json(ex, "{\"code\":0,\"Cookie\":\"" + user.session + "\",\"data\":{"
                + "\"act\":\"" + act + "\",\"status\":2,\"uid\":\"" + user.id + "\","
                + "\"menus\":["
                + "{\"kind\":0,\"title\":\"积分商城\",\"url\":\"/mall/index\",\"cdn\":1,\"icon\":\"" + img + "mall.png\",\"tipicon\":\"\"},"
                + "{\"kind\":1,\"title\":\"赚积分\",\"url\":\"\",\"cdn\":0,\"icon\":\"" + img + "earn.png\",\"tipicon\":\"" + img + "new.png\"},"
                + "{\"kind\":11,\"title\":\"极推广\",\"url\":\"\",\"cdn\":0,\"icon\":\"" + img + "zy.png\",\"tipicon\":\"\"}],"
                + "\"banners\":[{\"image\":\"" + img + "banner1.png\",\"title\":\"新手任务\",\"url\":\"http://www.service.example/task/new\"},"
                + "{\"image\":\"" + img + "banner2.png\",\"title\":\"邀请好友\",\"url\":\"http://www.service.example/invite\"}],"
                + "\"user\":" + userJson(user) + ",\"bindtip\":\"绑定手机号，积分更安全\","
                + "\"lockearn\":{\"on\":1,\"i\":30,\"m\":100,\"p\":\"1\",\"s\":\"1\",\"v\":\"0\"},"
                + "\"wallratio\":{\"domob\":\"1.0\"},\"fill\":" + (fill ? 1 : 0) + "}}");
    }

    private static void homeData(HttpExchange ex) throws IOException {
        User user = user(ex);
        StandInServer.json(ex, "{\"code\":0,\"data\":{\"user\":" + userJson(user) + "}}");
    }

    private static void fulfil(HttpExchange ex) throws IOException {
        Map<String, String> params = StandInServer.params(ex);
        User user = user(ex);
        synchronized (UpsBackend.class) {
            user.fulfilled = params.containsKey("va");
            user.fulfilReport = params;
        }
        StandInServer.json(ex, "{\"code\":0}");
    }

    private static void probe(HttpExchange ex) throws IOException {
        User user = byId(StandInServer.params(ex).getOrDefault("user_id", ""));
        if (user == null) {
            StandInServer.json(ex, "{\"code\":1,\"err\":{\"msg\":\"no such user\"}}");
            return;
        }
        String reward;
        synchronized (UpsBackend.class) {
            reward = user.rewards.poll();
        }
        StandInServer.json(ex, reward == null ? "{\"code\":0,\"data\":{\"code\":0,\"interval\":5}}"
                : "{\"code\":0,\"data\":{\"code\":1,\"interval\":5,\"msg\":" + quote(reward) + "}}");
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
