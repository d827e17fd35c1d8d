package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

/**
 * The bed area on the nurse host (nurse.example): a department's beds and the patients in them,
 * bed reservations, the nursing dictionaries and the notices sent to patients.
 */
class BedArea {

    /** What the app shows of a patient, on the bed he lies in. */
    private static final String[] PATIENT_KEYS = {"name", "age", "sex", "area", "hospNo", "hospDate", "doctor",
            "nurse", "diagnosis", "nursing", "foodType", "suffererNo"};

    private final StubServer server;
    private final NurseHost nurse;

    BedArea(StubServer server) {
        this.server = server;
        this.nurse = new NurseHost(server);
    }

    void register() {
        server.serve(NurseHost.HOST, "device/searchDevice", (params, exchange) -> searchBeds(params));
        server.serve(NurseHost.HOST, "sufferer/editSufferer", (params, exchange) -> editSufferer(params));
        server.serve(NurseHost.HOST, "dict/searchDictionary", (params, exchange) ->
                StubServer.ok("查询成功", nurse.records("dicts", "key", params.get("key"))));
        server.serve(NurseHost.HOST, "reserve/searchReserve", (params, exchange) -> {
            JsonArray found = new JsonArray();
            for (JsonElement reserve : nurse.records("reserves", "departId", params.get("departId"))) {
                JsonObject shown = reserve.getAsJsonObject().deepCopy();
                shown.addProperty("sex", sexName(shown.get("sex")));
                found.add(shown);
            }
            return StubServer.ok("查询成功", found);
        });
        server.serve(NurseHost.HOST, "reserve/editReserve", (params, exchange) -> editReserve(params));
        server.serve(NurseHost.HOST, "info/editInfo", (params, exchange) -> editInfo(params));
        server.serve(NurseHost.HOST, "info/sendInfo", (params, exchange) -> sendInfo(params));
        server.serve(NurseHost.HOST, "info/searchInfo", (params, exchange) -> {
            JsonObject info = info(params.get("suffererNo"), params.get("infoType"));
            JsonArray found = new JsonArray();
            if (info != null) {
                found.add(info);
            }
            return StubServer.ok("查询成功", found);
        });
    }

    /**
     * The department's beds of a kind and use state (and whose name holds `hospitalBed`), each with
     * its patient and the names of its place; page `pageNum` of `pageSize` beds when asked for.
     */
    private JsonObject searchBeds(Map<String, String> params) {
        JsonArray found = new JsonArray();
        String name = params.get("hospitalBed");
        for (JsonElement element : nurse.records("beds", "depart", params.get("depart"))) {
            JsonObject bed = element.getAsJsonObject();
            if (!matches(bed, "status", params) || !matches(bed, "useflag", params)
                    || name != null && !bed.get("hospitalBed").getAsString().contains(name)) {
                continue;
            }
            JsonObject shown = bed.deepCopy();
            JsonObject depart = nurse.record("departs", "id", bed.get("depart").getAsString());
            shown.addProperty("departName", depart.get("name").getAsString());
            shown.add("hospitalName", nurse.record("hospitals", "id", depart.get("hospId").getAsString()).get("name"));
            JsonObject patient = nurse.record("sufferers", "deviceId", bed.get("id").getAsString());
            if (patient != null) {
                for (String key : PATIENT_KEYS) {
                    shown.add(key, patient.get(key));
                }
                shown.addProperty("sex", sexName(patient.get("sex")));
            }
            if (OldWardArea.describe(server.state, shown, patient, params.get("suffererId"))) {
                found.add(shown);
            }
        }
        return StubServer.ok("查询成功", OldWardArea.page(found, params));
    }

    /** The name of the sex the app sends as a code: 1 男, 2 女. */
    private static String sexName(JsonElement code) {
        return "1".equals(code.getAsString()) ? "男" : "女";
    }

    private static boolean matches(JsonObject record, String key, Map<String, String> params) {
        return params.get(key) == null || record.get(key).getAsString().equals(params.get(key));
    }

    /**
     * Admits a patient to a bed, or updates the patient with that number; the bed is then in use (19)
     * and a bed the patient leaves is free (20).
     */
    private JsonObject editSufferer(Map<String, String> params) {
        JsonObject bed = nurse.record("beds", "id", params.get("deviceId"));
        if (bed == null) {
            return refuse("床位不存在");
        }
        JsonObject patient = nurse.record("sufferers", "suffererNo", params.get("suffererNo"));
        JsonObject occupant = nurse.record("sufferers", "deviceId", params.get("deviceId"));
        if (occupant != null && occupant != patient) {
            return refuse("该床位已有患者");
        }
        if (patient == null) {
            patient = new JsonObject();
            server.state.getAsJsonArray("sufferers").add(patient);
        } else if (occupant == null) {
            nurse.record("beds", "id", patient.get("deviceId").getAsString()).addProperty("useflag", "20");
        }
        for (String key : PATIENT_KEYS) {
            patient.addProperty(key, params.get(key));
        }
        for (String key : new String[]{"deviceId", "state", "nurseId"}) {
            patient.addProperty(key, params.get(key));
        }
        bed.addProperty("useflag", "19");
        return StubServer.ok("添加成功", new JsonObject());
    }

    /** A failure the admission form reads from data.errorMsg. */
    private static JsonObject refuse(String msg) {
        JsonObject answer = StubServer.fail(msg);
        JsonObject data = new JsonObject();
        data.addProperty("errorMsg", msg);
        answer.add("data", data);
        return answer;
    }

    /** Reserves a bed in the department the nurse is certified for. */
    private JsonObject editReserve(Map<String, String> params) {
        JsonObject auth = nurse.record("auths", "id", params.get("nurseId"));
        if (auth == null) {
            return StubServer.fail("请先认证护士信息");
        }
        JsonArray reserves = server.state.getAsJsonArray("reserves");
        JsonObject reserve = new JsonObject();
        reserve.addProperty("id", ConsumerHost.nextId(reserves));
        for (String key : new String[]{"name", "sex", "reserveDate", "nurseId"}) {
            reserve.addProperty(key, params.get(key));
        }
        reserve.add("nurseName", nurse.record("accounts", "id", params.get("nurseId")).get("name"));
        reserve.add("departId", auth.get("departmentId"));
        reserve.addProperty("createDate", LocalDate.now().toString());
        reserves.add(reserve);
        return StubServer.ok("添加成功", reserve);
    }

    /** The patient's notice of a type, or null. */
    private JsonObject info(String suffererNo, String type) {
        for (JsonElement element : nurse.records("infos", "suffererNo", suffererNo)) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Saves a patient's notice: the one with the given id, else the patient's of its type. */
    private JsonObject editInfo(Map<String, String> params) {
        if (nurse.record("sufferers", "suffererNo", params.get("suffererNo")) == null) {
            return StubServer.fail("患者不存在");
        }
        JsonObject info = params.get("id") != null ? nurse.record("infos", "id", params.get("id"))
                : info(params.get("suffererNo"), params.get("type"));
        if (info == null) {
            JsonArray infos = server.state.getAsJsonArray("infos");
            info = new JsonObject();
            info.addProperty("id", String.valueOf(ConsumerHost.nextId(infos)));
            infos.add(info);
        }
        for (String key : new String[]{"nurseId", "content", "type", "sendState", "suffererNo", "departId"}) {
            info.addProperty(key, params.get(key));
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("contentStr", params.get("content"));
        return StubServer.ok("保存成功", saved);
    }

    /** Sends the patient's saved notices of the given types (comma-separated): they are marked sent (30). */
    private JsonObject sendInfo(Map<String, String> params) {
        String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String type : params.get("infoType").split(",")) {
            JsonObject info = info(params.get("suffererNo"), type);
            if (info == null) {
                return StubServer.fail("没有可发送的通知");
            }
            info.addProperty("sendState", "30");
            info.addProperty("sendDate", sent);
        }
        return StubServer.ok("发送成功", new JsonObject());
    }
}
