package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The old generation's ward calls (http/Urls.java): education templates by department or by
 * patient state, the hospital's patient states, state changes (34 discharges the patient and
 * frees the bed), template pushes to patients and their records, patient edits from the old form
 * and the monitoring room of a bed.
 */
class OldWardArea {

    private static final String DISCHARGED = "34";

    private final StubServer server;
    private final NurseHost nurse;

    OldWardArea(StubServer server) {
        this.server = server;
        nurse = new NurseHost(server);
    }

    void register() {
        for (JsonElement element : server.state.getAsJsonArray("pushTemps")) {
            JsonObject template = element.getAsJsonObject();
            server.serve("cms.example", "article/" + string(template, "id") + ".html", (params, exchange) ->
                    StubServer.send(exchange, "text/html; charset=UTF-8", ("<html><body><h1>" + string(template, "title")
                            + "</h1><p>" + string(template, "author") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        server.serve(OldHosts.NURSE, "infotmp/queryTmp", (params, exchange) -> {
            JsonArray found = new JsonArray();
            for (JsonElement template : nurse.records("pushTemps", "departId", params.get("departId"))) {
                String state = params.get("infoStateId");
                if (state == null || state.equals(string(template.getAsJsonObject(), "infoStateId"))) {
                    found.add(template);
                }
            }
            return StubServer.ok("查询成功", page(found, params));
        });
        server.serve(OldHosts.NURSE, "suffererState/searchState", (params, exchange) ->
                StubServer.ok("查询成功", page(nurse.records("suffererStates", "hospitalId", params.get("hospitalId")), params)));
        server.serve(OldHosts.NURSE, "info/sendInfomation", (params, exchange) -> changeState(params));
        server.serve(OldHosts.NURSE, "info/sendInfo", (params, exchange) -> {
            for (String tmpId : params.get("tmpIds").split(",")) {
                if (nurse.record("pushTemps", "id", tmpId) == null) {
                    return StubServer.fail("宣教内容不存在");
                }
            }
            for (String suffererNo : params.get("suffererNos").split(",")) {
                JsonObject patient = nurse.record("sufferers", "suffererNo", suffererNo);
                if (patient == null || string(patient, "deviceId") == null) {
                    return StubServer.fail("患者不在院");
                }
            }
            for (String suffererNo : params.get("suffererNos").split(",")) {
                push(suffererNo, params.get("tmpIds"), params.get("nurseId"));
            }
            return StubServer.ok("推送成功", null);
        });
        server.serve(OldHosts.NURSE, "info/search", (params, exchange) -> searchPushes(params));
        server.serve(OldHosts.NURSE, "sufferer/editSufferer", (params, exchange) -> {
            JsonObject patient = nurse.record("sufferers", "suffererNo", params.get("suffererNo"));
            if (patient == null) {
                return StubServer.fail("患者不存在");
            }
            // what the old form edits; the rest it sends back as it got it
            for (String key : new String[]{"hospNo", "doctor", "nurse", "diagnosis", "nursing", "foodType", "nurseId"}) {
                patient.addProperty(key, params.get(key));
            }
            return StubServer.ok("修改成功", null);
        });
        server.serve(OldHosts.CONSUMER, "nurseInsertPush", (params, exchange) -> {
            if (nurse.record("beds", "id", params.get("deviceId")) == null) {
                return StubServer.fail("设备不存在");
            }
            JsonArray monitors = server.state.getAsJsonArray("monitors");
            JsonObject monitor = new JsonObject();
            monitor.addProperty("room", String.valueOf(ConsumerHost.nextId(monitors)));
            monitor.addProperty("id", monitor.get("room").getAsInt());
            monitor.addProperty("deviceId", params.get("deviceId"));
            monitor.addProperty("nurseId", params.get("id"));
            monitor.addProperty("type", params.get("type"));
            monitor.addProperty("duration", 0);
            monitors.add(monitor);
            return StubServer.ok("请求成功", monitor);
        });
    }

    /** The page pageNum (from 1) of pageSize records, or all of them when no page is asked for. */
    static JsonArray page(JsonArray all, Map<String, String> params) {
        if (params.get("pageNum") == null || params.get("pageSize") == null) {
            return all;
        }
        int size = Integer.parseInt(params.get("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (Integer.parseInt(params.get("pageNum")) - 1) * size; i >= 0 && i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /**
     * Adds what the old screens read of a bed's patient (its number in the register, its state
     * and the state's name) and tells whether the bed is the patient's asked for, if one is.
     */
    static boolean describe(JsonObject state, JsonObject shown, JsonObject patient, String suffererId) {
        if (patient != null) {
            JsonArray sufferers = state.getAsJsonArray("sufferers");
            for (int i = 0; i < sufferers.size(); i++) {
                if (sufferers.get(i) == patient) {
                    shown.addProperty("suffererId", i + 1);
                }
            }
            shown.add("stateId", patient.get("state"));
            for (JsonElement known : state.getAsJsonArray("suffererStates")) {
                if (known.getAsJsonObject().get("id").getAsString().equals(string(patient, "state"))) {
                    shown.add("stateName", known.getAsJsonObject().get("name"));
                }
            }
        }
        return suffererId == null || suffererId.equals(string(shown, "suffererId"));
    }

    private static String string(JsonObject record, String key) {
        return record.get(key) == null || record.get(key).isJsonNull() ? null : record.get(key).getAsString();
    }

    /**
     * Puts the patients in a state and pushes them the department's templates of that state;
     * discharge (34) also takes the patient out of the bed, which is then free (20).
     */
    private JsonObject changeState(Map<String, String> params) {
        String stateId = params.get("infoStateId");
        if (nurse.record("suffererStates", "id", stateId) == null) {
            return StubServer.fail("状态不存在");
        }
        String tmpIds = "";
        for (JsonElement template : nurse.records("pushTemps", "departId", params.get("departId"))) {
            if (stateId.equals(string(template.getAsJsonObject(), "infoStateId"))) {
                tmpIds += (tmpIds.isEmpty() ? "" : ",") + template.getAsJsonObject().get("id").getAsString();
            }
        }
        for (String suffererNo : params.get("suffererNos").split(",")) {
            JsonObject patient = nurse.record("sufferers", "suffererNo", suffererNo);
            if (patient == null || string(patient, "deviceId") == null) {
                return StubServer.fail("患者不在院");
            }
            if (!tmpIds.isEmpty()) {
                push(suffererNo, tmpIds, params.get("nurseId"));
            }
            patient.addProperty("state", stateId);
            if (DISCHARGED.equals(stateId)) {
                nurse.record("beds", "id", patient.get("deviceId").getAsString()).addProperty("useflag", "20");
                patient.add("deviceId", JsonNull.INSTANCE);
            }
        }
        return StubServer.ok("修改成功", null);
    }

    /** Records a push of templates to a patient in his bed, unread (22) until the patient opens them. */
    private void push(String suffererNo, String tmpIds, String nurseId) {
        JsonObject patient = nurse.record("sufferers", "suffererNo", suffererNo);
        JsonObject bed = nurse.record("beds", "id", patient.get("deviceId").getAsString());
        JsonObject depart = nurse.record("departs", "id", bed.get("depart").getAsString());
        JsonArray pushes = server.state.getAsJsonArray("pushes");
        JsonObject push = new JsonObject();
        push.addProperty("id", ConsumerHost.nextId(pushes));
        push.addProperty("suffererNo", suffererNo);
        push.add("name", patient.get("name"));
        push.add("hospitalBed", bed.get("hospitalBed"));
        push.add("departId", bed.get("depart"));
        push.add("hospitalId", depart.get("hospId"));
        push.addProperty("nurseId", nurseId);
        push.addProperty("tmpIds", tmpIds);
        push.addProperty("createDate", System.currentTimeMillis());
        pushes.add(push);
    }

    /** The pushes of a patient, or of a department of a hospital, newest first, paged. */
    private JsonObject searchPushes(Map<String, String> params) {
        JsonArray pushes = server.state.getAsJsonArray("pushes");
        JsonArray found = new JsonArray();
        for (int i = pushes.size() - 1; i >= 0; i--) {
            JsonObject push = pushes.get(i).getAsJsonObject();
            boolean mine = params.get("suffererNo") != null ? params.get("suffererNo").equals(string(push, "suffererNo"))
                    : string(push, "departId").equals(params.get("departId"))
                    && string(push, "hospitalId").equals(params.get("hospitalId"));
            if (!mine) {
                continue;
            }
            JsonObject record = new JsonObject();
            for (String key : new String[]{"createDate", "hospitalBed", "name"}) {
                record.add(key, push.get(key));
            }
            JsonObject sender = nurse.record("accounts", "id", string(push, "nurseId"));
            JsonArray voList = new JsonArray();
            for (String tmpId : push.get("tmpIds").getAsString().split(",")) {
                JsonObject vo = new JsonObject();
                vo.add("nurseName", sender == null ? null : sender.get("name"));
                vo.add("title", nurse.record("pushTemps", "id", tmpId).get("title"));
                vo.addProperty("enable", 22);
                voList.add(vo);
            }
            record.add("voList", voList);
            found.add(record);
        }
        return StubServer.ok("查询成功", page(found, params));
    }
}
