package standin.vn;

import standin.http.Router;
import standin.store.Store;

/** API B (the native app's REST API, under /api/). */
public final class VnApi {
  private VnApi() {}

  public static void register(Router router, Store store) {
  }
}
