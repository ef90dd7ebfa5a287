package standin.town;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import standin.http.ApiException;
import standin.http.Handler;
import standin.http.Reply;
import standin.http.Request;
import standin.http.Router;
import standin.store.Accounts;
import standin.store.Booking;
import standin.store.Bookings;
import standin.store.Catalog;
import standin.store.Device;
import standin.store.DomainException;
import standin.store.Master;
import standin.store.News;
import standin.store.Page;
import standin.store.Store;
import standin.store.Token;
import standin.store.User;

/**
 * API A of the stand-in backend: the REST API of the Java ("town") app, served at the root of the
 * stand-in server. Form, multipart and query parameters are one map (query first); every answer is
 * {@code {"status":1,"body":...}}, every refusal an HTTP error status with
 * {@code {"status":0,"error":[{"code":"...","message":"..."}]}}. The session token issued at login
 * comes back in the request header {@value #SESSION_HEADER}; protected routes answer 401 without a
 * live one. This class holds the accounts, settings, news, campaign and device routes; the catalogue,
 * booking and point/mission routes live in {@link TownCatalog}, {@link TownBooking} and
 * {@link TownPoints}.
 */
public final class TownApi {
  /** The request header that carries the session token. */
  public static final String SESSION_HEADER = "token";

  final Store store;
  final Accounts accounts;
  final Catalog catalog;
  final Bookings bookings;
  final Gson gson = new Gson();
  TownPoints points;
  TownCatalog nails;
  /** Nail ids each user picked in the two-nail survey, in order. */
  final Map<Long, List<Long>> surveyChoices = new HashMap<>();
  /** Campaign ids whose popup each user has seen. */
  final Map<Long, Set<Long>> campaignsSeen = new HashMap<>();

  private TownApi(Store store) {
    this.store = store;
    this.accounts = new Accounts(store);
    this.catalog = new Catalog(store);
    this.bookings = new Bookings(store);
  }

  /** Adds every route of API A to the router. */
  public static void register(Router router, Store store) {
    TownApi api = new TownApi(store);
    api.points = new TownPoints(api);
    api.nails = new TownCatalog(api);
    api.routes(router);
    api.nails.routes(router);
    new TownBooking(api).routes(router);
    api.points.routes(router);
  }

  // plumbing shared by the route classes

  /** Wraps a handler so that the store's refusals become API A errors. */
  static Handler h(Handler handler) {
    return r -> {
      try {
        return handler.handle(r);
      } catch (DomainException e) {
        throw fromDomain(e);
      }
    };
  }

  static ApiException fromDomain(DomainException e) {
    switch (e.kind) {
      case NOT_FOUND: return err(404, "404", e.getMessage());
      case UNAUTHORIZED: return err(400, "1001", e.getMessage());
      case FORBIDDEN: return err(403, "403", e.getMessage());
      case DUPLICATE: return err(409, "409", e.getMessage());
      case SEAT_FULL:
      case NAILIST_BUSY:
      case DATE_INVALID:
      case TOO_LATE: return err(400, "1021", e.getMessage());
      case SECTION_CONFLICT: return err(400, "1011", e.getMessage());
      case POINTS: return err(400, "1022", e.getMessage());
      default: return err(400, "400", e.getMessage());
    }
  }

  static ApiException err(int status, String code, String message) {
    JsonObject e = new JsonObject();
    e.addProperty("code", code);
    e.addProperty("message", message);
    JsonArray list = new JsonArray();
    list.add(e);
    JsonObject body = new JsonObject();
    body.addProperty("status", 0);
    body.add("error", list);
    return new ApiException(status, body);
  }

  Reply ok(Object body) {
    return ok(body, new JsonObject());
  }

  /** The envelope with the body and any extra top-level keys. */
  Reply ok(Object body, JsonObject extra) {
    JsonObject o = new JsonObject();
    o.addProperty("status", 1);
    put(o, "body", body);
    for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
    return Reply.json(200, o, gson);
  }

  /** A JSON object from key/value pairs; null values are left out. */
  static JsonObject o(Object... kv) {
    JsonObject j = new JsonObject();
    for (int i = 0; i + 1 < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
    return j;
  }

  static void put(JsonObject j, String key, Object v) {
    if (v == null) return;
    if (v instanceof JsonElement) j.add(key, (JsonElement) v);
    else if (v instanceof Number) j.addProperty(key, (Number) v);
    else if (v instanceof Boolean) j.addProperty(key, (Boolean) v);
    else if (v instanceof Collection) j.add(key, arr((Collection<?>) v));
    else j.addProperty(key, v.toString());
  }

  static JsonArray arr(Collection<?> values) {
    JsonArray a = new JsonArray();
    for (Object v : values) {
      if (v == null) a.add((JsonElement) null);
      else if (v instanceof JsonElement) a.add((JsonElement) v);
      else if (v instanceof Number) a.add((Number) v);
      else if (v instanceof Boolean) a.add((Boolean) v);
      else a.add(v.toString());
    }
    return a;
  }

  /** A Cake-style page: {"total":n,"data":[...]}. */
  static JsonObject page(Page<?> p, java.util.function.Function<Object, JsonElement> map) {
    JsonArray data = new JsonArray();
    for (Object x : p.items) data.add(map.apply(x));
    return o("total", p.total, "data", data);
  }

  static String p(Request r, String name) {
    String v = r.param(name);
    return v == null ? null : v.trim();
  }

  static boolean has(Request r, String name) {
    String v = p(r, name);
    return v != null && !v.isEmpty();
  }

  static long pl(Request r, String name, long def) {
    String v = p(r, name);
    try {
      return v == null || v.isEmpty() ? def : Long.parseLong(v);
    } catch (NumberFormatException e) {
      return def;
    }
  }

  static int pi(Request r, String name, int def) {
    return (int) pl(r, name, def);
  }

  /** A comma-separated list of ids ("1,3,5"); blanks and non-numbers are skipped. */
  static List<Long> ids(String csv) {
    List<Long> out = new ArrayList<>();
    if (csv == null) return out;
    for (String s : csv.split(",")) {
      try {
        if (!s.isBlank()) out.add(Long.parseLong(s.trim()));
      } catch (NumberFormatException e) {
        // not an id
      }
    }
    return out;
  }

  /** Page of a list from the "page" and "limit" parameters. */
  static <T> Page<T> paged(Request r, List<T> all, int defLimit) {
    return Page.of(all, pi(r, "page", 1), pi(r, "limit", defLimit));
  }

  /** The user of the request's session, or null for a guest. */
  User user(Request r) {
    return accounts.userOf(r.header(SESSION_HEADER), Token.SESSION);
  }

  /** The user of the request's session; 401 for a guest or a lost session. */
  User auth(Request r) {
    User u = user(r);
    if (u == null) throw err(401, "401", "ログインしてください。");
    return u;
  }

  static Long uid(User u) {
    return u == null ? null : u.id;
  }

  static long epoch(LocalDateTime t) {
    return t == null ? 0 : t.atZone(Store.ZONE).toEpochSecond();
  }

  static long epoch(LocalDate d) {
    return d == null ? 0 : epoch(d.atStartOfDay());
  }

  static String dateTime(LocalDateTime t) {
    return t == null ? null : Store.DATE_TIME.format(t);
  }

  /** The settings of API A in the seed's config ("town"). */
  JsonObject conf() {
    JsonObject t = store.config.getAsJsonObject("town");
    return t == null ? new JsonObject() : t;
  }

  JsonObject pointConf() {
    JsonObject t = store.config.getAsJsonObject("point");
    return t == null ? new JsonObject() : t;
  }

  static String str(JsonObject o, String key, String def) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
  }

  static int num(JsonObject o, String key, int def) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
  }

  // users

  /** The user object of API A; the token only where one is issued. */
  JsonObject userJson(User u, String token, boolean isNew) {
    Master pref = u.prefectureId == null ? null : Store.byId(store.prefectures, u.prefectureId);
    List<Long> survey = surveyChoices.get(u.id);
    int paid = 0;
    for (Booking b : store.bookings) if (b.userId == u.id && b.isPaid && !b.isCancel) paid++;
    int age = u.birthday == null ? 0 : java.time.Period.between(u.birthday, store.today()).getYears();
    return o("id", u.id, "code", u.code, "token", token, "line_id", u.lineId, "email", u.email,
        "name", u.name, "kana", u.kana, "sex", u.gender, "phone", u.phone,
        "birthday", u.birthday == null ? null : String.valueOf(epoch(u.birthday)),
        "post_code", u.zipcode, "prefecture_id", u.prefectureId == null ? 0 : u.prefectureId,
        "prefecture_name", pref == null ? null : pref.name, "address1", u.city, "address2", u.houseNumber,
        "is_magazine", u.isMagazine ? "1" : "0", "visit_element", String.valueOf(u.visitElement),
        "is_point_member", u.isPointMember, "point", points.balance(u.id, store.today()),
        "survey_nail_id", survey == null || survey.isEmpty() ? null : join(survey), "age", age,
        "total_order_paid", paid, "created", dateTime(u.createdAt), "is_new_user", isNew,
        "is_bm_unsubscribed", 0);
  }

  static String join(Collection<?> values) {
    StringBuilder sb = new StringBuilder();
    for (Object v : values) sb.append(sb.length() == 0 ? "" : ",").append(v);
    return sb.toString();
  }

  /** Logs the user in: a new session and the user object carrying its token. */
  Reply login(User u, boolean isNew) {
    u.lastLogin = store.now();
    return ok(userJson(u, accounts.issueSession(u).token, isNew));
  }

  /** Applies the profile fields present in the request (empty text clears). */
  void updateProfile(User u, Request r) {
    if (r.param("name") != null) u.name = p(r, "name");
    if (r.param("kana") != null) u.kana = p(r, "kana");
    if (r.param("sex") != null) u.gender = (int) pl(r, "sex", 0);
    if (r.param("birthday") != null) u.birthday = birthday(p(r, "birthday"));
    if (r.param("post_code") != null) u.zipcode = p(r, "post_code").replace("-", "");
    if (r.param("prefecture_id") != null) {
      long id = pl(r, "prefecture_id", 0);
      u.prefectureId = id > 0 ? id : null;
    }
    if (r.param("address1") != null) u.city = p(r, "address1");
    if (r.param("address2") != null) u.houseNumber = p(r, "address2");
    if (r.param("phone") != null) u.phone = p(r, "phone").replace("-", "");
    if (has(r, "email")) accounts.changeEmail(u, p(r, "email"));
    if (r.param("visit_element") != null) setVisitElement(u, pi(r, "visit_element", 0));
    if (r.param("is_magazine") != null) u.isMagazine = pl(r, "is_magazine", 0) == 1;
  }

  void setVisitElement(User u, int index) {
    u.visitElement = index;
    Master m = index > 0 && index <= store.visitElements.size() ? store.visitElements.get(index - 1) : null;
    u.question = m == null ? null : m.name;
  }

  /** A birthday as the app sends it: "yyyy-M-d", or unix seconds; null when blank. */
  static LocalDate birthday(String s) {
    if (s == null || s.isBlank()) return null;
    if (s.matches("-?\\d{6,}")) {
      return java.time.Instant.ofEpochSecond(Long.parseLong(s)).atZone(Store.ZONE).toLocalDate();
    }
    return Store.parseDate(s);
  }

  private void routes(Router router) {
    router.post("/users/login", h(r -> {
      User u;
      try {
        u = accounts.login(p(r, "email"), r.param("password"));
      } catch (DomainException e) {
        throw err(400, "1001", e.getMessage());
      }
      if (r.param("app_information") != null) u.appInformation = r.param("app_information");
      return login(u, false);
    }));
    router.post("/users/register", h(r -> {
      if (!has(r, "email") || r.param("password") == null || r.param("password").length() < 4) {
        throw err(400, "400", "メールアドレスとパスワードを入力してください。");
      }
      User u = accounts.create(p(r, "email"), r.param("password"), x -> {
        x.name = p(r, "name");
        x.kana = p(r, "kana");
        x.phone = p(r, "phone");
        x.isMagazine = pl(r, "is_magazine", 0) == 1;
      });
      setVisitElement(u, pi(r, "visit_element", 0));
      return login(u, true);
    }));
    router.post("/users/checkemail", h(r -> ok(store.userByEmail(p(r, "email")) != null ? 1 : 0)));
    Handler detail = h(r -> {
      User u = auth(r);
      if (pl(r, "id", u.id) != u.id) throw err(403, "403", "他のユーザーの情報は見られません。");
      return ok(userJson(u, null, false));
    });
    router.get("/users/detail", detail);
    router.post("/users/detail", detail);
    router.post("/mobile/users/updateprofile", h(r -> {
      User u = auth(r);
      updateProfile(u, r);
      return ok(userJson(u, null, false));
    }));
    router.post("/mobile/users/registerbeauty", h(r -> {
      // becoming a point member: the profile fields, then the register bonus once
      User u = auth(r);
      updateProfile(u, r);
      int bonus = 0;
      if (!u.isPointMember) {
        u.isPointMember = true;
        bonus = num(pointConf(), "register_bonus", 0);
        if (bonus > 0) points.earn(u.id, bonus, "ポイント会員登録ボーナス");
      }
      return ok(bonus);
    }));
    router.post("/users/fblogintoken", h(r -> {
      if (!has(r, "token")) throw err(400, "400", "Facebookのトークンがありません。");
      boolean[] created = new boolean[1];
      User u = accounts.byFacebookToken(p(r, "token"), created);
      if (r.param("app_information") != null) u.appInformation = r.param("app_information");
      return login(u, created[0]);
    }));
    router.post("/users/linelogin", h(r -> {
      String lineId = p(r, "userId");
      if (lineId == null || lineId.isEmpty()) throw err(400, "400", "LINEのユーザーIDがありません。");
      User me = user(r);
      User owner = Store.first(store.users, x -> !x.disabled && lineId.equals(x.lineId));
      if (me != null) {
        if (owner != null && owner.id != me.id) throw err(409, "409", "このLINEアカウントは別のユーザーに連携されています。");
        me.lineId = lineId;
        return ok(userJson(me, null, false));
      }
      boolean isNew = owner == null;
      if (isNew) {
        owner = accounts.create(null, null, x -> {
          x.lineId = lineId;
          x.name = p(r, "displayName");
        });
      }
      return login(owner, isNew);
    }));
    router.post("/mobile/users/forgetpassword", h(r -> {
      accounts.startReset(p(r, "email"));
      return ok(true);
    }));
    router.post("/mobile/users/checktoken", h(r -> {
      try {
        accounts.checkReset(null, p(r, "token"));
      } catch (DomainException e) {
        throw err(400, "1010", e.getMessage());
      }
      return ok(true);
    }));
    router.post("/mobile/users/updatepassword", h(r -> {
      String pw = r.param("password");
      if (pw == null || pw.length() < 4) throw err(400, "400", "パスワードは4文字以上で入力してください。");
      User u;
      try {
        u = accounts.finishReset(p(r, "email"), p(r, "token"), pw);
      } catch (DomainException e) {
        if (e.kind == DomainException.Kind.INVALID) throw err(400, "1010", e.getMessage());
        throw e;
      }
      return login(u, false);
    }));
    router.post("/users/changemail", h(r -> {
      User u = auth(r);
      String email = has(r, "new_email") ? p(r, "new_email") : p(r, "email");
      if (email == null || email.isEmpty()) throw err(400, "400", "メールアドレスを入力してください。");
      if (!Store.checkPassword(u.passwordHash, r.param("password"))) throw err(400, "1001", "パスワードが正しくありません。");
      accounts.changeEmail(u, email);
      return ok(userJson(u, null, false));
    }));
    router.post("/users/quit", h(r -> {
      User u = auth(r);
      accounts.withdraw(u, p(r, "reason"));
      return ok(1);
    }));
    router.post("/userqrlogins/update", h(r -> {
      User u = auth(r);
      String token = has(r, "qr_token") ? p(r, "qr_token") : p(r, "token");
      if (token == null || token.isEmpty()) throw err(400, "400", "QRコードが読み取れません。");
      store.log("qrlogin", o("token", token, "user_id", u.id, "approved_at", dateTime(store.now())));
      return ok(1);
    }));

    // push registrations and settings
    router.post("/usernotifications/register", h(r -> {
      String regid = p(r, "regid");
      if (regid == null || regid.isEmpty()) throw err(400, "400", "regid がありません。");
      Device d = Store.first(store.devices, x -> regid.equals(x.regid));
      if (d == null) {
        d = new Device();
        d.regid = regid;
        store.devices.add(d);
      }
      User u = user(r);
      if (u != null) d.userId = u.id;
      return ok(1);
    }));
    router.post("/usernotifications/unregister", h(r -> {
      String regid = p(r, "regid");
      boolean removed = store.devices.removeIf(x -> x.regid != null && x.regid.equals(regid));
      return ok(removed ? 1 : 0);
    }));
    router.post("/mobile/usersettings/all", h(r -> {
      User u = auth(r);
      JsonArray list = new JsonArray();
      list.add(o("name", "send_reminder_email", "value", u.mailReminder ? 1 : 0));
      list.add(o("name", "send_reminder_fastnailice", "value", u.pushReminder ? 1 : 0));
      list.add(o("name", "send_magazine_email", "value", u.isMagazine ? 1 : 0));
      return ok(list);
    }));
    router.post("/usersettings/update", h(r -> {
      User u = auth(r);
      boolean on = pl(r, "value", 0) == 1;
      String name = p(r, "name");
      if ("send_reminder_email".equals(name)) u.mailReminder = on;
      else if ("send_reminder_fastnailice".equals(name)) u.pushReminder = on;
      else if ("send_magazine_email".equals(name)) u.isMagazine = on;
      else throw err(400, "400", "設定項目が正しくありません。");
      return ok(1);
    }));
    router.post("/versions/check", h(r -> {
      JsonObject v = store.config.getAsJsonObject("app_version");
      if (v == null) v = new JsonObject();
      int latest = num(v, "latest_version_code", 0);
      boolean force = v.has("force_update") && v.get("force_update").getAsBoolean()
          && pl(r, "current_version_code", 0) < latest;
      return ok(o("latest_version_code", latest, "version_name", str(v, "version_name", ""),
          "force_update", force ? 1 : 0));
    }));

    // news, campaigns, outside content, contact
    router.post("/mobile/news/list", h(r -> {
      List<News> list = Store.where(store.news, n -> (pl(r, "disable", 0) == 1 || !n.disabled)
          && (n.publishDate == null || !n.publishDate.isAfter(store.today())));
      java.util.Comparator<News> c = java.util.Comparator.comparing((News n) -> n.publishDate,
          java.util.Comparator.nullsFirst(java.util.Comparator.naturalOrder())).thenComparingLong(n -> n.id);
      list.sort("publish_date-asc".equalsIgnoreCase(p(r, "sort")) ? c : c.reversed());
      return ok(page(paged(r, list, 10), x -> {
        News n = (News) x;
        return o("id", n.id, "title", n.title, "publish_date", n.publishDate == null ? null : n.publishDate.toString());
      }));
    }));
    router.get("/campaigns/popup", h(r -> {
      User u = user(r);
      Set<Long> seen = u == null ? Set.of() : campaignsSeen.getOrDefault(u.id, Set.of());
      JsonArray list = new JsonArray();
      for (standin.store.Campaign c : store.campaigns) {
        if (c.popup && !seen.contains(c.id)) list.add(campaignJson(c));
      }
      return ok(list);
    }));
    router.post("/campaigns/detail", h(r -> {
      standin.store.Campaign c = Store.byId(store.campaigns, pl(r, "id", 0));
      if (c == null) throw err(404, "404", "キャンペーンが見つかりません。");
      User u = user(r);
      if ("1".equals(p(r, "write_log_view"))) {
        store.log("campaign_view", o("campaign_id", c.id, "user_id", uid(u), "at", dateTime(store.now())));
        if (u != null) campaignsSeen.computeIfAbsent(u.id, k -> new HashSet<>()).add(c.id);
      }
      return ok(campaignJson(c));
    }));
    router.post("/externalcontents/detail", h(r -> {
      standin.store.ExternalContent c = Store.byId(store.externalContents, pl(r, "id", 0));
      if (c == null) throw err(404, "404", "コンテンツが見つかりません。");
      JsonArray list = new JsonArray();
      list.add(o("title", c.title, "url", c.url));
      return ok(list);
    }));
    router.post("/contacts/addupdate", h(r -> {
      if (!has(r, "email") || !has(r, "content")) throw err(400, "400", "メールアドレスとお問い合わせ内容を入力してください。");
      User u = user(r);
      store.log("contact", o("user_id", uid(u), "name", p(r, "name"), "email", p(r, "email"),
          "subject", p(r, "subject"), "content", r.param("content"), "is_send_email", p(r, "is_send_email"),
          "app_information", r.param("app_information"), "created", dateTime(store.now())));
      if ("1".equals(p(r, "is_send_email"))) {
        store.log("mail", o("to", p(r, "email"), "subject", "お問い合わせを受け付けました", "content", r.param("content")));
      }
      return ok(1);
    }));
  }

  JsonObject campaignJson(standin.store.Campaign c) {
    return o("id", c.id, "name", c.name, "type", c.type, "image_url", c.image, "url", c.url);
  }

  /** Parses a JSON object sent as a form field (json_hand, json_foot, User); empty when absent. */
  static JsonObject jsonField(Request r, String name) {
    String s = r.param(name);
    if (s == null || s.isBlank()) return null;
    try {
      JsonElement e = JsonParser.parseString(s);
      return e.isJsonObject() ? e.getAsJsonObject() : null;
    } catch (RuntimeException e) {
      throw err(400, "400", name + " is not JSON");
    }
  }
}
