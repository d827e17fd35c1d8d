package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

/**
 * The nurses' schedule on the nurse host (nurse.example: a hospital's shift types, a nurse's week
 * of shifts, setting a day's shift) and the points mall's goods and their picture on the CMS host
 * (cms.example).
 */
class ScheduleMallArea {

    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final StubServer server;
    private final NurseHost nurse;

    ScheduleMallArea(StubServer server) {
        this.server = server;
        nurse = new NurseHost(server);
    }

    void register() {
        server.serve(NurseHost.HOST, "sconfig/search", (params, exchange) ->
                StubServer.ok("查询成功", nurse.records("classConfigs", "hospId", params.get("hospId"))));
        server.serve(NurseHost.HOST, "schedu/search", (params, exchange) -> week(params));
        server.serve(NurseHost.HOST, "schedu/edit", (params, exchange) -> edit(params));
        server.serve("cms.example", "prodapi_query.shtml", (params, exchange) ->
                StubServer.ok("查询成功", nurse.records("goods", "type", params.get("type"))));
        server.serve("cms.example", "goods.png", (params, exchange) -> {
            try {
                return StubServer.send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/server/goods.png")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The nurse's shifts in the week `weekFlag` weeks from this one (Monday to Sunday). */
    private JsonObject week(Map<String, String> params) {
        int weekFlag;
        try {
            weekFlag = Integer.parseInt(params.get("weekFlag"));
        } catch (NumberFormatException e) {
            return StubServer.fail("周标记不正确");
        }
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weekFlag);
        JsonArray shifts = new JsonArray();
        for (JsonElement element : nurse.records("arranges", "nurseId", params.get("nurseId"))) {
            LocalDate day = LocalDate.parse(element.getAsJsonObject().get("scheduDate").getAsString());
            if (!day.isBefore(monday) && day.isBefore(monday.plusDays(7))) {
                shifts.add(element);
            }
        }
        return StubServer.ok("查询成功", shifts);
    }

    /** Sets the nurse's shift of a day to one of the hospital's shift types. */
    private JsonObject edit(Map<String, String> params) {
        JsonObject config = null;
        for (JsonElement element : nurse.records("classConfigs", "id", params.get("configId"))) {
            config = element.getAsJsonObject();
        }
        LocalDate day;
        try {
            day = LocalDate.parse(params.get("scheduDate"));
        } catch (RuntimeException e) {
            return StubServer.fail("排班日期不正确");
        }
        if (config == null || params.get("nurseId") == null) {
            return StubServer.fail("班次不存在");
        }
        JsonObject shift = null;
        for (JsonElement element : nurse.records("arranges", "nurseId", params.get("nurseId"))) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("id").getAsString().equals(params.get("id"))
                    || candidate.get("scheduDate").getAsString().equals(day.toString())) {
                shift = candidate;
            }
        }
        if (shift == null) {
            JsonArray arranges = server.state.getAsJsonArray("arranges");
            shift = new JsonObject();
            shift.addProperty("id", String.valueOf(ConsumerHost.nextId(arranges)));
            shift.addProperty("nurseId", params.get("nurseId"));
            shift.addProperty("scheduDate", day.toString());
            shift.addProperty("week", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
            arranges.add(shift);
        }
        shift.addProperty("configId", config.get("id").getAsInt());
        for (String key : new String[]{"type", "startHour", "endHour", "overtimePay"}) {
            shift.add(key, config.get(key));
        }
        shift.addProperty("state", params.get("state"));
        shift.addProperty("createDate", System.currentTimeMillis());
        return StubServer.ok("修改成功", new JsonObject());
    }
}
