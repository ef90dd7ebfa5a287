package standin;

import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import standin.store.Store;

/**
 * Runs the stand-in server until killed.
 * Options: --port N (default 8080; 0 = a free port), --seed FILE (default the bundled seed.json),
 * --now ISO-TIME (e.g. 2024-05-01T10:00+09:00: the server clock starts there and runs on).
 */
public final class Main {
  private Main() {}

  public static void main(String[] args) throws Exception {
    int port = 8080;
    String seed = null;
    String now = null;
    for (int i = 0; i < args.length; i++) {
      String a = args[i];
      String value = a.contains("=") ? a.substring(a.indexOf('=') + 1) : (i + 1 < args.length ? args[i + 1] : null);
      boolean inline = a.contains("=");
      String name = inline ? a.substring(0, a.indexOf('=')) : a;
      switch (name) {
        case "--port": port = Integer.parseInt(value); break;
        case "--seed": seed = value; break;
        case "--now": now = value; break;
        default:
          System.err.println("usage: standin.Main [--port 8080] [--seed seed.json] [--now 2024-05-01T10:00+09:00]");
          System.exit(2);
      }
      if (!inline) i++;
    }
    Store store = seed == null ? Store.loadDefault() : Store.load(Path.of(seed));
    if (now != null) {
      ZonedDateTime start = now.matches(".*([+-]\\d\\d:?\\d\\d|Z)$")
          ? OffsetDateTime.parse(now).toZonedDateTime()
          : java.time.LocalDateTime.parse(now).atZone(Store.ZONE);
      Clock system = Clock.system(Store.ZONE);
      store.setClock(Clock.offset(system, Duration.between(system.instant(), start.toInstant())));
    }
    StandInServer server = StandInServer.start(port, store);
    System.out.println("stand-in server: API A " + server.baseUrlA() + "  API B " + server.baseUrlB()
        + "  (clock " + store.now() + " JST)");
    Runtime.getRuntime().addShutdownHook(new Thread(server::close));
    Thread.currentThread().join();
  }
}
