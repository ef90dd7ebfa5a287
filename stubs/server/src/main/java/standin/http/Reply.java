package standin.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP answer: status, headers and body bytes. */
public final class Reply {
  public final int status;
  public final byte[] body;
  public final String contentType;
  public final Map<String, String> headers = new LinkedHashMap<>();

  public Reply(int status, byte[] body, String contentType) {
    this.status = status;
    this.body = body;
    this.contentType = contentType;
  }

  public static Reply json(int status, JsonElement body, Gson gson) {
    return new Reply(status, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
  }

  public static Reply text(int status, String body, String contentType) {
    return new Reply(status, body.getBytes(StandardCharsets.UTF_8), contentType);
  }

  public Reply header(String name, String value) {
    headers.put(name, value);
    return this;
  }
}
