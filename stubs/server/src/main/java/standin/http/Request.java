package standin.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A parsed request: query string, x-www-form-urlencoded and multipart/form-data fields, JSON body,
 * headers, cookies and the path parameters of the matched route. Parameter names are decoded, so
 * {@code tags%5B%5D} and {@code tags[]} are the same key.
 */
public final class Request {
  /** A file part of a multipart body. */
  public static final class Part {
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    Part(String filename, String contentType, byte[] bytes) {
      this.filename = filename;
      this.contentType = contentType;
      this.bytes = bytes;
    }
  }

  public final String method;
  public final String path;
  public final Map<String, List<String>> query = new LinkedHashMap<>();
  public final Map<String, List<String>> form = new LinkedHashMap<>();
  public final Map<String, Part> files = new LinkedHashMap<>();
  public final Map<String, String> pathParams = new LinkedHashMap<>();
  public final Map<String, String> cookies = new LinkedHashMap<>();
  private final Map<String, String> headers = new LinkedHashMap<>();
  private final String rawBody;
  private JsonElement json;

  Request(HttpExchange exchange) throws IOException {
    method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
    path = exchange.getRequestURI().getPath();
    exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
    parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);
    String cookie = header("cookie");
    if (cookie != null) {
      for (String c : cookie.split(";")) {
        int eq = c.indexOf('=');
        if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
      }
    }
    byte[] body = readAll(exchange.getRequestBody());
    String type = header("content-type") == null ? "" : header("content-type").toLowerCase(Locale.ROOT);
    if (type.startsWith("multipart/form-data")) {
      rawBody = "";
      parseMultipart(body, boundary(header("content-type")));
    } else {
      rawBody = new String(body, StandardCharsets.UTF_8);
      String trimmed = rawBody.trim();
      if (type.contains("json") || trimmed.startsWith("{") || trimmed.startsWith("[")) {
        json = trimmed.isEmpty() ? null : JsonParser.parseString(trimmed);
      } else {
        parseUrlEncoded(rawBody, form);
      }
    }
  }

  public String header(String name) {
    return headers.get(name.toLowerCase(Locale.ROOT));
  }

  /** The token of an {@code Authorization: Bearer} header, or null when absent, blank or "null". */
  public String bearer() {
    String auth = header("authorization");
    if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
    String token = auth.substring(7).trim();
    return token.isEmpty() || token.equals("null") ? null : token;
  }

  public String pathParam(String name) {
    return pathParams.get(name);
  }

  /** A query or form value (query first), or null. */
  public String param(String name) {
    List<String> values = params(name);
    return values.isEmpty() ? null : values.get(0);
  }

  /** All values of a query or form key, also under {@code name[]}. */
  public List<String> params(String name) {
    List<String> out = new ArrayList<>();
    for (Map<String, List<String>> m : List.of(query, form)) {
      out.addAll(m.getOrDefault(name, Collections.emptyList()));
      out.addAll(m.getOrDefault(name + "[]", Collections.emptyList()));
    }
    return out;
  }

  /** The JSON body as an object (an empty one when the body is not a JSON object). */
  public JsonObject body() {
    return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
  }

  public JsonElement jsonBody() {
    return json;
  }

  public String rawBody() {
    return rawBody;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  private static void parseUrlEncoded(String raw, Map<String, List<String>> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = decode(eq < 0 ? pair : pair.substring(0, eq));
      String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
      into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return s;
    }
  }

  private static String boundary(String contentType) {
    for (String p : contentType.split(";")) {
      p = p.trim();
      if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
        String b = p.substring(9);
        return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
      }
    }
    return null;
  }

  private void parseMultipart(byte[] body, String boundary) {
    if (boundary == null) return;
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      start += 2; // CRLF after the delimiter
      int next = indexOf(body, delim, start);
      if (next < 0) break;
      int end = next - 2; // CRLF before the next delimiter
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      if (headerEnd < 0 || headerEnd > end) break;
      String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
      byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
      String name = null;
      String filename = null;
      String type = null;
      for (String line : partHeaders.split("\r\n")) {
        String lower = line.toLowerCase(Locale.ROOT);
        if (lower.startsWith("content-disposition:")) {
          name = attribute(line, "name");
          filename = attribute(line, "filename");
        } else if (lower.startsWith("content-type:")) {
          type = line.substring(13).trim();
        }
      }
      if (name != null) {
        if (filename != null || (type != null && !type.startsWith("text/") && !type.contains("json"))) {
          files.put(name, new Part(filename, type, content));
        } else {
          form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
        }
      }
      pos = next;
    }
  }

  private static String attribute(String line, String attr) {
    for (String p : line.split(";")) {
      p = p.trim();
      if (p.startsWith(attr + "=")) {
        String v = p.substring(attr.length() + 1);
        return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
      }
    }
    return null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) continue outer;
      }
      return i;
    }
    return -1;
  }
}
