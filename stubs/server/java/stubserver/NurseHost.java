package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The nurse host (nurse.example): regions, hospitals and departments, nurse certification and the
 * department's notice templates.
 */
class NurseHost {

    static final String HOST = "nurse.example";

    private final StubServer server;

    NurseHost(StubServer server) {
        this.server = server;
    }

    void register() {
        server.serve(HOST, "city/search", (params, exchange) ->
                StubServer.ok("查询成功", records("cities", "pid", params.get("pid"))));
        // the old generation asks for every hospital (no city) and for a department's nurses
        server.serve(HOST, "hosp/search", (params, exchange) -> StubServer.ok("查询成功",
                params.get("cityId") == null ? server.state.getAsJsonArray("hospitals")
                        : records("hospitals", "cityId", params.get("cityId"))));
        server.serve(HOST, "depart/search", (params, exchange) ->
                StubServer.ok("查询成功", records("departs", "hospId", params.get("hospId"))));
        server.serve(HOST, "user/search", (params, exchange) -> {
            if (params.get("departId") != null) {
                return StubServer.ok("查询成功", records("auths", "departmentId", params.get("departId")));
            }
            JsonArray list = new JsonArray();
            list.add(auth(params.get("userId")));
            return StubServer.ok("查询成功", list);
        });
        server.serve(HOST, "user/edit", (params, exchange) -> editAuth(params));
        server.serve(HOST, "infotmp/searchInfoTmp", (params, exchange) -> searchTemplates(params));
        server.serve(HOST, "infotmp/editInfoTmp", (params, exchange) -> editTemplate(params));
    }

    /** The records of `array` whose `key` equals `value` (compared as text). */
    JsonArray records(String array, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray(array)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    JsonObject record(String array, String key, String value) {
        JsonArray found = records(array, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /**
     * The nurse's certification with the names of its hospital, department, city and province; a
     * nurse who never submitted one gets state 40 (not certified).
     */
    JsonObject auth(String userId) {
        JsonObject stored = record("auths", "id", userId);
        JsonObject auth = stored == null ? new JsonObject() : stored.deepCopy();
        if (stored == null) {
            auth.addProperty("id", userId);
            auth.addProperty("authenticationState", "40");
            return auth;
        }
        JsonObject hospital = record("hospitals", "id", stored.get("hospitalId").getAsString());
        JsonObject depart = record("departs", "id", stored.get("departmentId").getAsString());
        JsonObject city = record("cities", "id", hospital.get("cityId").getAsString());
        JsonObject province = record("cities", "id", city.get("pid").getAsString());
        auth.addProperty("hospName", hospital.get("name").getAsString());
        auth.addProperty("departName", depart.get("name").getAsString());
        auth.addProperty("cityId", city.get("id").getAsString());
        auth.addProperty("cityDesc", city.get("name").getAsString());
        auth.addProperty("provinceId", province.get("id").getAsString());
        auth.addProperty("provinceDesc", province.get("name").getAsString());
        return auth;
    }

    /** Stores the certification a nurse submits, with the state the app sends. */
    private JsonObject editAuth(Map<String, String> params) {
        JsonObject depart = record("departs", "id", params.get("departmentId"));
        if (record("hospitals", "id", params.get("hospitalId")) == null || depart == null
                || !depart.get("hospId").getAsString().equals(params.get("hospitalId"))) {
            return StubServer.fail("医院或科室不存在");
        }
        JsonObject auth = record("auths", "id", params.get("id"));
        if (auth == null) {
            auth = new JsonObject();
            server.state.getAsJsonArray("auths").add(auth);
        }
        for (String key : new String[]{"id", "hospitalId", "departmentId", "authenticationState", "name", "age"}) {
            auth.addProperty(key, params.get(key));
        }
        return StubServer.ok("提交成功", new JsonObject());
    }

    /** A template by its id, or the department's templates of a type. */
    private JsonObject searchTemplates(Map<String, String> params) {
        if (params.get("id") != null) {
            JsonArray found = records("templates", "id", params.get("id"));
            return StubServer.ok("查询成功", found);
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : records("templates", "departId", params.get("departId"))) {
            if (element.getAsJsonObject().get("type").getAsString().equals(params.get("infoType"))) {
                found.add(element);
            }
        }
        return StubServer.ok("查询成功", found);
    }

    /** Saves a department template: the one with the given id, else the department's of its type. */
    private JsonObject editTemplate(Map<String, String> params) {
        JsonObject template = params.get("id") != null ? record("templates", "id", params.get("id")) : null;
        if (template == null) {
            for (JsonElement element : records("templates", "departId", params.get("departId"))) {
                if (element.getAsJsonObject().get("type").getAsString().equals(params.get("type"))) {
                    template = element.getAsJsonObject();
                }
            }
        }
        if (template == null) {
            JsonArray templates = server.state.getAsJsonArray("templates");
            template = new JsonObject();
            template.addProperty("id", String.valueOf(ConsumerHost.nextId(templates)));
            templates.add(template);
        }
        for (String key : new String[]{"nurseId", "content", "type", "sendState", "departId"}) {
            template.addProperty(key, params.get(key));
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("contentStr", params.get("content"));
        return StubServer.ok("保存成功", saved);
    }
}
