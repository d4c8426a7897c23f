// Part of the stand-in for the app's backend, which cannot be had: the HTTP server and its routes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server: binds 127.0.0.1, routes exact request paths (without the leading "/") to
 * handlers, writes answers as JSON (a String answer as text/plain), 404 for unknown paths. Each
 * instance loads its own fresh copy of the seed data.
 */
public final class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService pool;
    private volatile boolean log;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-worker");
            t.setDaemon(true);
            return t;
        });
        routes();
        server.createContext("/", this::serve);
        server.setExecutor(pool);
    }

    /** The endpoint groups: one line per group. */
    private void routes() {
        Core.register(this);
        Start.register(this);
        Policies.register(this);
        Courses.register(this);
        Library.register(this);
        Attendance.register(this);
        Customers.register(this);
        Schedule.register(this);
        Worklog.register(this);
        Sales.register(this);
        Settings.register(this);
        Messages.register(this);
        Performance.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data folder of -Dbackend.data (default stubs/backend/data). */
    public static Backend start(int port) {
        return start(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the given data folder. */
    public static Backend start(int port, Path dataDir) {
        Store store = Store.load(dataDir);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Backend b = new Backend(s, store);
            s.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** http://127.0.0.1:&lt;port&gt;/ (ends with "/", as the app's APPURL must). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers an exact, case-sensitive path such as "APPLogin.ashx" ("" is the root). */
    public void on(String path, Handler h) {
        if (routes.putIfAbsent(path, h) != null) throw new IllegalStateException("path registered twice: " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/")) path = path.substring(1);
            byte[] in = ex.getRequestBody().readAllBytes();
            Handler h = routes.get(path);
            String type = "application/json; charset=utf-8";
            String text;
            if (h == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                text = "not found: /" + path;
            } else {
                Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), new String(in, StandardCharsets.UTF_8),
                        ex.getRemoteAddress().getAddress().getHostAddress());
                try {
                    Object out = h.handle(req, store);
                    if (out == null) throw new IllegalStateException("handler for /" + path + " returned null");
                    if (out instanceof String) {
                        type = "text/plain; charset=utf-8";
                        text = (String) out;
                    } else {
                        text = GSON.toJson(out);
                    }
                } catch (Exception e) {
                    status = 500;
                    type = "text/plain; charset=utf-8";
                    text = "error: " + e;
                    System.err.println("backend: /" + path + " failed");
                    e.printStackTrace();
                }
            }
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
            if (log) System.out.println(ex.getRequestMethod() + " /" + path + " -> " + status);
        } finally {
            ex.close();
        }
    }

    /** Runs the stand-in: optional port argument (default 8080); prints the URL and keeps running. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start(port);
        b.log = true;
        System.out.println("backend stand-in listening on " + b.url());
        System.out.flush();
    }
}
