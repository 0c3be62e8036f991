/*
 * Serves set HTTP replies from the JDK HttpServer on a free loopback port and records each
 * request, and lets Robolectric tests wait for work that other threads post back. Tests register
 * replies with reply and build request URLs with url. After the code under test has run, they read
 * requests, bodies and userAgents, which get one entry per request in the order the requests were
 * handled. await pumps the main looper between short sleeps, so callbacks that background threads
 * post to it get to run.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An HTTP server on 127.0.0.1 that records each request's path and query and its body; unknown paths get 200 "". */
public final class LocalServer implements AutoCloseable {
    /**
     * These lists are filled on the server's handler thread and read on the test thread, so they
     * use copy-on-write lists.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * An entry is null for a request that sent no User-Agent header.
     */
    public final List<String> userAgents = new CopyOnWriteArrayList<>();
    /**
     * Maps a path to {status code, body bytes, header name/value pairs}, the array layout that
     * handle casts back.
     */
    private final Map<String, Object[]> routes = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads the chosen one back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root catches every path, so requests to unregistered paths also reach
        // handle and get recorded.
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String pathAndQuery) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + pathAndQuery;
    }

    /** Answers path with code and body; headers come as name, value pairs. */
    public void reply(String path, int code, byte[] body, String... headers) {
        // A later reply for the same path replaces the earlier one. The key is the bare path, so
        // it must not include a query, and handle reads the headers two at a time, so they must
        // come in pairs.
        routes.put(path, new Object[]{code, body, headers});
    }

    public void reply(String path, String body) {
        // The body is sent as UTF-8 with status 200 and no extra headers.
        reply(path, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs main-looper tasks until the condition holds, waiting at most about ten seconds for other threads. */
    public static void await(BooleanSupplier condition) {
        // Robolectric's clock stands still while idle, so the wait is counted in real sleeps.
        boolean met;
        // The limit is 2000 sleeps × 5 ms = 10 s. Sleeps are counted only while the looper is
        // idle, so running queued main-thread tasks never uses up the limit.
        for (int sleeps = 0; !(met = condition.getAsBoolean()) && sleeps < 2000; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                sleep();
                sleeps++;
            } else {
                // One task runs at a time, and the condition is checked after each, so a task that
                // makes it true ends the wait at once.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // met holds the last check, which comes after the final sleep, so a condition that turns
        // true just in time still passes.
        assertTrue("condition not met in time", met);
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed and shortening the wait.
            throw new AssertionError(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        // The raw query keeps its percent-encoding, so a request is recorded as, say,
        // /list?q=a%20b.
        requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
        // The body is read to its end on every request, so a request with no body records an empty
        // string.
        bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
        // Routes are looked up by path alone, so /a?x=1 and /a?x=2 get the same reply.
        Object[] route = routes.getOrDefault(exchange.getRequestURI().getPath(), new Object[]{200, new byte[0], new String[0]});
        String[] headers = (String[]) route[2];
        for (int i = 0; i < headers.length; i += 2) exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
        byte[] body = (byte[]) route[1];
        // A length of -1 tells HttpServer that there is no body, whereas 0 would mean a chunked
        // body of unknown length.
        exchange.sendResponseHeaders((Integer) route[0], body.length == 0 ? -1 : body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }
}
