/*
 * Stand-in for the app's backend (the server behind common/HttpUrl.java), which can't be had here.
 * A small HTTP server written from the app's callers: it answers the app's form POSTs with the JSON
 * its screens read (HTTP 200, "flag":"0" for success, "msg", "tokenIsValid":"false" for an unknown
 * token), keeps what it is sent in memory, stores uploads and serves them back by GET, and serves
 * the few web pages the app opens (ContractPreview).
 * Catalogue data (roles and their permission codes, ...) comes from catalog.json beside it.
 * Run alone: see README.md ("Backend stand-in").
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: reads the request, answers a JSON object. */
    public interface Handler {
        JSONObject handle(Request request) throws IOException;
    }

    /** A page the app's web screen loads by GET: its HTML, or null when there is none. */
    public interface Page {
        String html(Request request) throws IOException;
    }

    /** Thrown by {@link Request#user()} when the token is unknown. */
    static class TokenInvalid extends RuntimeException {
    }

    /** A form POST: its fields, its uploaded files and the store it talks to. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        /** The server's address as the app reached it, e.g. http://127.0.0.1:59519. */
        public String base = "";
        final Store store;

        Request(String path, Store store) {
            this.path = path;
            this.store = store;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The signed-in user of the form field token; answers tokenIsValid "false" when unknown. */
        public JSONObject user() {
            JSONObject user = store.userByToken(get("token"));
            if (user == null) {
                throw new TokenInvalid();
            }
            return user;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final Map<String, Handler> routes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Page> pages = new java.util.concurrent.ConcurrentHashMap<>();
    public volatile Store store;
    private final File fileDir;
    private HttpServer http;

    public BackendServer(File fileDir) throws IOException {
        this.fileDir = fileDir;
        fileDir.mkdirs();
        reset();
    }

    /** Forgets everything that was sent: a fresh store, the catalogue loaded again. */
    public final synchronized void reset() throws IOException {
        routes.clear();
        pages.clear();
        store = new Store(Catalog.load(), fileDir);
        UserApi.register(this);
        ContractApi.register(this);
        ClaimApi.register(this);
        AccountApi.register(this);
        BusinessApi.register(this);
        HomeApi.register(this);
        TrainingApi.register(this);
    }

    /** Routes the path to the handler; returns the handler it replaces (null for a new path). */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    /** Serves the page on the GETs of every path that starts with the prefix. */
    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** The HTML of the page served on the request's path, or null. */
    String html(Request request) throws IOException {
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (request.path.startsWith(page.getKey())) {
                synchronized (request.store) {
                    return page.getValue().html(request);
                }
            }
        }
        return null;
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Store store = this.store;
            Request request = new Request(path, store);
            request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if ("GET".equals(exchange.getRequestMethod())) {
                parseBody(exchange, request);
                String html = html(request);
                if (html == null) {
                    serveFile(exchange, path);
                } else {
                    send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Handler handler = routes.get(path);
            JSONObject reply;
            if (handler == null) {
                reply = fail("未知接口：" + path);
            } else {
                parseBody(exchange, request);
                try {
                    synchronized (store) {
                        reply = handler.handle(request);
                    }
                } catch (TokenInvalid e) {
                    reply = fail("请先登录！");
                    reply.put("tokenIsValid", "false");
                }
            }
            send(exchange, 200, "application/json;charset=utf-8",
                    reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json;charset=utf-8",
                    fail("服务器错误").toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = store.fileFor(path);
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(body, type, request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.params);
        }
    }

    static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("flag", "0");
        reply.put("msg", "成功");
        reply.put("tokenIsValid", "true");
        return reply;
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = ok();
        reply.put("data", data);
        return reply;
    }

    public static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject();
        reply.put("flag", "1");
        reply.put("msg", msg);
        return reply;
    }

    /** Runs the stand-in alone: -Dbackend.port (default 59519), -Dbackend.files (upload folder). */
    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("backend.port", 59519);
        File files = new File(System.getProperty("backend.files", "target/backend-files"));
        BackendServer server = new BackendServer(files);
        int bound = server.start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + bound);
        System.out.println("Point the app at it with -Dchenganyanbao.server=http://127.0.0.1:" + bound
                + " -Dchenganyanbao.video.server=http://127.0.0.1:" + bound);
    }
}
