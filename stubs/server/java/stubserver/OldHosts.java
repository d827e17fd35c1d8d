package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The old generation's hosts (http/Urls.java): the same backend as the new generation's, under
 * other names and, for some calls, other paths and parameters. A path that an old host does not
 * serve itself is answered by the new host of the same backend.
 */
class OldHosts {

    static final String NURSE = "nurse.backend.example";
    static final String CONSUMER = "consumer.backend.example";
    static final String USER = "user.backend.example";

    private final StubServer server;
    private final ConsumerHost consumer;
    private final NurseHost nurse;

    OldHosts(StubServer server) {
        this.server = server;
        consumer = new ConsumerHost(server);
        nurse = new NurseHost(server);
    }

    void register() {
        server.alias(NURSE, NurseHost.HOST);
        server.alias(CONSUMER, ConsumerHost.HOST, "cms.example");
        server.serve(CONSUMER, "interfaces/sms/sendNurse", (params, exchange) -> consumer.sendSms(params.get("phone")));
        server.serve(CONSUMER, "interfaces/nurse/validAccount", (params, exchange) -> consumer.exists(params.get("account")));
        server.serve(CONSUMER, "interfaces/nurse/register", (params, exchange) -> register(params));
        server.serve(CONSUMER, "interfaces/nurse/login", (params, exchange) -> login(params));
        server.serve(CONSUMER, "scoreLog/consumerScoreLog_query", (params, exchange) ->
                StubServer.ok("查询成功", consumer.todayCard(params.get("nurseId"))));
        server.serve(CONSUMER, "scoreLog/consumerScoreLog_his", (params, exchange) ->
                StubServer.ok("查询成功", consumer.scoreLogs(params.get("nurseId"), "-1".equals(params.get("score")))));
        server.serve(CONSUMER, "scoreLog/consumerScoreLog_save", (params, exchange) -> consumer.sign(params.get("nurseId")));
        server.serve(CONSUMER, "nurseLog/logout", (params, exchange) -> {
            JsonObject account = consumer.account(params.get("account"));
            if (account == null) {
                return StubServer.fail("账号不存在");
            }
            account.remove("clientId");
            return StubServer.ok("退出成功", null);
        });
        server.serve(CONSUMER, "prod/search", (params, exchange) ->
                StubServer.ok("查询成功", nurse.records("prods", "type", params.get("type"))));
        server.serve(CONSUMER, "phone/onlineorder", (params, exchange) -> phoneOrder(params));
        server.serve(USER, "userFeedback/save", (params, exchange) -> {
            if (params.get("content") == null || params.get("content").trim().isEmpty()) {
                return StubServer.fail("反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            params.forEach(feedback::addProperty);
            server.state.getAsJsonArray("feedbacks").add(feedback);
            return StubServer.ok("反馈成功", null);
        });
        server.serve(USER, "wifi/searchOne", (params, exchange) ->
                StubServer.ok("查询成功", server.state.get("wifi")));
    }

    /**
     * Registers a phone as a nurse's account; for a phone already registered, binds the WeChat or
     * QQ id that comes with it; either needs the last SMS code sent to the phone.
     */
    private JsonObject register(Map<String, String> params) {
        JsonObject account = consumer.account(params.get("account"));
        boolean binding = params.get("wechatNo") != null && !params.get("wechatNo").isEmpty()
                || params.get("qqNo") != null && !params.get("qqNo").isEmpty();
        if (account != null && !binding) {
            return StubServer.fail("该手机号已注册");
        }
        String code = consumer.lastCode(params.get("account"));
        if (code == null || !code.equals(params.get("code"))) {
            return StubServer.fail("验证码错误");
        }
        if (account == null) {
            JsonArray accounts = server.state.getAsJsonArray("accounts");
            account = new JsonObject();
            account.addProperty("id", ConsumerHost.nextId(accounts));
            account.addProperty("account", params.get("account"));
            account.addProperty("name", params.get("name"));
            account.addProperty("type", 3);
            accounts.add(account);
        }
        for (String key : new String[]{"wechatNo", "qqNo"}) {
            if (params.get(key) != null && !params.get(key).isEmpty()) {
                account.addProperty(key, params.get(key));
            }
        }
        return StubServer.ok("注册成功", ConsumerHost.user(account));
    }

    /** Logs in by phone (its SMS code was checked when the phone registered or bound), with the account's certification state. */
    private JsonObject login(Map<String, String> params) {
        JsonObject account = consumer.account(params.get("account"));
        if (account == null) {
            return StubServer.fail("账号不存在");
        }
        if (params.get("clientId") != null) {
            account.addProperty("clientId", params.get("clientId"));
        }
        JsonObject user = ConsumerHost.user(account);
        user.add("authenticationState", nurse.auth(account.get("id").getAsString()).get("authenticationState"));
        return StubServer.ok("登录成功", user);
    }

    /** Buys phone credit with points: the product's score is spent from the nurse's points. */
    private JsonObject phoneOrder(Map<String, String> params) {
        JsonObject prod = nurse.record("prods", "id", params.get("prodId"));
        if (prod == null) {
            return StubServer.fail("商品不存在");
        }
        if (params.get("phone") == null || !params.get("phone").matches("1\\d{10}")) {
            return StubServer.fail("手机号码格式不正确");
        }
        int score = prod.get("score").getAsInt();
        if (consumer.todayCard(params.get("nurseId")).get("sumScore").getAsInt() < score) {
            return StubServer.fail("积分不足");
        }
        consumer.addScoreLog(params.get("nurseId"), 1, -score, prod.get("name").getAsString());
        return StubServer.ok("充值成功", null);
    }
}
