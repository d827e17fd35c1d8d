package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The old home page's calls: the app's update check and its package files, the advert host's
 * banners (each picture a plain placeholder of the advert's colour) and their pages, and the scan
 * of a nurse's certification QR code, which approves that certification.
 */
class OldHomeArea {

    static final String ADVERT = "advert.backend.example";

    private final StubServer server;
    private final NurseHost nurse;

    OldHomeArea(StubServer server) {
        this.server = server;
        nurse = new NurseHost(server);
    }

    void register() {
        server.serve(OldHosts.CONSUMER, "interfaces/app/configApkapi_query", (params, exchange) -> newerApk(params));
        server.serve(OldHosts.CONSUMER, "apk/tianhu.apk", (params, exchange) ->
                StubServer.send(exchange, "application/vnd.android.package-archive", apkFile(params.get("versionCode"))));
        server.serve(ADVERT, "advertAPI/queryAdvertInfo", (params, exchange) -> {
            JsonArray adverts = nurse.records("adverts", "standId", params.get("standId"));
            return StubServer.ok("查询成功", adverts);
        });
        for (JsonElement element : server.state.getAsJsonArray("adverts")) {
            JsonObject advert = element.getAsJsonObject();
            String id = advert.get("id").getAsString();
            server.serve(ADVERT, "advert/" + id + ".png", (params, exchange) -> StubServer.send(exchange, "image/png", picture(advert)));
            server.serve(ADVERT, "advert/" + id + ".html", (params, exchange) -> StubServer.send(exchange, "text/html; charset=UTF-8",
                    ("<html><body><h1>" + advert.get("name").getAsString() + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        server.serve(OldHosts.NURSE, "user/scanCode", (params, exchange) -> scan(params.get("qrCode")));
    }

    /** The newest package of the app that is newer than the version sent, or a refusal. */
    private JsonObject newerApk(Map<String, String> params) {
        JsonObject newest = null;
        int sent = Integer.parseInt(params.get("versionCode"));
        for (JsonElement element : nurse.records("apks", "packageName", params.get("packageName"))) {
            JsonObject apk = element.getAsJsonObject();
            int code = apk.get("versionCode").getAsInt();
            if (code > sent && (newest == null || code > newest.get("versionCode").getAsInt())) {
                newest = apk;
            }
        }
        if (newest == null) {
            return StubServer.fail("当前已是最新版本");
        }
        JsonObject data = new JsonObject();
        data.addProperty("apkUrl", "http://" + OldHosts.CONSUMER + "/apk/tianhu.apk?versionCode=" + newest.get("versionCode"));
        data.add("versionName", newest.get("versionName"));
        data.add("remark", newest.get("remark"));
        return StubServer.ok("发现新版本", data);
    }

    /** A package file: the stand-in has no real package, only a file of the package's size. */
    private byte[] apkFile(String versionCode) {
        JsonObject apk = nurse.record("apks", "versionCode", versionCode);
        byte[] file = new byte[apk.get("size").getAsInt()];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        return file;
    }

    /** A banner picture: one solid rectangle of the advert's colour. */
    private static byte[] picture(JsonObject advert) {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(advert.get("color").getAsString()).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }


    /**
     * Approves the certification that a scanned QR code names: the code is the key=value pairs of
     * the certification QR screen, joined with "&", starting with the nurse's id.
     */
    private JsonObject scan(String qrCode) {
        if (qrCode == null || !qrCode.matches("id=\\d+(&\\w+=[^&]*)*")) {
            return StubServer.fail("无效的二维码");
        }
        JsonObject auth = nurse.record("auths", "id", qrCode.replaceFirst("^id=(\\d+).*", "$1"));
        if (auth == null) {
            return StubServer.fail("该护士未提交认证信息");
        }
        auth.addProperty("authenticationState", "42");
        return StubServer.ok("认证成功", null);
    }
}
