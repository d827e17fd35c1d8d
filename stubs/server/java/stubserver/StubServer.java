/*
 * Stand-in for the app's backend, which cannot be had here: one small HTTP server that serves, by
 * host and path, the endpoints the app calls, answering from the request and its own state. Its
 * state starts from stubs/server/seed.json. The app's fixed host names stay; the JVM setting
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> sends the app's requests here, and this server
 * listens on that port and reads the host from each request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: the request's parameters in, the answer's envelope out. */
    interface Endpoint {
        JsonObject answer(Map<String, String> params, HttpExchange exchange);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The state: named arrays of records, as loaded from the seed file and changed by requests. */
    final JsonObject state;
    private final File smsLog;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** host → the hosts whose endpoints it also serves, for a path it does not serve itself */
    private final Map<String, String[]> aliases = new HashMap<>();
    private HttpServer server;

    public StubServer(File seed, File smsLog) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(reader).getAsJsonObject();
        }
        this.smsLog = smsLog;
        new ConsumerHost(this).register();
        new NurseHost(this).register();
        new BedArea(this).register();
        new ScheduleMallArea(this).register();
        new OldHosts(this).register();
        new OldWardArea(this).register();
        new OldHomeArea(this).register();
    }

    /** Serves `path` on `host` (e.g. "consumer.example", "sendSMS.shtml"). */
    void serve(String host, String path, Endpoint endpoint) {
        endpoints.put(host + "/" + path, endpoint);
    }

    /** Lets `host` answer the paths it lacks with the endpoints of `others` (the same backend). */
    void alias(String host, String... others) {
        aliases.put(host, others);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        host = host.replaceFirst(":\\d+$", "");
        Endpoint endpoint = endpoints.get(host + uri.getPath());
        for (String other : aliases.getOrDefault(host, new String[0])) {
            endpoint = endpoint != null ? endpoint : endpoints.get(other + uri.getPath());
        }
        byte[] body;
        int status;
        if (endpoint == null) {
            status = 404;
            body = ("no such endpoint: " + host + uri.getPath()).getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                JsonObject answer;
                synchronized (this) {
                    answer = endpoint.answer(params(exchange), exchange);
                }
                if (answer == null) {
                    return; // the endpoint has sent its own answer (a picture)
                }
                status = 200;
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's parameters: its query, then its JSON or form body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        putForm(params, exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            putForm(params, body);
        }
        return params;
    }


    private static void putForm(Map<String, String> params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** "Sends" an SMS: writes it to the console and to the SMS log, where a person can read it. */
    void sendSms(String phone, String text) {
        String line = "SMS to " + phone + ": " + text;
        System.out.println("[stub server] " + line);
        smsLog.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(smsLog, StandardCharsets.UTF_8, true)) {
            writer.write(line + System.lineSeparator());
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + smsLog, e);
        }
    }

    /** Answers with a body of its own (a picture, a page, a file) instead of an envelope. */
    static JsonObject send(HttpExchange exchange, String type, byte[] body) {
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            out.write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("msg", msg);
        answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.addProperty("msg", msg);
        answer.add("data", null);
        return answer;
    }

    /**
     * Runs the server alone: `java stubserver.StubServer [port]`, the port defaulting to
     * -Dhttp.proxyPort; SMS codes go to target/stub-sms.txt.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("http.proxyPort"));
        new StubServer(new File("stubs/server/seed.json"), new File("target/stub-sms.txt")).start(port);
        System.out.println("[stub server] listening on 127.0.0.1:" + port);
    }
}
