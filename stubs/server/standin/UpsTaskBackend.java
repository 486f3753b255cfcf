package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Stand-in for the UPS backend's task, login and password endpoints (paths added to the UPS hosts). */
public final class UpsTaskBackend {

    /** The web tasks of GET /ad/tasklist: title, desc, icon, price, url. */
    private static final String[][] WEB_TASKS = {
            {"关注公众号", "关注公众号并回复<b>签到</b>", "http://cdn.service.example/img/wx.png", "0.5",
                    "http://www.service.example/task/wechat"},
            {"填写问卷", "完成一份三分钟的问卷", "http://cdn.service.example/img/survey.png", "1.2",
                    "http://www.service.example/task/survey"},
    };

    private static final Map<String, String> PHONE_USER = new HashMap<>();
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, String> CAPTCHAS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private UpsTaskBackend() {
    }

    static void register() {
        UpsBackend.path("/ad/tasklist", UpsTaskBackend::taskList);
        UpsBackend.path("/user/login", UpsTaskBackend::login);
        UpsBackend.path("/user/captcha", UpsTaskBackend::captcha);
        UpsBackend.path("/user/password", UpsTaskBackend::password);
    }

    /** The captcha last sent to this phone (the text message the user reads), null when none is pending. */
    public static synchronized String sentCaptcha(String phone) {
        return CAPTCHAS.get(phone);
    }

    /** The id of the user this phone is bound to, null when unbound. */
    public static synchronized String phoneUser(String phone) {
        return PHONE_USER.get(phone);
    }

    private static void taskList(HttpExchange ex) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String[] task : WEB_TASKS) {
            data.append(data.length() == 0 ? "" : ",").append("{\"title\":").append(UpsBackend.quote(task[0]))
                    .append(",\"desc\":").append(UpsBackend.quote(task[1]))
                    .append(",\"icon\":").append(UpsBackend.quote(task[2]))
                    .append(",\"price\":").append(task[3])
                    .append(",\"url\":").append(UpsBackend.quote(task[4])).append("}");
        }
        StandInServer.json(ex, "{\"code\":0,\"data\":[" + data + "]}");
    }

    private static void login(HttpExchange ex) throws IOException {
        Map<String, String> params = StandInServer.params(ex);
        String phone = params.getOrDefault("phone", "");
        UpsBackend.User user;
        synchronized (UpsTaskBackend.class) {
            String id = PHONE_USER.get(phone);
            boolean ok = id != null && PASSWORDS.get(phone).equals(params.get("password"));
            user = ok ? UpsBackend.byId(id) : null;
        }
        if (user == null) {
            error(ex, "手机号或密码错误");
            return;
        }
        signIn(ex, user);
    }

    private static void captcha(HttpExchange ex) throws IOException {
        String phone = StandInServer.params(ex).getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            error(ex, "手机号格式不正确");
            return;
        }
        synchronized (UpsTaskBackend.class) {
            CAPTCHAS.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
        }
        StandInServer.json(ex, "{\"code\":0,\"data\":{\"interval\":60}}");
    }

    /** Sets the password of the phone's account (binding the phone to the caller's account when unbound). */
    private static void password(HttpExchange ex) throws IOException {
        Map<String, String> params = StandInServer.params(ex);
        String phone = params.getOrDefault("phone", "");
        String password = params.getOrDefault("password", "");
        UpsBackend.User user;
        synchronized (UpsTaskBackend.class) {
            String sent = CAPTCHAS.get(phone);
            if (sent == null || !sent.equals(params.get("captcha"))) {
                user = null;
            } else if (password.isEmpty()) {
                user = null;
            } else {
                CAPTCHAS.remove(phone);
                String id = PHONE_USER.get(phone);
                user = id != null ? UpsBackend.byId(id) : UpsBackend.user(ex);
                PHONE_USER.put(phone, String.valueOf(user.id));
                PASSWORDS.put(phone, password);
            }
        }
        if (user == null) {
            error(ex, "验证码错误或密码为空");
            return;
        }
        signIn(ex, user);
    }

    private static void signIn(HttpExchange ex, UpsBackend.User user) throws IOException {
        ex.getResponseHeaders().set("Set-Cookie", user.session + "; Path=/");
        StandInServer.json(ex, "{\"code\":0,\"data\":{\"uid\":\"" + user.id + "\",\"tid\":\"" + user.tid() + "\"}}");
    }

    private static void error(HttpExchange ex, String msg) throws IOException {
        StandInServer.json(ex, "{\"code\":1,\"err\":{\"msg\":" + UpsBackend.quote(msg) + "}}");
    }
}
