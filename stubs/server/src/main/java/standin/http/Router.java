package standin.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes requests by method and path template ({@code /api/nails/{id}}). Among the templates that
 * match, the one with the most literal segments wins, so {@code nails/favorites} beats
 * {@code nails/{id}}. Every handler runs while holding the given lock (the store's), so each
 * request sees and leaves the store consistent.
 */
public final class Router implements HttpHandler {
  private static final class Route {
    final String method;
    final String[] segments;
    final Handler handler;
    final int literals;

    Route(String method, String template, Handler handler) {
      this.method = method;
      this.segments = split(template);
      this.handler = handler;
      int n = 0;
      for (String s : segments) if (!s.startsWith("{")) n++;
      this.literals = n;
    }

    Map<String, String> match(String[] path) {
      if (path.length != segments.length) return null;
      Map<String, String> params = new LinkedHashMap<>();
      for (int i = 0; i < path.length; i++) {
        if (segments[i].startsWith("{")) params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
        else if (!segments[i].equals(path[i])) return null;
      }
      return params;
    }
  }

  private final List<Route> routes = new ArrayList<>();
  private final Object lock;
  private final Gson gson = new Gson();

  public Router(Object lock) {
    this.lock = lock;
  }

  public Router add(String method, String template, Handler handler) {
    routes.add(new Route(method, template, handler));
    return this;
  }

  public Router get(String template, Handler h) { return add("GET", template, h); }
  public Router post(String template, Handler h) { return add("POST", template, h); }
  public Router put(String template, Handler h) { return add("PUT", template, h); }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      Request request = new Request(exchange);
      reply = dispatch(request);
    } catch (ApiException e) {
      reply = Reply.json(e.status, e.body, gson);
    } catch (com.google.gson.JsonParseException e) {
      JsonObject body = new JsonObject();
      body.addProperty("message", "Malformed JSON body");
      reply = Reply.json(400, body, gson);
    } catch (RuntimeException e) {
      e.printStackTrace();
      JsonObject body = new JsonObject();
      body.addProperty("message", "Internal server error: " + e);
      reply = Reply.json(500, body, gson);
    }
    reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
    exchange.getResponseHeaders().set("Content-Type", reply.contentType);
    exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(reply.body);
    }
  }

  private Reply dispatch(Request request) {
    String[] path = split(request.path);
    Route best = null;
    Map<String, String> bestParams = null;
    boolean otherMethod = false;
    for (Route r : routes) {
      Map<String, String> params = r.match(path);
      if (params == null) continue;
      if (!r.method.equals(request.method)) {
        otherMethod = true;
        continue;
      }
      if (best == null || r.literals > best.literals) {
        best = r;
        bestParams = params;
      }
    }
    if (best == null) {
      JsonObject body = new JsonObject();
      body.addProperty("message", otherMethod ? "Method not allowed" : "Not found: " + request.path);
      return Reply.json(otherMethod ? 405 : 404, body, gson);
    }
    request.pathParams.putAll(bestParams);
    synchronized (lock) {
      return best.handler.handle(request);
    }
  }

  private static String[] split(String path) {
    List<String> out = new ArrayList<>();
    for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
    return out.toArray(new String[0]);
  }
}
