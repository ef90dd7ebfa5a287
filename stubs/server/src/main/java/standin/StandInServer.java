package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import standin.http.Router;
import standin.store.Store;
import standin.vn.VnApi;

/**
 * The stand-in backend of the apps (the real one can't be had): one store, one HTTP listener on
 * 127.0.0.1, API A (the Java app's) at the root and API B (the native app's) under /api/.
 * Used in-process by the apps' tests and by {@link Main}.
 */
public final class StandInServer implements AutoCloseable {
  private final HttpServer server;
  private final ExecutorService executor;
  private final Store store;

  private StandInServer(HttpServer server, ExecutorService executor, Store store) {
    this.server = server;
    this.executor = executor;
    this.store = store;
  }

  /** Starts on the port (0 = a free one) with a fresh store seeded from the bundled seed.json. */
  public static StandInServer start(int port) throws IOException {
    return start(port, Store.loadDefault());
  }

  /** Starts on the port (0 = a free one) serving the given store. */
  public static StandInServer start(int port, Store store) throws IOException {
    Router router = new Router(store.lock());
    VnApi.register(router, store);
    standin.town.TownApi.register(router, store);
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", router);
    ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "stand-in-server");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
    server.start();
    return new StandInServer(server, executor, store);
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** API A (Java app) at the root. */
  public String baseUrlA() {
    return "http://127.0.0.1:" + port() + "/";
  }

  /** API B (native app). */
  public String baseUrlB() {
    return "http://127.0.0.1:" + port() + "/api/";
  }

  public Store store() {
    return store;
  }

  @Override
  public void close() {
    server.stop(0);
    executor.shutdownNow();
  }
}
