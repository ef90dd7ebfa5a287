package standin.town;

import static standin.town.TownApi.dateTime;
import static standin.town.TownApi.epoch;
import static standin.town.TownApi.err;
import static standin.town.TownApi.h;
import static standin.town.TownApi.has;
import static standin.town.TownApi.o;
import static standin.town.TownApi.p;
import static standin.town.TownApi.pi;
import static standin.town.TownApi.pl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import standin.http.Handler;
import standin.http.Request;
import standin.http.Router;
import standin.store.Area;
import standin.store.Booking;
import standin.store.Bookings;
import standin.store.DomainException;
import standin.store.Master;
import standin.store.Nail;
import standin.store.Nailist;
import standin.store.Shop;
import standin.store.ShopItem;
import standin.store.Store;
import standin.store.User;

/**
 * API A's booking: the order configuration (/mobile/config), shops by region, bookable areas,
 * nailists, the 7-day calendar from the shops' hours less the bookings made, and adding, listing,
 * showing and cancelling orders. The order form's menu, nail-off, nail-type, length and
 * add-length choices are indexes into the config's arrays (index 0 = "not chosen").
 */
final class TownBooking {
  private static final String NOT_CHOSEN = "選択してください";
  private static final int DAYS = 7;

  private final TownApi api;
  private final Store store;
  private final Bookings bookings;
  /** The problem and request texts of each order part (API B sees them joined as its requests). */
  private final Map<Booking.Part, String[]> notes = new IdentityHashMap<>();

  TownBooking(TownApi api) {
    this.api = api;
    this.store = api.store;
    this.bookings = api.bookings;
  }

  // the order form's choices

  private List<JsonObject> menu() {
    List<JsonObject> out = new ArrayList<>();
    JsonArray a = api.conf().getAsJsonArray("order_menu");
    if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
    return out;
  }

  /** The store services of a menu id of the form (empty when unknown). */
  private List<Integer> menuServices(long menuId) {
    for (JsonObject m : menu()) {
      if (m.get("id").getAsLong() == menuId) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("services")) out.add(e.getAsInt());
        return out;
      }
    }
    return new ArrayList<>();
  }

  /** The menu id whose services are exactly these, or 0. */
  private long menuOf(List<Integer> services) {
    for (JsonObject m : menu()) {
      long id = m.get("id").getAsLong();
      if (new LinkedHashSet<>(menuServices(id)).equals(new LinkedHashSet<>(services))) return id;
    }
    return 0;
  }

  /** Nail-off choices: the nail-off items every shop has. */
  private List<ShopItem> offItems() {
    return Store.where(store.shopItems, i -> i.shopId == 0 && i.section == 1);
  }

  private ShopItem addLengthItem() {
    return Store.byId(store.shopItems, TownApi.num(api.conf(), "add_length_item_id", 0));
  }

  private int addLengthMax() {
    return TownApi.num(api.conf(), "add_length_max", 10);
  }

  private static String yen(long v) {
    return "¥" + String.format("%,d", v);
  }

  private static long noTax(long taxed) {
    return Math.round(taxed / (1 + Store.TAX_RATE));
  }

  /** The body of /mobile/config: the order form's arrays and the app's settings. */
  private JsonObject config(User u) {
    JsonObject conf = api.conf();
    JsonObject point = api.pointConf();
    List<String> service = new ArrayList<>(List.of(NOT_CHOSEN));
    List<String> serviceId = new ArrayList<>(List.of("0"));
    for (JsonObject m : menu()) {
      service.add(m.get("name").getAsString());
      serviceId.add(m.get("id").getAsString());
    }
    List<String> off = new ArrayList<>(List.of(NOT_CHOSEN));
    List<String> offPrice = new ArrayList<>(List.of(""));
    List<Long> offValue = new ArrayList<>(List.of(0L));
    List<Long> offNoTax = new ArrayList<>(List.of(0L));
    for (ShopItem i : offItems()) {
      off.add(i.name);
      offPrice.add(yen(i.taxedPrice));
      offValue.add(i.taxedPrice);
      offNoTax.add(noTax(i.taxedPrice));
    }
    List<String> add = new ArrayList<>(List.of("なし"));
    List<String> addPrice = new ArrayList<>(List.of("---"));
    List<Long> addValue = new ArrayList<>(List.of(0L));
    List<Long> addNoTax = new ArrayList<>(List.of(0L));
    ShopItem addItem = addLengthItem();
    for (int n = 1; addItem != null && n <= addLengthMax(); n++) {
      add.add(n + "本");
      addPrice.add(yen(addItem.taxedPrice * n));
      addValue.add(addItem.taxedPrice * n);
      addNoTax.add(noTax(addItem.taxedPrice * n));
    }
    Booking next = null;
    if (u != null) {
      for (Booking b : bookings.upcoming(u.id)) {
        if (!b.isCancel) {
          next = b;
          break;
        }
      }
    }
    Shop nextShop = next == null ? null : store.shop(next.shopId);
    final Booking top = next;
    return o("unit_point", TownApi.num(point, "unit_point", 1), "change_rate", TownApi.num(point, "change_rate", 1),
        "contact_subject", conf.get("contact_subject"),
        "order_service", service, "order_service_id", serviceId,
        "order_off_nails", off, "order_off_nails_price", offPrice, "order_off_nails_price_value", offValue,
        "order_off_nails_price_value_no_tax", offNoTax,
        "order_nail_type", names(store.nailShapes), "order_nail_length", names(store.nailLengths),
        "order_nail_add_length", add, "order_nail_add_length_price", addPrice,
        "order_nail_add_length_price_value", addValue, "order_nail_add_length_price_value_no_tax", addNoTax,
        "user_visit_element", names(store.visitElements),
        "register_mm_image_url", conf.get("register_mm_image_url"),
        "register_mm_label_text_ok", conf.get("register_mm_label_text_ok"),
        "register_mm_label_text_cancel", conf.get("register_mm_label_text_cancel"),
        "top_ordercheck", top == null ? null : o("id", top.id, "reservation_date", epoch(top.start),
            "shop_name", nextShop == null ? null : nextShop.name,
            "has_nail", top.parts.stream().anyMatch(x -> x.nailId != null) ? 1 : 0),
        "top_ordercheck_popup_is_enable", conf.get("top_ordercheck_popup_is_enable"),
        "top_ordercheck_popup_image_url", conf.get("top_ordercheck_popup_image_url"));
  }

  private static List<String> names(List<Master> masters) {
    List<String> out = new ArrayList<>(List.of(NOT_CHOSEN));
    for (Master m : masters) out.add(m.name);
    return out;
  }

  private static Long masterAt(List<Master> masters, int index) {
    return index > 0 && index <= masters.size() ? masters.get(index - 1).id : null;
  }

  private static int indexOf(List<Master> masters, Long id) {
    for (int i = 0; id != null && i < masters.size(); i++) if (masters.get(i).id == id) return i + 1;
    return 0;
  }

  // shops

  private static String hhmm(String t) {
    return t.length() == 4 ? "0" + t : t;
  }

  /** A shop in API A's shape; the times as "HH:mm", or as the number HHmm when asked. */
  JsonObject shopJson(Shop s, boolean intTimes) {
    Area area = Store.byId(store.areas, s.areaId);
    Object open = intTimes ? (Object) Integer.parseInt(hhmm(s.openTime).replace(":", "")) : hhmm(s.openTime);
    Object close = intTimes ? (Object) Integer.parseInt(hhmm(s.closeTime).replace(":", "")) : hhmm(s.closeTime);
    return o("id", s.id, "name", s.name, "phone", s.phone, "address", s.address, "zipcode", s.zipcode,
        "workingtime", s.businessHours, "offday", s.holiday, "image_url", s.image, "map_url", s.mapUrl,
        "map_image_url", s.image, "is_designate", s.isDesignate ? 1 : 0,
        "is_plus", s.shopType == Bookings.TYPE_PLUS ? 1 : 0, "is_loco", s.shopType == Bookings.TYPE_LOCO ? 1 : 0,
        "is_junior", s.shopType == Bookings.TYPE_JUNIOR ? 1 : 0, "reservation_interval", s.reservationInterval,
        "max_seat", s.maxSeat, "hp_max_seat", s.hpMaxSeat, "open_time", open, "close_time", close,
        "area_id", s.areaId, "area_name", area == null ? null : area.name, "region", s.regionId,
        "prefecture_id", s.prefectureId);
  }

  private List<Shop> shopsOf(Area a) {
    List<Shop> out = Store.where(store.shops, s -> !s.disabled && s.areaId == a.id);
    out.sort(Comparator.comparingLong(s -> s.id));
    return out;
  }

  // the calendar

  /** Services of a calendar or order request: the menu's, else those of the design's section. */
  private List<Integer> services(Request r, Nail nail) {
    List<Integer> s = menuServices(pl(r, "service", 0));
    if (s.isEmpty()) s.add(nail != null && nail.hfSection == 2 ? 4 : 1);
    return s;
  }

  private JsonArray calendar(Request r, User u) {
    Shop shop = bookings.shop(pl(r, "shop_id", 0));
    LocalDate from = store.today();
    if (has(r, "year") && has(r, "month") && has(r, "date_from")) {
      try {
        from = LocalDate.of(pi(r, "year", 0), pi(r, "month", 0), pi(r, "date_from", 0));
      } catch (java.time.DateTimeException e) {
        throw err(400, "400", "日付が正しくありません。");
      }
    }
    Nail nail = has(r, "nail_id") ? store.nail(pl(r, "nail_id", 0)) : null;
    List<Integer> services = services(r, nail);
    int duration = bookings.duration(services, shop.reservationInterval);
    Long nailistId = has(r, "nailist_id") && pl(r, "nailist_id", 0) > 0 ? pl(r, "nailist_id", 0) : null;
    Long exclude = null;
    if (has(r, "order_id") && u != null) {
      Booking b = store.booking(pl(r, "order_id", 0));
      if (b != null && b.userId == u.id) exclude = b.id;
    }
    boolean lastSeat = "1".equals(p(r, "is_enable_display_last_seat"));
    boolean juniorOk = nail == null || nail.taxedPrice() <= Bookings.JUNIOR_MAX_PRICE;
    JsonArray days = new JsonArray();
    for (int d = 0; d < DAYS; d++) {
      LocalDate day = from.plusDays(d);
      JsonArray block = new JsonArray();
      for (LocalTime t : Bookings.slotTimes(shop)) {
        LocalDateTime start = day.atTime(t);
        int status;
        JsonArray vacancy = new JsonArray();
        if (bookings.timeProblem(shop, start, duration) != null) {
          status = 5;
        } else {
          int free = bookings.freeSeats(shop, start, duration, nailistId, exclude);
          if (free == 0) {
            status = 1;
            for (Shop other : store.shops) {
              if (other.id == shop.id || other.disabled || other.areaId != shop.areaId || !bookings.offersAll(other, services)
                  || (other.shopType == Bookings.TYPE_JUNIOR && !juniorOk)) continue;
              int otherDuration = bookings.duration(services, other.reservationInterval);
              if (bookings.available(other, start, otherDuration, null, exclude) > 0) vacancy.add(o("id", other.id, "name", other.name));
            }
          } else {
            status = free == 1 && lastSeat ? 6 : 0;
          }
        }
        block.add(o("time", t.toString(), "status", status, "shop_vacancy", vacancy));
      }
      days.add(o("date", day.toString(), "block", block));
    }
    return days;
  }

  // orders

  /** The sections (1 hand, 2 foot) of a booking's parts. */
  private static Set<Integer> sections(Booking b) {
    Set<Integer> out = new LinkedHashSet<>();
    for (Booking.Part p : b.parts) out.add(p.hfSection);
    return out;
  }

  private static int hfSection(Booking b) {
    Set<Integer> s = sections(b);
    return s.size() > 1 ? 3 : s.isEmpty() ? 1 : s.iterator().next();
  }

  /** 1011 when the user already has an upcoming order for one of these sections. */
  private void checkSections(long userId, Set<Integer> wanted, Long excludeId) {
    for (Booking b : bookings.upcoming(userId)) {
      if (b.isCancel || (excludeId != null && b.id == excludeId)) continue;
      for (Integer s : sections(b)) {
        if (wanted.contains(s)) throw err(400, "1011", "同じ部位のご予約が既にあります。");
      }
    }
  }

  /** One part of an order from the form (or from json_hand / json_foot). */
  private Booking.Part part(Shop shop, JsonObject f, int defaultSection) {
    Booking.Part part = new Booking.Part();
    long nailId = longOf(f, "nail_id");
    Nail nail = nailId > 0 ? store.nail(nailId) : null;
    if (nailId > 0 && (nail == null || nail.disabled)) throw err(404, "404", "デザインが見つかりません。");
    part.nailId = nail == null ? null : nail.id;
    part.hfSection = nail == null ? defaultSection : nail.hfSection;
    int type = (int) longOf(f, "nail_type");
    part.nailType = type;
    part.nailShape = masterAt(store.nailShapes, type);
    part.nailLength = masterAt(store.nailLengths, (int) longOf(f, "nail_length"));
    int off = (int) longOf(f, "off_nails");
    List<ShopItem> offs = offItems();
    if (off > 0 && off <= offs.size()) part.items.add(item(offs.get(off - 1).id, 1));
    int add = (int) longOf(f, "nail_add_length");
    part.nailAddLength = add;
    if (add > 0 && addLengthItem() != null) part.items.add(item(addLengthItem().id, Math.min(add, addLengthMax())));
    String problem = textOf(f, "problem");
    String request = textOf(f, "request");
    part.requests = String.join("\n", List.of(problem, request)).trim();
    notes.put(part, new String[] {problem, request});
    return part;
  }

  private static Booking.Item item(long id, int quantity) {
    Booking.Item i = new Booking.Item();
    i.itemId = id;
    i.quantity = quantity;
    return i;
  }

  private static long longOf(JsonObject f, String key) {
    try {
      String v = textOf(f, key);
      return v.isEmpty() ? 0 : Long.parseLong(v);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static String textOf(JsonObject f, String key) {
    return f.has(key) && !f.get(key).isJsonNull() ? f.get(key).getAsString().trim() : "";
  }

  /** The form's plain fields as a JSON object (the shape of json_hand / json_foot). */
  private static JsonObject formPart(Request r) {
    JsonObject f = new JsonObject();
    for (String k : List.of("nail_id", "off_nails", "nail_type", "nail_length", "nail_add_length", "problem", "request")) {
      if (r.param(k) != null) f.addProperty(k, r.param(k));
    }
    return f;
  }

  /** Creates or changes an order from the form of /orders/add; answers the new point balance. */
  private JsonObject addOrder(Request r) {
    User u = api.user(r);
    JsonObject guest = TownApi.jsonField(r, "User");
    if (u == null && guest == null) throw err(401, "401", "ログインしてください。");
    Booking existing = null;
    if (has(r, "order_id")) {
      if (u == null) throw err(401, "401", "ログインしてください。");
      existing = bookings.own(u.id, pl(r, "order_id", 0));
    }
    Shop shop = bookings.shop(has(r, "shop_id") ? pl(r, "shop_id", 0) : existing == null ? 0 : existing.shopId);
    Booking draft = new Booking();
    draft.shopId = shop.id;
    draft.nailistId = pl(r, "nailist_id", 0) > 0 ? pl(r, "nailist_id", 0) : null;
    draft.orderedMethodType = "date".equals(p(r, "method_type")) ? 1 : "design".equals(p(r, "method_type")) ? 2 : 0;
    LocalDateTime start = Store.parseDateTime(p(r, "reservation_date"));
    if (start == null && existing != null && "1".equals(p(r, "no_check_reservation_date"))) start = existing.start;
    if (start == null) throw err(400, "1021", "日時が正しくありません。");
    draft.start = start;
    JsonObject hand = TownApi.jsonField(r, "json_hand");
    JsonObject foot = TownApi.jsonField(r, "json_foot");
    List<Integer> services = menuServices(pl(r, "service", 0));
    if (hand != null || foot != null) {
      Booking.Part a = hand == null ? null : part(shop, hand, 1);
      Booking.Part b = foot == null ? null : part(shop, foot, a != null && a.hfSection == 1 ? 2 : 1);
      if (a != null && b != null && a.hfSection == b.hfSection) {
        if (b.nailId == null) b.hfSection = 3 - a.hfSection;
        else if (a.nailId == null) a.hfSection = 3 - b.hfSection;
        else throw err(400, "1011", "ハンドとフットのデザインを1つずつ選んでください。");
      }
      if (a != null) draft.parts.add(a);
      if (b != null) draft.parts.add(b);
    } else {
      Set<Integer> menuSections = new LinkedHashSet<>();
      for (Integer s : services) {
        standin.store.Service sv = Store.byId(store.services, s);
        if (sv != null) menuSections.add(sv.section);
      }
      Booking.Part a = part(shop, formPart(r), menuSections.isEmpty() ? 1 : menuSections.iterator().next());
      draft.parts.add(a);
      if (menuSections.size() > 1) {
        Booking.Part b = new Booking.Part();
        b.hfSection = 3 - a.hfSection;
        draft.parts.add(b);
      }
    }
    draft.parts.sort(Comparator.comparingInt(x -> x.hfSection));
    if (services.isEmpty()) {
      for (Booking.Part x : draft.parts) services.add(x.hfSection == 2 ? 4 : 1);
    }
    draft.services = services;
    Set<Integer> wanted = new LinkedHashSet<>();
    for (Booking.Part x : draft.parts) wanted.add(x.hfSection);
    long fnPoint = Math.max(0, pl(r, "fn_point", 0));

    if (u == null) {
      // a guest: the booking creates the account
      String email = textOf(guest, "email");
      String password = textOf(guest, "password");
      if (email.isEmpty() || password.length() < 4) throw err(400, "400", "メールアドレスとパスワードを入力してください。");
      if (fnPoint > 0) throw err(400, "1022", "ポイントは使えません。");
      User created = api.accounts.create(email, password, x -> {
        x.name = textOf(guest, "name");
        x.kana = textOf(guest, "kana");
        x.phone = textOf(guest, "phone");
        x.isMagazine = "1".equals(textOf(guest, "is_magazine"));
      });
      api.setVisitElement(created, (int) longOf(guest, "visit_element"));
      draft.userId = created.id;
      try {
        bookings.book(draft);
      } catch (RuntimeException e) {
        store.users.remove(created);
        throw e;
      }
      return bookedBody(draft, created);
    }

    checkSections(u.id, wanted, existing == null ? null : existing.id);
    long available = api.points.available(u.id, start.toLocalDate(), existing == null ? null : existing.id);
    if (fnPoint > available) throw err(400, "1022", "ご利用可能なポイントを超えています。");
    draft.userId = u.id;
    Booking saved;
    if (existing == null) {
      saved = bookings.book(draft);
    } else {
      saved = bookings.change(existing, draft);
      api.points.releaseOrder(saved.id);
    }
    saved.fnPointUsed = fnPoint;
    if (fnPoint > 0) api.points.use(u.id, saved.id, fnPoint, "ご予約でのポイント利用");
    return bookedBody(saved, u);
  }

  private JsonObject bookedBody(Booking b, User u) {
    return o("order_id", b.id, "point", api.points.balance(u.id, store.today()));
  }

  private String[] note(Booking.Part part) {
    String[] n = notes.get(part);
    return n != null ? n : new String[] {"", part.requests == null ? "" : part.requests};
  }

  // the order's shapes

  private int offIndex(Booking.Part part) {
    List<ShopItem> offs = offItems();
    for (Booking.Item i : part.items) {
      for (int k = 0; k < offs.size(); k++) if (offs.get(k).id == i.itemId) return k + 1;
    }
    return 0;
  }

  private int addLengthIndex(Booking.Part part) {
    if (part.nailAddLength != null) return part.nailAddLength;
    ShopItem add = addLengthItem();
    for (Booking.Item i : part.items) if (add != null && i.itemId == add.id) return i.quantity;
    return 0;
  }

  private int typeIndex(Booking.Part part) {
    return part.nailType != null ? part.nailType : indexOf(store.nailShapes, part.nailShape);
  }

  private JsonObject orderItem(Booking b) {
    Shop s = store.shop(b.shopId);
    JsonArray nails = new JsonArray();
    for (Booking.Part part : b.parts) {
      Nail n = part.nailId == null ? null : store.nail(part.nailId);
      if (n == null) continue;
      nails.add(o("order_id", b.id, "nail_id", n.id, "photo_cd", n.photoCd, "image_url", n.image,
          "color", api.nails.colorNames(n), "design", api.nails.designNames(n), "price", n.priceNoTax,
          "totalPrice", n.taxedPrice(), "hf_section", n.hfSection, "coupon_type", n.couponType));
    }
    boolean started = b.isPaid || (!b.isCancel && !b.start.isAfter(store.now()));
    return o("order_id", b.id, "reservation_date", epoch(b.start), "total_price", b.totalNoTax,
        "total_tax_price", b.totalTaxed - b.totalNoTax, "start_date", started ? dateTime(b.start) : null,
        "shop_name", s.name, "shop_phone", s.phone, "shop_address", s.address, "shop_map_url", s.mapUrl,
        "hf_section", hfSection(b),
        "shop_open_time", Integer.parseInt(hhmm(s.openTime).replace(":", "")),
        "shop_close_time", Integer.parseInt(hhmm(s.closeTime).replace(":", "")),
        "shop_is_plus", s.shopType == Bookings.TYPE_PLUS ? 1 : 0, "shop_is_loco", s.shopType == Bookings.TYPE_LOCO ? 1 : 0,
        "is_cancel", b.isCancel ? 1 : 0, "is_paid", b.isPaid ? 1 : 0, "is_autocancel", b.isAutoCancel ? 1 : 0,
        "nails", nails);
  }

  private JsonObject orderDetail(Booking b, long fnPoint) {
    Shop s = store.shop(b.shopId);
    JsonArray nails = new JsonArray();
    JsonArray subs = new JsonArray();
    for (Booking.Part part : b.parts) {
      String[] note = note(part);
      subs.add(o("hf_section", String.valueOf(part.hfSection), "off_nails", String.valueOf(offIndex(part)),
          "nail_type", String.valueOf(typeIndex(part)), "nail_length", String.valueOf(indexOf(store.nailLengths, part.nailLength)),
          "nail_add_length", String.valueOf(addLengthIndex(part)), "problem", note[0], "request", note[1]));
      Nail n = part.nailId == null ? null : store.nail(part.nailId);
      if (n == null) continue;
      long charged = noTax(part.designPrice);
      nails.add(o("id", n.id, "order_id", b.id, "nail_id", n.id, "price", charged, "tax_price", part.designPrice - charged,
          "nail_photo_cd", n.photoCd, "nail_price", n.priceNoTax, "nail_tax_price", n.tax(), "hf_section", n.hfSection,
          "nail_image_url", n.image, "coupon_type", n.couponType));
    }
    JsonArray nailists = new JsonArray();
    Nailist nl = b.nailistId == null ? null : Store.byId(store.nailists, b.nailistId);
    if (nl != null) {
      nailists.add(o("nailist_id", nl.id, "name", nl.name, "code", nl.code, "nailist_image_url", nl.image,
          "order_id", b.id, "reservation_date", dateTime(b.start), "order_start_date", dateTime(b.start),
          "order_end_date", dateTime(b.end()), "disable", 0));
    }
    Booking.Part first = b.parts.isEmpty() ? new Booking.Part() : b.parts.get(0);
    String[] note = b.parts.isEmpty() ? new String[] {"", ""} : note(first);
    return o("id", b.id, "reservation_date", epoch(b.start), "shop_id", b.shopId, "shop", shopJson(s, false),
        "fn_point", fnPoint, "total_price", b.totalNoTax, "total_tax_price", b.totalTaxed - b.totalNoTax,
        "hf_section", hfSection(b), "service", menuOf(b.services), "off_nails", offIndex(first),
        "nail_type", typeIndex(first), "nail_length", indexOf(store.nailLengths, first.nailLength),
        "nail_add_length", addLengthIndex(first), "problem", note[0], "request", note[1],
        "nails", nails, "nailist", nailists, "suborders", b.parts.size() > 1 ? subs : new JsonArray());
  }

  void routes(Router router) {
    Handler config = h(r -> api.ok(config(api.user(r))));
    router.get("/mobile/config", config);
    router.post("/mobile/config", config);
    router.post("/areas/all", h(r -> {
      long region = pl(r, "region", 0);
      JsonArray areas = new JsonArray();
      for (Area a : store.areas) {
        if (region > 0 && a.regionId != region) continue;
        JsonObject area = o("id", a.id, "name", a.name);
        if (!"0".equals(p(r, "get_shop"))) {
          JsonArray shops = new JsonArray();
          for (Shop s : shopsOf(a)) shops.add(shopJson(s, false));
          area.add("shops", shops);
        }
        areas.add(area);
      }
      return api.ok(areas);
    }));
    router.post("/shops/detail", h(r -> api.ok(shopJson(bookings.shop(pl(r, "id", 0)), false))));
    router.post("/mobile/orders/element", h(r -> {
      User u = api.user(r);
      Nail nail = has(r, "nail_id") ? store.nail(pl(r, "nail_id", 0)) : null;
      Booking order = has(r, "order_id") && u != null ? store.booking(pl(r, "order_id", 0)) : null;
      if (order != null && order.userId != u.id) order = null;
      long dearest = nail == null ? 0 : nail.taxedPrice();
      if (order != null) {
        for (Booking.Part part : order.parts) {
          Nail n = part.nailId == null ? null : store.nail(part.nailId);
          if (n != null) dearest = Math.max(dearest, n.taxedPrice());
        }
      }
      JsonArray areas = new JsonArray();
      for (Area a : store.areas) {
        JsonArray shops = new JsonArray();
        for (Shop s : shopsOf(a)) {
          boolean juniorRefused = s.shopType == Bookings.TYPE_JUNIOR && dearest > Bookings.JUNIOR_MAX_PRICE;
          if (!juniorRefused || (order != null && order.shopId == s.id)) shops.add(shopJson(s, true));
        }
        if (shops.size() > 0) areas.add(o("id", a.id, "name", a.name, "shops", shops));
      }
      return api.ok(o("areas", areas));
    }));
    router.post("/nailists/all", h(r -> {
      Shop shop = bookings.shop(pl(r, "shop_id", 0));
      JsonArray a = new JsonArray();
      for (Nailist n : store.nailists) if (n.shopId == shop.id) a.add(o("id", n.id, "name", n.name, "image_url", n.image));
      return api.ok(a);
    }));
    router.post("/mobile/orders/calendar", h(r -> api.ok(calendar(r, api.user(r)))));
    router.post("/orderdateselectedlogs/add", h(r -> {
      User u = api.user(r);
      store.log("click", o("api", "A", "user_id", TownApi.uid(u), "shop_id", pl(r, "shop_id", 0),
          "is_new_order", "1".equals(p(r, "is_new_order")), "click", pi(r, "click", 0),
          "click_date", p(r, "click_date"), "created", dateTime(store.now())));
      return api.ok(1);
    }));
    router.post("/mobile/orders/confirm", h(r -> {
      User u = api.auth(r);
      Nail nail = api.catalog.nail(pl(r, "nail_id", 0));
      checkSections(u.id, Set.of(nail.hfSection), null);
      Booking last = null;
      for (Booking b : bookings.past(u.id)) {
        if (!b.isCancel) {
          last = b;
          break;
        }
      }
      Shop shop = last == null ? null : store.shop(last.shopId);
      Nailist nl = last == null || last.nailistId == null ? null : Store.byId(store.nailists, last.nailistId);
      return api.ok(o("nail", api.nails.nailItem(nail, u), "shop", shop == null ? null : shopJson(shop, false),
          "nailist", nl == null ? null : o("id", nl.id, "name", nl.name, "image_url", nl.image),
          "last_order", last == null ? null : o("id", last.id)));
    }));
    router.post("/users/getavailablepoint", h(r -> {
      User u = api.auth(r);
      LocalDateTime at = Store.parseDateTime(p(r, "reservation_date"));
      Long orderId = null;
      if (has(r, "order_id")) orderId = bookings.own(u.id, pl(r, "order_id", 0)).id;
      long point = api.points.available(u.id, at == null ? store.today() : at.toLocalDate(), orderId);
      return api.ok(o("available_point", point));
    }));
    router.post("/orders/add", h(r -> {
      JsonObject result = addOrder(r);
      return api.ok(result.get("point").getAsString(), o("order_id", result.get("order_id")));
    }));
    router.post("/mobile/users/orderlist", h(r -> {
      User u = api.auth(r);
      List<Booking> list = "1".equals(p(r, "upcoming")) ? bookings.upcoming(u.id)
          : "1".equals(p(r, "past")) ? bookings.past(u.id) : Store.where(store.bookings, b -> b.userId == u.id);
      Comparator<Booking> c = Comparator.comparing((Booking b) -> b.start).thenComparingLong(b -> b.id);
      String sort = p(r, "sort") == null ? "reservation_date-desc" : p(r, "sort").toLowerCase();
      list.sort(sort.endsWith("-asc") ? c : c.reversed());
      return api.ok(TownApi.page(TownApi.paged(r, list, 10), x -> orderItem((Booking) x)));
    }));
    router.post("/orders/detail", h(r -> {
      User u = api.auth(r);
      Booking b = bookings.own(u.id, pl(r, "id", 0));
      return api.ok(orderDetail(b, api.points.usedBy(b.id)));
    }));
    router.post("/orders/cancel", h(r -> {
      User u = api.auth(r);
      Booking b = bookings.own(u.id, pl(r, "id", 0));
      try {
        bookings.cancel(b, b.start.toLocalDate().equals(store.today()) ? 3 : 1);
      } catch (DomainException e) {
        throw err(400, "400", e.getMessage());
      }
      api.points.releaseOrder(b.id);
      return api.ok(o("success", 1, "update_point", 0, "point", api.points.balance(u.id, store.today())));
    }));
  }
}
