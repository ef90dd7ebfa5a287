package standin.http;

import com.google.gson.JsonElement;

/** Ends a request with an HTTP status and a JSON body built by the façade that threw it. */
public class ApiException extends RuntimeException {
  public final int status;
  public final JsonElement body;

  public ApiException(int status, JsonElement body) {
    super("HTTP " + status);
    this.status = status;
    this.body = body;
  }
}
