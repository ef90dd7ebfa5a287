package standin.town;

import static standin.town.TownApi.dateTime;
import static standin.town.TownApi.epoch;
import static standin.town.TownApi.err;
import static standin.town.TownApi.h;
import static standin.town.TownApi.o;
import static standin.town.TownApi.p;
import static standin.town.TownApi.pi;
import static standin.town.TownApi.pl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import standin.http.Reply;
import standin.http.Request;
import standin.http.Router;
import standin.store.Beauty;
import standin.store.Booking;
import standin.store.BoughtItem;
import standin.store.MissionLog;
import standin.store.PointItem;
import standin.store.PointLog;
import standin.store.Shop;
import standin.store.Store;
import standin.store.Token;
import standin.store.User;

/**
 * API A's points and missions: the point ledger (balance, expiry, history, points usable at a date),
 * items to redeem, and the beauty-information missions (page views, the survey, photo uploads kept
 * in memory) that earn points. Earned points are spent oldest-expiry first.
 */
final class TownPoints {
  static final String EARNED = "earned";
  static final String USED = "used";

  private final TownApi api;
  private final Store store;
  /** The photos uploaded for capture missions, by mission log id. */
  final Map<Long, Request.Part> uploads = new HashMap<>();

  TownPoints(TownApi api) {
    this.api = api;
    this.store = api.store;
  }

  // the ledger

  private List<PointLog> logs(long userId) {
    List<PointLog> out = Store.where(store.pointLogs, l -> l.userId == userId);
    out.sort(Comparator.comparing((PointLog l) -> l.createdAt, Comparator.nullsFirst(Comparator.naturalOrder()))
        .thenComparingLong(l -> l.id));
    return out;
  }

  /** What is left of each earned row once the uses (except those of one order) are taken from it. */
  private Map<PointLog, Long> remaining(long userId, Long exceptOrder) {
    List<PointLog> all = logs(userId);
    List<PointLog> earned = Store.where(all, l -> l.point > 0);
    earned.sort(Comparator.comparing((PointLog l) -> l.expireDate, Comparator.nullsLast(Comparator.naturalOrder()))
        .thenComparingLong(l -> l.id));
    Map<PointLog, Long> left = new IdentityHashMap<>();
    for (PointLog e : earned) left.put(e, e.point);
    for (PointLog use : all) {
      if (use.point >= 0 || (exceptOrder != null && exceptOrder.equals(use.orderId))) continue;
      long need = -use.point;
      LocalDate on = use.createdAt == null ? null : use.createdAt.toLocalDate();
      for (PointLog e : earned) {
        if (need == 0) break;
        if (on != null && e.expireDate != null && e.expireDate.isBefore(on)) continue;
        long take = Math.min(need, left.get(e));
        left.put(e, left.get(e) - take);
        need -= take;
      }
    }
    return left;
  }

  private static boolean live(PointLog e, LocalDate at) {
    return e.expireDate == null || !e.expireDate.isBefore(at);
  }

  /** Points the user holds on that day. */
  long balance(long userId, LocalDate at) {
    return available(userId, at, null);
  }

  /** Points usable on that day, counting those an order being changed already uses. */
  long available(long userId, LocalDate at, Long orderId) {
    long sum = 0;
    for (Map.Entry<PointLog, Long> e : remaining(userId, orderId).entrySet()) if (live(e.getKey(), at)) sum += e.getValue();
    return sum;
  }

  long usedBy(long orderId) {
    long sum = 0;
    for (PointLog l : store.pointLogs) if (l.point < 0 && Long.valueOf(orderId).equals(l.orderId)) sum -= l.point;
    return sum;
  }

  void use(long userId, long orderId, long amount, String description) {
    add(userId, USED, -amount, null, description).orderId = orderId;
  }

  /** Gives back the points an order used (the order is changed or cancelled). */
  void releaseOrder(long orderId) {
    store.pointLogs.removeIf(l -> l.point < 0 && Long.valueOf(orderId).equals(l.orderId));
  }

  PointLog earn(long userId, long amount, String description) {
    int days = TownApi.num(api.conf(), "point_expire_days", 365);
    return add(userId, EARNED, amount, store.today().plusDays(days), description);
  }

  private PointLog add(long userId, String type, long point, LocalDate expire, String description) {
    PointLog l = new PointLog();
    l.id = store.nextId(store.pointLogs);
    l.userId = userId;
    l.type = type;
    l.point = point;
    l.expireDate = expire;
    l.description = description;
    l.createdAt = store.now();
    store.pointLogs.add(l);
    return l;
  }

  /** The history rows, newest first, each with the balance after it. */
  private JsonObject history(Request r, User u, Predicate<PointLog> which) {
    List<PointLog> all = logs(u.id);
    Map<PointLog, Long> after = new IdentityHashMap<>();
    long running = 0;
    for (PointLog l : all) {
      running += l.point;
      after.put(l, running);
    }
    List<PointLog> rows = Store.where(all, which);
    java.util.Collections.reverse(rows);
    return TownApi.page(TownApi.paged(r, rows, 10), x -> {
      PointLog l = (PointLog) x;
      PointItem item = l.pointItemId == null ? null : Store.byId(store.pointItems, l.pointItemId);
      Booking order = l.orderId == null ? null : store.booking(l.orderId);
      Shop shop = order == null ? null : store.shop(order.shopId);
      return o("id", l.id, "type", l.point > 0 ? 1 : 2, "order_id", l.orderId == null ? null : String.valueOf(l.orderId),
          "user_id", l.userId, "point_item_id", l.pointItemId, "point", Math.abs(l.point),
          "used_point", l.point < 0 ? -l.point : 0, "got_point", l.point > 0 ? l.point : 0,
          "expire_date", l.expireDate == null ? null : epoch(l.expireDate), "created", epoch(l.createdAt),
          "description", l.description, "link_token", l.linkToken, "qr_is_read", 0, "qr_is_completed", 0,
          "qr_is_canceled", 0, "remaining_points", after.get(l),
          "point_item_name", item != null ? item.name : l.point < 0 ? l.description : null,
          "point_get_name", l.point > 0 ? l.description : null, "shop_name", shop == null ? null : shop.name);
    });
  }

  private JsonObject pointModel(PointItem i, User u) {
    int bought = 0;
    for (BoughtItem b : store.boughtItems) if (b.itemId == i.id && u != null && b.userId == u.id) bought += b.quantity;
    int remain = i.limitQuantity == 0 ? 0 : Math.max(0, i.limitQuantity - bought);
    return o("id", i.id, "name", i.name, "description", i.description, "image_url", i.image, "point", i.point,
        "limit_quantity", i.limitQuantity, "remain_quantity", remain, "bought_quantity", bought);
  }

  // missions

  private boolean done(User u, Beauty b) {
    return u != null && Store.first(store.missionLogs, l -> l.userId == u.id && l.beautyId == b.id
        && ("complete".equals(l.kind) || "capture".equals(l.kind))) != null;
  }

  private static boolean active(Beauty b, LocalDate today) {
    return (b.startDate == null || !b.startDate.isAfter(today)) && (b.endDate == null || !b.endDate.isBefore(today));
  }

  /** The origin the request came to, for links back to this server. */
  private static String origin(Request r) {
    String host = r.header("host");
    return "http://" + (host == null ? "127.0.0.1" : host);
  }

  private JsonObject beautyJson(Beauty b, User u, Request r) {
    boolean survey = b.missionType == 2;
    String start = survey && u != null ? origin(r) + "/beauties/survey?id=" + b.id + "&token="
        + r.header(TownApi.SESSION_HEADER) : null;
    return o("id", b.id, "title", b.title, "description", b.description, "image_url", b.image,
        "detail_page_url", b.detailUrl, "start_mission_url", start, "mission_accomplish_url", start,
        "end_date", b.endDate == null ? 0 : epoch(b.endDate.plusDays(1)) - 1, "mission_type", b.missionType,
        "point", b.point > 0 ? String.valueOf(b.point) : null, "mission_complete_text", b.completeText,
        "mission_policy", b.policy, "mission_start_label", b.button,
        "is_done", done(u, b), "is_sent", u != null && Store.first(store.missionLogs,
            l -> l.userId == u.id && l.beautyId == b.id && "capture".equals(l.kind)) != null);
  }

  private Beauty beauty(long id) {
    Beauty b = Store.byId(store.beauties, id);
    if (b == null || !active(b, store.today())) throw err(404, "404", "ミッションが見つかりません。");
    return b;
  }

  /** Records a mission step; the first completion earns the mission's points. */
  private MissionLog complete(User u, Beauty b, String kind, boolean reported) {
    boolean first = !done(u, b);
    MissionLog l = new MissionLog();
    l.id = store.nextId(store.missionLogs);
    l.userId = u.id;
    l.beautyId = b.id;
    l.kind = kind;
    l.createdAt = store.now();
    l.reported = reported;
    if (first && b.point > 0) {
      l.pointsAwarded = b.point;
      earn(u.id, b.point, b.title);
    }
    store.missionLogs.add(l);
    return l;
  }

  private Reply missionAnswer(MissionLog l) {
    return api.ok(o("point", l.pointsAwarded, "is_done", true));
  }

  private static String html(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private Reply page(String title, String body) {
    return Reply.text(200, "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + html(title)
        + "</title></head><body><h1>" + html(title) + "</h1>" + body + "</body></html>", "text/html; charset=UTF-8");
  }

  void routes(Router router) {
    router.post("/userpointlogs/getpointexpire", h(r -> {
      User u = api.auth(r);
      LocalDate today = store.today();
      Map<PointLog, Long> left = remaining(u.id, null);
      PointLog next = null;
      for (Map.Entry<PointLog, Long> e : left.entrySet()) {
        PointLog l = e.getKey();
        if (e.getValue() > 0 && l.expireDate != null && live(l, today) && (next == null || l.expireDate.isBefore(next.expireDate))) next = l;
      }
      long expiring = 0;
      for (Map.Entry<PointLog, Long> e : left.entrySet()) {
        if (next != null && next.expireDate.equals(e.getKey().expireDate)) expiring += e.getValue();
      }
      JsonObject row = next == null ? null : o("id", String.valueOf(next.id), "user_id", String.valueOf(next.userId),
          "order_id", next.orderId == null ? null : String.valueOf(next.orderId), "type", next.type, "point", left.get(next),
          "expire_date", epoch(next.expireDate), "created", dateTime(next.createdAt), "is_displayed", "1");
      return api.ok(o("point", balance(u.id, today), "point_expire", expiring, "point_next_expire", row));
    }));
    router.post("/users/point", h(r -> api.ok(balance(api.auth(r).id, store.today()))));
    router.get("/userpointlogs/all", h(r -> api.ok(history(r, api.auth(r), l -> true))));
    router.get("/userpointlogs/saved", h(r -> api.ok(history(r, api.auth(r), l -> l.point > 0))));
    router.get("/userpointlogs/used", h(r -> api.ok(history(r, api.auth(r), l -> l.point < 0))));
    router.get("/mobile/pointitems/list", h(r -> {
      User u = api.user(r);
      List<PointItem> items = new ArrayList<>(store.pointItems);
      return api.ok(TownApi.page(TownApi.paged(r, items, 10), x -> pointModel((PointItem) x, u)));
    }));
    router.get("/mobile/pointitems/detail", h(r -> {
      PointItem i = Store.byId(store.pointItems, pl(r, "id", 0));
      if (i == null) throw err(404, "404", "アイテムが見つかりません。");
      return api.ok(pointModel(i, api.user(r)));
    }));
    router.post("/userboughtitems/addupdate", h(r -> {
      User u = api.auth(r);
      PointItem i = Store.byId(store.pointItems, pl(r, "point_item_id", 0));
      if (i == null) throw err(404, "404", "アイテムが見つかりません。");
      int quantity = pi(r, "quantity", 1);
      if (quantity < 1) throw err(400, "400", "数量が正しくありません。");
      JsonObject model = pointModel(i, u);
      if (i.limitQuantity > 0 && quantity > model.get("remain_quantity").getAsInt()) {
        throw err(400, "400", "交換できる数を超えています。");
      }
      if (i.point * quantity > balance(u.id, store.today())) throw err(400, "1022", "ポイントが足りません。");
      BoughtItem b = new BoughtItem();
      b.id = store.nextId(store.boughtItems);
      b.userId = u.id;
      b.itemId = i.id;
      b.quantity = quantity;
      b.linkToken = store.newSecret();
      b.url = b.linkToken;
      b.createdAt = store.now();
      store.boughtItems.add(b);
      PointLog l = add(u.id, USED, -i.point * quantity, null, i.name);
      l.pointItemId = i.id;
      l.linkToken = b.linkToken;
      // the new balance and the QR text to show
      return api.ok(o("point", balance(u.id, store.today()), "url", b.url));
    }));

    // missions
    router.get("/beauties/all", h(r -> {
      User u = api.user(r);
      JsonArray a = new JsonArray();
      for (Beauty b : store.beauties) if (active(b, store.today())) a.add(beautyJson(b, u, r));
      return api.ok(a);
    }));
    router.post("/beauties/detail", h(r -> {
      User u = api.user(r);
      Beauty b = beauty(pl(r, "id", 0));
      if ("1".equals(p(r, "write_log_view"))) {
        store.log("beauty_view", o("beauty_id", b.id, "user_id", TownApi.uid(u), "at", dateTime(store.now())));
      }
      return api.ok(beautyJson(b, u, r));
    }));
    router.post("/userbeautyviewlogs/add", h(r -> {
      User u = api.auth(r);
      Beauty b = beauty(pl(r, "beauty_id", 0));
      Request.Part photo = r.files.get("image_url");
      if (photo == null) {
        if (b.missionType > 1) throw err(400, "400", "このミッションは写真の投稿が必要です。");
        return missionAnswer(complete(u, b, "complete", true));
      }
      if (photo.bytes.length == 0) throw err(400, "400", "写真がありません。");
      MissionLog l = complete(u, b, "capture", true);
      l.nickname = p(r, "nickname");
      l.comment = r.param("comment");
      uploads.put(l.id, photo);
      return missionAnswer(l);
    }));
    router.post("/userpointlogs/check", h(r -> {
      User u = api.auth(r);
      if (pl(r, "login_user_id", u.id) != u.id) throw err(403, "403", "他のユーザーのポイントは確認できません。");
      int sum = 0;
      for (MissionLog l : store.missionLogs) {
        if (l.userId == u.id && !l.reported) {
          sum += l.pointsAwarded;
          l.reported = true;
        }
      }
      return api.ok(sum);
    }));
    // the survey page of survey missions (the app opens start_mission_url in its WebView)
    router.get("/beauties/survey", h(r -> {
      User u = api.accounts.userOf(p(r, "token"), Token.SESSION);
      Beauty b = beauty(pl(r, "id", 0));
      if (u == null) return page(b.title, "<p>ログインしてください。</p>");
      if (done(u, b)) return page(b.title, "<p>回答済みです。</p>");
      return page(b.title, "<form method=\"post\" action=\"/beauties/survey\">"
          + "<input type=\"hidden\" name=\"id\" value=\"" + b.id + "\"><input type=\"hidden\" name=\"token\" value=\""
          + html(p(r, "token")) + "\"><p>" + html(b.description) + "</p><p>満足度：<select name=\"rating\">"
          + "<option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select></p>"
          + "<p><textarea name=\"comment\"></textarea></p><p><button type=\"submit\">回答する</button></p></form>");
    }));
    router.post("/beauties/survey", h(r -> {
      User u = api.accounts.userOf(p(r, "token"), Token.SESSION);
      Beauty b = beauty(pl(r, "id", 0));
      if (u == null) throw err(401, "401", "ログインしてください。");
      if (b.missionType != 2) throw err(400, "400", "アンケートではありません。");
      if (!done(u, b)) {
        MissionLog l = complete(u, b, "complete", false);
        l.comment = r.param("comment");
        store.log("survey", o("beauty_id", b.id, "user_id", u.id, "rating", p(r, "rating"), "comment", r.param("comment"),
            "at", dateTime(store.now())));
      }
      return page(b.title, "<p>" + html(b.completeText) + "</p>");
    }));
  }
}
