package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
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
        server.serve(HOST, "existConsumer.shtml", (params, exchange) -> exists(params.get("account")));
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
        server.serve(HOST, "consumerScoreLog_query.shtml", (params, exchange) ->
                StubServer.ok("查询成功", todayCard(params.get("nurseId"))));
        server.serve(HOST, "consumerScoreLog_his.shtml", (params, exchange) ->
                StubServer.ok("查询成功", scoreLogs(params.get("nurseId"), "-1".equals(params.get("type")))));
        server.serve(HOST, "consumerScoreLog_save.shtml", (params, exchange) -> sign(params.get("nurseId")));
    }

    /**
     * A nurse's points log, newest first: every entry, or only the exchanges (spending entries of
     * type 1).
     */
    JsonArray scoreLogs(String nurseId, boolean exchangesOnly) {
        JsonArray logs = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("scoreLogs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("nurseId").getAsString().equals(nurseId) && (!exchangesOnly
                    || log.get("type").getAsInt() == 1 && log.get("score").getAsInt() < 0)) {
                logs.add(log);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = logs.size() - 1; i >= 0; i--) {
            newestFirst.add(logs.get(i));
        }
        return newestFirst;
    }

    /** Today's figures: sign score, income, spending, and the total of all points. */
    JsonObject todayCard(String nurseId) {
        int sign = 0, income = 0, spend = 0, sum = 0;
        for (JsonElement element : scoreLogs(nurseId, false)) {
            JsonObject log = element.getAsJsonObject();
            int score = log.get("score").getAsInt();
            sum += score;
            if (isToday(log.get("createDate").getAsLong())) {
                if (log.get("type").getAsInt() == 0) {
                    sign += score;
                }
                if (score > 0) {
                    income += score;
                } else {
                    spend -= score;
                }
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("signScore", sign);
        card.addProperty("incomeScore", income);
        card.addProperty("spendScore", spend);
        card.addProperty("sumScore", sum);
        return card;
    }

    /** Signs the nurse in for today, once a day, adding the sign score to the points log. */
    JsonObject sign(String nurseId) {
        for (JsonElement element : scoreLogs(nurseId, false)) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("type").getAsInt() == 0 && isToday(log.get("createDate").getAsLong())) {
                return StubServer.fail("今日已签到，不能重复签到");
            }
        }
        JsonObject log = addScoreLog(nurseId, 0, server.state.getAsJsonObject("settings").get("signScore").getAsInt(), null);
        return StubServer.ok("签到成功", log);
    }

    JsonObject addScoreLog(String nurseId, int type, int score, String appName) {
        JsonArray logs = server.state.getAsJsonArray("scoreLogs");
        JsonObject log = new JsonObject();
        log.addProperty("id", nextId(logs));
        log.addProperty("nurseId", nurseId);
        log.addProperty("type", type);
        log.addProperty("score", score);
        log.addProperty("ratio", 1);
        log.addProperty("appName", appName);
        log.addProperty("createDate", System.currentTimeMillis());
        logs.add(log);
        return log;
    }

    private static boolean isToday(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    JsonObject sendSms(String phone) {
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

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Whether this phone has an account: the account, or no data. */
    JsonObject exists(String phone) {
        JsonObject account = account(phone);
        return StubServer.ok(account == null ? "用户不存在" : "用户已存在", account == null ? null : user(account));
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
    static JsonObject user(JsonObject account) {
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
