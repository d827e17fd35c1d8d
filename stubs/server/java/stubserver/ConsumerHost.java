package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The consumer host (consumer.example): accounts, SMS codes, registration, login and password
 * recovery. An SMS code belongs to a phone and to the session that sendSMS returns; verifySMS and
 * consumerRegister bring that session back as their Cookie header.
 */
class ConsumerHost {

    static final String HOST = "consumer.example";

    private final StubServer server;
    private final Random random = new Random();
    /** session → {phone, code} of the SMS sent in it */
    private final Map<String, String[]> sessions = new HashMap<>();
    /** phone → the last code sent to it */
    private final Map<String, String> lastCodes = new HashMap<>();

    ConsumerHost(StubServer server) {
        this.server = server;
    }

    void register() {
        server.serve(HOST, "sendSMS.shtml", (params, exchange) -> sendSms(params.get("phone")));
        server.serve(HOST, "existConsumer.shtml", (params, exchange) -> {
            JsonObject account = account(params.get("account"));
            return StubServer.ok(account == null ? "用户不存在" : "用户已存在", account == null ? null : user(account));
        });
        server.serve(HOST, "consumerRegister.shtml", this::register);
        server.serve(HOST, "loginConsumer.shtml", this::login);
        server.serve(HOST, "verifySMS.shtml", (params, exchange) -> {
            String[] sms = sessions.get(exchange.getRequestHeaders().getFirst("Cookie"));
            if (sms == null || !sms[0].equals(params.get("phone")) || !sms[1].equals(params.get("code"))) {
                return StubServer.fail("验证码错误");
            }
            return StubServer.ok("验证成功", null);
        });
        server.serve(HOST, "forgotPassword.shtml", this::forgotPassword);
    }

    private JsonObject sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.fail("手机号码格式不正确");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, new String[]{phone, code});
        lastCodes.put(phone, code);
        server.sendSms(phone, "您的验证码是 " + code);
        return StubServer.ok("发送成功", session);
    }

    private JsonObject register(Map<String, String> params, HttpExchange exchange) {
        String phone = params.get("account");
        String[] sms = sessions.get(exchange.getRequestHeaders().getFirst("Cookie"));
        if (sms == null) {
            return StubServer.fail("请先获取验证码");
        }
        if (!sms[0].equals(phone) || !sms[1].equals(params.get("code"))) {
            return StubServer.fail("验证码错误");
        }
        if (account(phone) != null) {
            return StubServer.fail("该手机号已注册");
        }
        JsonArray accounts = server.state.getAsJsonArray("accounts");
        JsonObject account = new JsonObject();
        account.addProperty("id", nextId(accounts));
        account.addProperty("account", phone);
        account.addProperty("password", params.get("password"));
        account.addProperty("name", params.get("name"));
        account.addProperty("type", Integer.parseInt(params.get("type")));
        accounts.add(account);
        sessions.remove(exchange.getRequestHeaders().getFirst("Cookie"));
        lastCodes.remove(phone);
        return StubServer.ok("注册成功", user(account));
    }

    private JsonObject login(Map<String, String> params, HttpExchange exchange) {
        JsonObject account = account(params.get("account"));
        if (account == null) {
            return StubServer.fail("账号不存在");
        }
        if (!account.get("password").getAsString().equals(params.get("password"))) {
            return StubServer.fail("密码错误");
        }
        if (params.get("clientId") != null) {
            account.addProperty("clientId", params.get("clientId"));
        }
        return StubServer.ok("登录成功", user(account));
    }

    private JsonObject forgotPassword(Map<String, String> params, HttpExchange exchange) {
        String phone = params.get("account");
        JsonObject account = account(phone);
        if (account == null) {
            return StubServer.fail("账号不存在");
        }
        String code = lastCodes.get(phone);
        if (code == null || !code.equals(params.get("code"))) {
            return StubServer.fail("验证码错误");
        }
        account.addProperty("password", params.get("password"));
        lastCodes.remove(phone);
        return StubServer.ok("密码修改成功", user(account));
    }

    /** The account of this phone, or null. */
    JsonObject account(String phone) {
        for (JsonElement element : server.state.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("account").getAsString().equals(phone)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account as the app's User: without its password. */
    private static JsonObject user(JsonObject account) {
        JsonObject user = account.deepCopy();
        user.remove("password");
        return user;
    }

    static int nextId(JsonArray records) {
        int max = 0;
        for (JsonElement element : records) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
