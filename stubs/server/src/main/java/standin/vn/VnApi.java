package standin.vn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import standin.http.ApiException;
import standin.http.Handler;
import standin.http.Reply;
import standin.http.Request;
import standin.http.Router;
import standin.store.Accounts;
import standin.store.Area;
import standin.store.Beauty;
import standin.store.Booking;
import standin.store.Bookings;
import standin.store.Catalog;
import standin.store.Coupon;
import standin.store.Coupons;
import standin.store.DomainException;
import standin.store.Favorite;
import standin.store.Master;
import standin.store.MissionLog;
import standin.store.Nail;
import standin.store.Nailist;
import standin.store.News;
import standin.store.Page;
import standin.store.Scene;
import standin.store.Service;
import standin.store.Shop;
import standin.store.ShopItem;
import standin.store.Store;
import standin.store.Tag;
import standin.store.Token;
import standin.store.User;

/**
 * API B: the native app's REST API (its ApiService), under /api/. Answers are
 * {@code {"message","data"}}; errors are {@code {"message","errors":[{"key","message"}]}} with the
 * HTTP status the app reacts to (401 refresh/logout, 400 invalid coupon, 409 seat taken, 412 date
 * no longer valid, 429 nailist busy, 423 within the consulting hour before a booking). Protected
 * routes take {@code Authorization: Bearer <access token>}; the others answer guests too.
 */
public final class VnApi {
  private static final String P = "/api/";
  private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
  private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
  private static final int NEWS_PER_PAGE = 10;

  private final Store store;
  private final Accounts accounts;
  private final Catalog catalog;
  private final Bookings bookings;
  private final Coupons coupons;
  private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private VnApi(Store store) {
    this.store = store;
    this.accounts = new Accounts(store);
    this.catalog = new Catalog(store);
    this.bookings = new Bookings(store);
    this.coupons = new Coupons(store);
  }

  public static void register(Router router, Store store) {
    new VnApi(store).routes(router);
  }

  private void routes(Router r) {
    // masters
    get(r, "masters", q -> ok(masters()));
    get(r, "masters/colors", q -> ok(masterList(store.colors)));
    get(r, "masters/current-timestamp", q -> ok(obj("current_timestamp", nowSeconds())));
    get(r, "bookings/master", q -> ok(obj("nailShapes", nailData(store.nailShapes), "nailLengths", nailData(store.nailLengths))));
    // auth
    post(r, "auth/register", this::register);
    post(r, "auth/login", q -> {
      JsonObject b = q.body();
      return ok(auth(accounts.login(str(b, "email"), str(b, "password")), false));
    });
    post(r, "auth/login/sns", q -> {
      String token = str(q.body(), "access_token");
      if (token == null || token.isBlank()) throw fail(401, "ログインに失敗しました。", "access_token");
      boolean[] created = new boolean[1];
      User u = accounts.byFacebookToken(token.trim(), created);
      return ok(auth(u, created[0]));
    });
    post(r, "auth/refresh", q -> {
      Token[] pair = accounts.refresh(str(q.body(), "refresh_token"));
      return ok(authJson(pair, false));
    });
    get(r, "auth/logout", q -> {
      Token t = accounts.find(q.bearer(), Token.ACCESS);
      if (t == null) throw unauthorized();
      accounts.revokeFamily(t.family);
      return ok();
    });
    post(r, "auth/reset-password", q -> {
      accounts.startReset(str(q.body(), "email"));
      return ok();
    });
    post(r, "auth/reset-password/check-code", q -> {
      accounts.checkReset(str(q.body(), "email"), str(q.body(), "code"));
      return ok();
    });
    put(r, "auth/reset-password", q -> {
      JsonObject b = q.body();
      String password = str(b, "password");
      if (password == null || password.length() < 4) throw fail(422, "パスワードは4文字以上で入力してください。", "password");
      if (!password.equals(str(b, "confirm_password"))) throw fail(422, "パスワードが一致しません。", "confirm_password");
      accounts.finishReset(str(b, "email"), str(b, "code"), password);
      return ok();
    });
    // user
    get(r, "users/me", q -> ok(userData(me(q))));
    get(r, "users/profile/edit", q -> ok(profile(me(q))));
    put(r, "users/profile/update", this::updateProfile);
    get(r, "users/other-setting", q -> {
      User u = me(q);
      return ok(obj("is_magazine", flag(u.isMagazine), "is_mail_reminder", flag(u.mailReminder),
          "is_push_notification_reminder", flag(u.pushReminder)));
    });
    put(r, "users/other-setting", q -> {
      User u = me(q);
      JsonObject b = q.body();
      if (has(b, "is_magazine")) u.isMagazine = b.get("is_magazine").getAsInt() == 1;
      if (has(b, "is_mail_reminder")) u.mailReminder = b.get("is_mail_reminder").getAsInt() == 1;
      if (has(b, "is_push_notification_reminder")) u.pushReminder = b.get("is_push_notification_reminder").getAsInt() == 1;
      return ok();
    });
    put(r, "users/otherwithdraw", q -> {
      User u = me(q);
      JsonObject b = q.body();
      if (!has(b, "agreement") || !b.get("agreement").getAsBoolean()) throw fail(422, "退会の同意が必要です。", "agreement");
      accounts.withdraw(u, str(b, "reason"));
      return ok();
    });
    // catalogue
    get(r, "nails", this::nails);
    get(r, "nails/{id}", q -> ok(nailDetail(catalog.nail(longPath(q, "id")), maybeId(q))));
    get(r, "nails/{photoCd}/photo_cd", q -> ok(nailDetail(catalog.nailByPhotoCd(longPath(q, "photoCd")), maybeId(q))));
    get(r, "nails/{id}/recommends", q -> {
      Nail base = catalog.nail(longPath(q, "id"));
      Page<Nail> page = Page.of(catalog.similar(base), intParam(q, "page", 1), intParam(q, "limit", 10));
      return ok(nailPage(page, maybeId(q)));
    });
    put(r, "nails/{id}/favorites", q -> {
      User u = me(q);
      catalog.setFavorite(u.id, longPath(q, "id"), intOf(q.body(), "status", 0) == 1);
      return ok();
    });
    get(r, "nails/favorites", this::favorites);
    put(r, "nails/unfavorites", q -> {
      User u = me(q);
      JsonObject b = q.body();
      if (has(b, "nail_ids")) {
        for (JsonElement e : b.getAsJsonArray("nail_ids")) {
          if (store.nail(e.getAsLong()) != null) catalog.setFavorite(u.id, e.getAsLong(), false);
        }
      }
      return ok();
    });
    // search
    get(r, "search/featured-tags", q -> ok(list(Store.where(store.tags, t -> t.isFeatured && !t.disabled), this::tag)));
    get(r, "search/scenes", q -> {
      Page<Scene> page = Page.of(store.scenes, intParam(q, "page", 1), intParam(q, "limit", 30));
      return ok(obj("current_page", page.currentPage, "data", list(page.items, this::scene), "last_page", page.lastPage));
    });
    get(r, "search/tags", q -> {
      Page<Tag> page = Page.of(Store.where(store.tags, t -> !t.disabled), intParam(q, "page", 1), intParam(q, "limit", 30));
      return ok(obj("current_page", page.currentPage, "data", list(page.items, this::tag), "last_page", page.lastPage));
    });
    get(r, "search", this::search);
    get(r, "search/scenes-tags", q -> {
      List<Scene> scenes = new ArrayList<>();
      for (Long id : longs(q, "scenes_id")) if (Store.byId(store.scenes, id) != null) scenes.add(Store.byId(store.scenes, id));
      List<Tag> tags = new ArrayList<>();
      for (Long id : longs(q, "tags_id")) if (Store.byId(store.tags, id) != null) tags.add(Store.byId(store.tags, id));
      return ok(obj("scenes", list(scenes, this::scene), "tags", list(tags, this::tag)));
    });
    // information
    get(r, "news", q -> {
      List<News> all = Store.where(store.news, n -> !n.disabled && !n.publishDate.isAfter(store.today()));
      all.sort((a, b) -> b.publishDate.compareTo(a.publishDate) != 0 ? b.publishDate.compareTo(a.publishDate) : Long.compare(b.id, a.id));
      return ok(paginator(q, Page.of(all, intParam(q, "page", 1), NEWS_PER_PAGE), this::news));
    });
    get(r, "news/{id}", q -> {
      News n = Store.byId(store.news, longPath(q, "id"));
      if (n == null || n.disabled || n.publishDate.isAfter(store.today())) throw fail(404, "お知らせが見つかりません。", null);
      return ok(news(n));
    });
    get(r, "beauties", q -> ok(paginator(q, Page.of(activeBeauties(), intParam(q, "page", 1), NEWS_PER_PAGE), this::beautyData)));
    get(r, "beauties/{id}", q -> ok(beautyDetail(beauty(longPath(q, "id")))));
    get(r, "beauties/{id}/start", q -> {
      User u = me(q);
      Beauty b = beauty(longPath(q, "id"));
      MissionLog log = new MissionLog();
      log.id = store.nextId(store.missionLogs);
      log.userId = u.id;
      log.beautyId = b.id;
      log.kind = "start";
      log.createdAt = store.now();
      store.missionLogs.add(log);
      return ok(obj("beauty_detail_url", b.detailUrl, "beauty_information_complete_text", b.completeText));
    });
    // coupons
    get(r, "coupons", q -> {
      User u = me(q);
      return ok(paginator(q, Page.of(coupons.available(u.id), intParam(q, "page", 1), NEWS_PER_PAGE), this::coupon));
    });
    get(r, "coupons/{id}", q -> ok(coupon(coupons.usableOne(me(q).id, longPath(q, "id")))));
    post(r, "coupons/{id}/use", q -> {
      coupons.use(me(q).id, longPath(q, "id"));
      return ok();
    });
    // shops and booking
    // as in the app's Shop, prefecture_id carries the area id (the app books "other shops nearby" by it)
    get(r, "bookings/shops/nearest", q -> ok(list(liveShops(), s -> obj("store_id", s.id, "store_name", s.name,
        "latitude", s.lat, "longitude", s.lng, "business_hours", s.businessHours, "prefecture_id", s.areaId,
        "area_id", s.areaId, "region_id", s.regionId, "default", s.isDefault))));
    get(r, "bookings/shops", q -> {
      long areaId = longParam(q, "area_id", -1);
      return ok(list(Store.where(liveShops(), s -> s.areaId == areaId), s -> obj("store_id", s.id, "store_name", s.name,
          "store_type", s.shopType, "prefecture_id", s.prefectureId, "prefecture_name", prefectureName(s.prefectureId))));
    });
    get(r, "bookings/shops/{id}", q -> {
      Shop s = bookings.shop(longPath(q, "id"));
      return ok(obj("store_id", s.id, "store_name", s.name, "store_image", photo(s.image, s.image), "phone_number", s.phone,
          "address", s.address, "business_hours", s.businessHours, "regular_holiday", s.holiday, "postal_code", s.zipcode,
          "map_url", s.mapUrl, "line_friend_url", s.lineUrl, "twitter_url", s.twitterUrl, "instagram_url", s.instagramUrl,
          "store_type", s.shopType, "area_id", s.areaId, "region_id", s.regionId));
    });
    get(r, "bookings/services", q -> {
      Integer type = intParamOrNull(q, "shop_type");
      return ok(list(Store.where(store.services, s -> Bookings.offers(type, s)),
          s -> obj("service_id", s.id, "service_name", s.name, "service_section", s.section)));
    });
    get(r, "bookings/areas", this::areas);
    get(r, "bookings/shops/{id}/nailists", q -> {
      Shop s = bookings.shop(longPath(q, "id"));
      return ok(list(Store.where(store.nailists, n -> n.shopId == s.id), this::nailMaker));
    });
    get(r, "bookings/shops/{id}/items", q -> {
      Shop s = bookings.shop(longPath(q, "id"));
      int section = intParam(q, "section", 1);
      return ok(list(Store.where(store.shopItems, i -> i.section == section && (i.shopId == 0 || i.shopId == s.id)),
          i -> obj("item_id", i.id, "item_name", i.name, "item_section", i.section, "item_taxed_price", i.taxedPrice,
              "quantity_input_format", i.quantityInputFormat, "quantity", 0, "disable_item_front", i.disableItemFront)));
    });
    get(r, "bookings/nails/{id}", q -> {
      Nail n = catalog.nail(longPath(q, "id"));
      return ok(obj("nail_image", photo(n.image, n.thumbnail), "picture_number", String.valueOf(n.photoCd),
          "base_designs", masterRefs(store.designs, n.designIds), "colors", masterRefs(store.colors, n.colorIds),
          "price", n.taxedPrice(), "coupon_type", n.couponType));
    });
    get(r, "bookings/shops/available", this::availableShops);
    get(r, "bookings/shops/{id}/seats", this::seats);
    post(r, "bookings", q -> {
      User u = me(q);
      Booking b = bookings.book(draft(u, q.body()));
      return ok(obj("id", b.id));
    });
    get(r, "bookings/last", q -> {
      User u = me(q);
      Long shopId = q.param("shop_id") == null ? null : longParam(q, "shop_id", -1);
      Booking.Part p = bookings.lastPart(u.id, shopId, intParamOrNull(q, "hf_section"));
      if (p == null) return ok(obj("last_nail_offs", null, "last_nail_shape", null, "last_nail_length", null));
      List<Booking.Item> offs = new ArrayList<>();
      for (Booking.Item i : p.items) if (i.section == 1) offs.add(i);
      return ok(obj("last_nail_offs", list(offs, this::nailOff), "last_nail_shape", p.nailShape, "last_nail_length", p.nailLength));
    });
    put(r, "bookings/{id}", q -> {
      User u = me(q);
      bookings.change(bookings.own(u.id, longPath(q, "id")), draft(u, q.body()));
      return ok();
    });
    get(r, "bookings/{id}", q -> ok(bookingDetail(bookings.own(me(q).id, longPath(q, "id")))));
    put(r, "bookings/{id}/cancel", q -> {
      Booking b = bookings.own(me(q).id, longPath(q, "id"));
      int type = intOf(q.body(), "cancel_type", b.start.toLocalDate().equals(store.today()) ? 3 : 1);
      bookings.cancel(b, type);
      return ok();
    });
    post(r, "bookings/click-logs", q -> logs(q, "click"));
    post(r, "bookings/access-logs", q -> logs(q, "access"));
    get(r, "users/nailbookingfuture", q -> ok(list(bookings.upcoming(me(q).id), this::bookedItem)));
    get(r, "users/nailbookinglast", q -> {
      Page<Booking> page = Page.of(bookings.past(me(q).id), intParam(q, "page", 1), NEWS_PER_PAGE);
      return ok(obj("current_page", page.currentPage, "last_page", page.lastPage, "data", list(page.items, this::bookedItem)));
    });
  }

  // ---------------------------------------------------------------------------------------------
  // handlers too long for a lambda

  private Reply register(Request q) {
    JsonObject b = q.body();
    String email = str(b, "mail_address");
    String password = has(b, "password") ? str(b, "password") : str(b, "forget_password_answer");
    if (email == null || !email.contains("@")) throw fail(422, "メールアドレスを正しく入力してください。", "mail_address");
    if (password == null || password.length() < 4) throw fail(422, "パスワードは4文字以上で入力してください。", "forget_password_answer");
    User u = accounts.create(email, password, x -> {
      x.name = str(b, "name");
      x.kana = str(b, "ruby");
      x.gender = intOf(b, "gender_id", 0);
      x.birthday = Store.parseDate(str(b, "birthday"));
      x.zipcode = str(b, "postal_code");
      x.prefectureId = has(b, "prefecture_id") ? b.get("prefecture_id").getAsLong() : null;
      x.city = str(b, "city");
      x.houseNumber = str(b, "house_number");
      x.phone = str(b, "phone");
      x.question = str(b, "forget_password_question");
      Master visit = Store.first(store.visitElements, m -> m.name.equals(x.question));
      x.visitElement = visit == null ? 0 : (int) visit.id;
      x.isMagazine = has(b, "welfare") && b.get("welfare").getAsBoolean();
    });
    return ok(auth(u, true));
  }

  private Reply updateProfile(Request q) {
    User u = me(q);
    JsonObject b = q.body();
    String userId = str(b, "user_id", "userId");
    if (userId != null && Long.parseLong(userId) != u.id) throw fail(403, "他のユーザーの情報は変更できません。", "user_id");
    String email = str(b, "email");
    if (email != null && !email.isBlank()) {
      if (!email.contains("@")) throw fail(422, "メールアドレスを正しく入力してください。", "email");
      accounts.changeEmail(u, email);
    }
    String password = str(b, "password");
    if (password != null && !password.isEmpty()) {
      if (password.length() < 4) throw fail(422, "パスワードは4文字以上で入力してください。", "password");
      accounts.setPassword(u, password);
    }
    if (has(b, "name")) u.name = str(b, "name");
    if (has(b, "ruby")) u.kana = str(b, "ruby");
    if (has(b, "gender")) u.gender = b.get("gender").getAsInt();
    String birthday = str(b, "birthday");
    if (birthday != null) u.birthday = Store.parseDate(birthday);
    String zip = str(b, "zipcode", "zip_code", "zipCode");
    if (zip != null) u.zipcode = zip;
    String pref = str(b, "prefecture_id", "prefectureId");
    if (pref != null) u.prefectureId = Long.parseLong(pref);
    if (has(b, "city")) u.city = str(b, "city");
    String house = str(b, "house_number", "houseNumber");
    if (house != null) u.houseNumber = house;
    if (has(b, "phone")) u.phone = str(b, "phone");
    String magazine = str(b, "is_magazine", "is_mail_magazine", "isMailMagazine");
    if (magazine != null) u.isMagazine = magazine.equals("true") || magazine.equals("1");
    String question = str(b, "question");
    if (question != null) {
      u.question = question;
      Master visit = Store.first(store.visitElements, m -> m.name.equals(question));
      if (visit != null) u.visitElement = (int) visit.id;
    }
    return ok();
  }

  private Reply nails(Request q) {
    Catalog.Filter f = new Catalog.Filter();
    f.hfSection = intParamOrNull(q, "hf_section");
    String type = q.param("type") == null ? "" : q.param("type");
    Long tagId = q.param("tag_id") == null ? null : longParam(q, "tag_id", -1);
    if (tagId != null) f.tags.add(tagId);
    switch (type) {
      case "ranking": case "popular": f.sort = Catalog.Sort.POPULAR; break;
      case "recommend": f.sort = Catalog.Sort.RANK; break;
      default: f.sort = Catalog.Sort.NEWEST;
    }
    Page<Nail> page = Page.of(catalog.search(f), intParam(q, "page", 1), intParam(q, "limit", 30));
    return ok(nailPage(page, maybeId(q)));
  }

  private Reply search(Request q) {
    Catalog.Filter f = new Catalog.Filter();
    // the search box sends a photo number or a keyword, both as photo_cd
    String code = q.param("photo_cd");
    if (code != null && !code.trim().matches("\\d*")) f.keyword = code; else f.photoCd = code;
    f.tags = longs(q, "tags");
    f.scenes = longs(q, "scenes");
    f.designs = longs(q, "designs");
    f.genres = longs(q, "genres");
    f.colors = longs(q, "colors");
    f.parts = longs(q, "parts");
    f.minPrice = q.param("min_price") == null ? null : longParam(q, "min_price", 0);
    f.maxPrice = q.param("max_price") == null ? null : longParam(q, "max_price", 0);
    f.couponOnly = intParam(q, "coupon", 0) == 1;
    switch (intParam(q, "order_by", 2)) {
      case 1: f.sort = Catalog.Sort.NEWEST; break;
      case 3: f.sort = Catalog.Sort.PRICE_ASC; break;
      case 4: f.sort = Catalog.Sort.PRICE_DESC; break;
      default: f.sort = Catalog.Sort.POPULAR;
    }
    Page<Nail> page = Page.of(catalog.search(f), intParam(q, "page", 1), intParam(q, "limit", 30));
    return ok(nailPage(page, maybeId(q)));
  }

  private Reply favorites(Request q) {
    User u = me(q);
    boolean byPrice = "price".equals(q.param("order_type"));
    boolean asc = "asc".equals(q.param("order_by"));
    List<Favorite> all = catalog.favorites(u.id, intParamOrNull(q, "hf_section"), byPrice, asc);
    Page<Favorite> page = Page.of(all, intParam(q, "page", 1), intParam(q, "limit", 10));
    JsonArray data = new JsonArray();
    for (Favorite fav : page.items) {
      Nail n = store.nail(fav.nailId);
      data.add(obj("id", n.id, "picture", photo(n.image, n.thumbnail), "price", n.taxedPrice(),
          "thumbnail", photo(n.thumbnail, n.thumbnail), "picture_number", String.valueOf(n.photoCd),
          "hf_section", n.hfSection, "coupon_type", n.couponType));
    }
    return ok(obj("data", data, "current_page", page.currentPage, "last_page", page.lastPage));
  }

  private Reply areas(Request q) {
    long regionId = longParam(q, "region_id", -1);
    Integer type = intParamOrNull(q, "store_type");
    List<Integer> services = ints(q, "services");
    JsonArray out = new JsonArray();
    for (Area a : store.areas) {
      if (a.regionId != regionId) continue;
      List<Shop> shops = Store.where(liveShops(), s -> s.areaId == a.id && (type == null || s.shopType == type)
          && bookings.offersAll(s, services));
      if (shops.isEmpty()) continue;
      out.add(obj("id", a.id, "name", a.name, "shops", list(shops, this::shop)));
    }
    return ok(out);
  }

  private Reply availableShops(Request q) {
    long areaId = longParam(q, "prefecture_id", -1);
    long exclude = longParam(q, "exclude", -1);
    Long orderId = q.param("order_id") == null ? null : longParam(q, "order_id", -1);
    LocalDateTime at = Store.parseDateTime(q.param("date_time"));
    if (at == null) throw fail(422, "日時が正しくありません。", "date_time");
    List<Integer> services = ints(q, "services");
    List<Shop> out = new ArrayList<>();
    for (Shop s : liveShops()) {
      if (s.areaId != areaId || s.id == exclude || !bookings.offersAll(s, services)) continue;
      if (bookings.available(s, at, bookings.duration(services, s.reservationInterval), null, orderId) > 0) out.add(s);
    }
    return ok(list(out, this::shop));
  }

  private Reply seats(Request q) {
    Shop shop = bookings.shop(longPath(q, "id"));
    LocalDate start = Store.parseDate(q.param("date_start"));
    if (start == null) start = store.today();
    List<Integer> services = ints(q, "services");
    List<Long> nailists = longs(q, "nailists");
    Long nailist = nailists.isEmpty() || nailists.get(0) <= 0 ? null : nailists.get(0);
    Long exclude = q.param("exclude_order_id") == null ? null : longParam(q, "exclude_order_id", -1);
    int duration = bookings.duration(services, shop.reservationInterval);
    List<LocalTime> times = Bookings.slotTimes(shop);
    JsonArray days = new JsonArray();
    for (int d = 0; d < 7; d++) {
      LocalDate day = start.plusDays(d);
      JsonArray slots = new JsonArray();
      if (Bookings.isClosed(shop, day)) {
        // the app drops each day's last entry: a closed day keeps only that one
        slots.add(obj("time", Bookings.open(shop).format(HM), "value", 0));
      } else {
        for (LocalTime t : times) {
          int free = bookings.available(shop, day.atTime(t), duration, nailist, exclude);
          slots.add(obj("time", t.format(HM), "value", free >= 2 ? 5 : free));
        }
        slots.add(obj("time", Bookings.close(shop).format(HM), "value", 0));
      }
      days.add(obj("date", day.toString(), "time", slots));
    }
    return ok(obj("current_timestamp", nowSeconds(), "reservation_interval", shop.reservationInterval, "data", days));
  }

  private Reply logs(Request q, String kind) {
    JsonObject b = q.body();
    if (has(b, "logs")) {
      for (JsonElement e : b.getAsJsonArray("logs")) {
        if (!e.isJsonObject()) continue;
        JsonObject entry = e.getAsJsonObject().deepCopy();
        Long userId = maybeId(q);
        if (userId != null) entry.addProperty("user_id", userId);
        store.log(kind, entry);
      }
    }
    return ok();
  }

  /** A booking draft from a ConfirmBookingRequest body. */
  private Booking draft(User u, JsonObject b) {
    Booking d = new Booking();
    d.userId = u.id;
    d.shopId = has(b, "shop_id") ? b.get("shop_id").getAsLong() : -1;
    if (d.shopId <= 0) throw fail(422, "店舗を選択してください。", "shop_id");
    d.nailistId = has(b, "nailist_id") && b.get("nailist_id").getAsLong() > 0 ? b.get("nailist_id").getAsLong() : null;
    d.start = Store.parseDateTime(str(b, "reservation_date"));
    if (d.start == null) throw fail(412, "日時が正しくありません。", "reservation_date");
    d.orderedMethodType = intOf(b, "ordered_method_type", 0);
    if (has(b, "services")) for (JsonElement e : b.getAsJsonArray("services")) d.services.add(e.getAsInt());
    boolean hand = false;
    boolean foot = false;
    for (Integer s : d.services) {
      Service svc = Store.byId(store.services, s);
      if (svc != null && svc.section == 1) hand = true;
      if (svc != null && svc.section == 2) foot = true;
    }
    JsonArray nails = has(b, "nails") ? b.getAsJsonArray("nails") : new JsonArray();
    for (int i = 0; i < nails.size(); i++) {
      JsonObject n = nails.get(i).getAsJsonObject();
      Booking.Part p = new Booking.Part();
      // hand first, then foot (a design's own section wins when there is one)
      p.hfSection = nails.size() == 2 ? i + 1 : (hand || !foot ? 1 : 2);
      p.nailId = has(n, "id") ? n.get("id").getAsLong() : null;
      p.nailLength = has(n, "nail_length") && n.get("nail_length").getAsLong() > 0 ? n.get("nail_length").getAsLong() : null;
      p.nailShape = has(n, "nail_shape") && n.get("nail_shape").getAsLong() > 0 ? n.get("nail_shape").getAsLong() : null;
      p.requests = str(n, "requests");
      for (String key : new String[] {"nail_offs", "nail_options"}) {
        if (!has(n, key)) continue;
        for (JsonElement e : n.getAsJsonArray(key)) {
          JsonObject o = e.getAsJsonObject();
          if ((has(o, "isNoneItem") && o.get("isNoneItem").getAsBoolean()) || !has(o, "item_id")) continue;
          Booking.Item item = new Booking.Item();
          item.itemId = o.get("item_id").getAsLong();
          item.quantity = intOf(o, "quantity", 0);
          p.items.add(item);
        }
      }
      d.parts.add(p);
    }
    return d;
  }

  // ---------------------------------------------------------------------------------------------
  // mappers (keys and types as the app's models declare them)

  private JsonObject masters() {
    JsonArray areas = new JsonArray();
    for (Area a : store.areas) areas.add(obj("id", a.id, "name", a.name, "icon", null));
    return obj("prefectures", masterList(store.prefectures), "visitElements", masterList(store.visitElements),
        "parts", masterList(store.parts), "colors", masterList(store.colors), "designs", masterList(store.designs),
        "genres", masterList(store.genres), "areas", areas, "regions", masterList(store.regions),
        "current_timestamp", nowSeconds());
  }

  private JsonArray masterList(List<Master> list) {
    return list(list, m -> obj("id", m.id, "name", m.name, "icon", photo(m.icon, m.icon)));
  }

  private JsonArray nailData(List<Master> list) {
    return list(list, m -> obj("id", m.id, "name", m.name));
  }

  private JsonArray masterRefs(List<Master> list, List<Long> ids) {
    JsonArray out = new JsonArray();
    for (Long id : ids) {
      Master m = Store.byId(list, id);
      if (m != null) out.add(obj("id", m.id, "name", m.name));
    }
    return out;
  }

  private JsonObject auth(User u, boolean isRegister) {
    return authJson(accounts.issuePair(u), isRegister);
  }

  private JsonObject authJson(Token[] pair, boolean isRegister) {
    return obj("access_token", pair[0].token, "refresh_token", pair[1].token, "is_register", isRegister);
  }

  private JsonObject userData(User u) {
    List<Booking> visits = Store.where(bookings.past(u.id), b -> !b.isCancel);
    Master pref = u.prefectureId == null ? null : Store.byId(store.prefectures, u.prefectureId);
    return obj("id", u.id, "name", u.name, "mail", u.email, "phone_number", u.phone,
        "last_visit", visits.isEmpty() ? null : visits.get(0).start.toLocalDate().toString(),
        "birthday", u.birthday == null ? null : u.birthday.toString(),
        "prefectures", pref == null ? null : obj("id", pref.id, "name", pref.name, "icon", null),
        "visiteds", visits.size(),
        "favorite_count", catalog.favorites(u.id, null, false, true).size());
  }

  private JsonObject profile(User u) {
    Master pref = u.prefectureId == null ? null : Store.byId(store.prefectures, u.prefectureId);
    return obj("id", u.id, "name", u.name == null ? "" : u.name, "ruby", u.kana, "gender", u.gender <= 0 ? 1 : u.gender,
        "birthday", u.birthday == null ? null : u.birthday.toString(), "zipcode", u.zipcode,
        "prefectures", pref == null ? null : obj("id", pref.id, "name", pref.name, "icon", null), "city", u.city,
        "house_number", u.houseNumber, "phone", u.phone, "email", u.email, "customer_code", u.code,
        "is_magazine", flag(u.isMagazine));
  }

  private JsonElement photo(String url, String thumbnail) {
    if (url == null) return JsonNull.INSTANCE;
    return obj("url", url, "thumbnail", thumbnail == null ? url : thumbnail);
  }

  private JsonObject nail(Nail n, Long userId) {
    return obj("id", n.id, "photo_url", photo(n.image, n.thumbnail), "price", n.taxedPrice(),
        "is_favorited", catalog.isFavorite(userId, n.id), "thumbnail", photo(n.thumbnail, n.thumbnail),
        "photo_cd", String.valueOf(n.photoCd), "hf_section", n.hfSection, "coupon_type", n.couponType);
  }

  private JsonObject nailPage(Page<Nail> page, Long userId) {
    return obj("data", list(page.items, n -> nail(n, userId)), "current_page", page.currentPage, "last_page", page.lastPage);
  }

  private JsonObject nailDetail(Nail n, Long userId) {
    List<Tag> tags = new ArrayList<>();
    for (Long id : n.tagIds) {
      Tag t = Store.byId(store.tags, id);
      if (t != null && !t.disabled) tags.add(t);
    }
    List<Nail> similar = catalog.similar(n);
    JsonArray subs = new JsonArray();
    for (String s : n.subImages) subs.add(photo(s, s));
    return obj("id", n.id, "nail_image", photo(n.image, n.thumbnail), "price", n.taxedPrice(), "discription", n.description,
        "tags", list(tags, this::tag), "image_number", String.valueOf(n.photoCd),
        "is_favorited", catalog.isFavorite(userId, n.id),
        "recommends", list(similar.subList(0, Math.min(10, similar.size())), x -> nail(x, userId)),
        "hf_section", n.hfSection, "coupon_type", n.couponType, "nail_sub_images", subs);
  }

  private JsonObject tag(Tag t) {
    return obj("id", t.id, "name", t.name);
  }

  private JsonObject scene(Scene s) {
    return obj("scene_id", s.id, "scene_name", s.name, "scene_img", photo(s.image, s.icon));
  }

  private JsonObject news(News n) {
    return obj("info_id", n.id, "info_title", n.title, "info_date", n.publishDate.toString(), "info_content", n.content);
  }

  private List<Beauty> activeBeauties() {
    List<Beauty> out = Store.where(store.beauties, b -> (b.startDate == null || !b.startDate.isAfter(store.today()))
        && (b.endDate == null || !b.endDate.isBefore(store.today())));
    out.sort((a, b) -> Long.compare(b.id, a.id));
    return out;
  }

  private Beauty beauty(long id) {
    Beauty b = Store.byId(activeBeauties(), id);
    if (b == null) throw fail(404, "記事が見つかりません。", null);
    return b;
  }

  private JsonObject beautyData(Beauty b) {
    return obj("id", b.id, "image_url", photo(b.image, b.image), "title", b.title, "description", b.description,
        "end_date", b.endDate == null ? null : b.endDate.toString());
  }

  private JsonObject beautyDetail(Beauty b) {
    String day = (b.startDate == null ? "" : b.startDate.toString().replace('-', '/')) + "〜"
        + (b.endDate == null ? "" : b.endDate.toString().replace('-', '/'));
    return obj("beauty_information_id", b.id, "beauty_information_image", photo(b.image, b.image),
        "beauty_information_title", b.title, "beauty_information_article", b.article, "beauty_information_day", day,
        "beauty_information_button", b.button, "beauty_information_policy", b.policy,
        "beauty_information_complete_text", b.completeText);
  }

  private JsonObject coupon(Coupon c) {
    return obj("id", c.id, "coupon_image", photo(c.image, c.image), "coupon_name", c.name, "discount_type", c.discountType,
        "discount_value", c.discountValue, "discount", c.discountText, "usage_count", c.usageCount,
        "expired_date", c.expiredDate == null ? null : c.expiredDate.toString(), "description", c.description);
  }

  private List<Shop> liveShops() {
    return Store.where(store.shops, s -> !s.disabled);
  }

  private String prefectureName(long id) {
    Master m = Store.byId(store.prefectures, id);
    return m == null ? "" : m.name;
  }

  /** An app Shop: its prefecture_id is the area id (the app groups "other shops nearby" by it). */
  private JsonObject shop(Shop s) {
    return obj("id", s.id, "name", s.name, "prefecture_id", s.areaId, "shop_type", s.shopType);
  }

  private JsonObject nailMaker(Nailist n) {
    return obj("id", n.id, "name", n.name, "image_url", photo(n.image, n.image));
  }

  private JsonObject nailOff(Booking.Item i) {
    ShopItem si = Store.byId(store.shopItems, i.itemId);
    return obj("item_id", i.itemId, "item_name", si == null ? null : si.name, "item_section", i.section,
        "item_taxed_price", i.taxedPrice, "item_quantity", i.quantity,
        "quantity_input_format", si == null ? null : si.quantityInputFormat,
        "disable_item_front", si == null ? null : si.disableItemFront);
  }

  private JsonObject bookingDetail(Booking b) {
    Shop shop = store.shop(b.shopId);
    JsonArray parts = new JsonArray();
    for (Booking.Part p : b.parts) {
      Nail n = p.nailId == null ? null : store.nail(p.nailId);
      List<Booking.Item> offs = new ArrayList<>();
      List<Booking.Item> options = new ArrayList<>();
      for (Booking.Item i : p.items) (i.section == 1 ? offs : options).add(i);
      parts.add(obj("id", p.nailId, "nail_image", n == null ? null : photo(n.image, n.thumbnail),
          "picture_number", n == null ? null : String.valueOf(n.photoCd),
          "base_designs", n == null ? new JsonArray() : masterRefs(store.designs, n.designIds),
          "colors", n == null ? new JsonArray() : masterRefs(store.colors, n.colorIds),
          "price", n == null ? null : n.taxedPrice(), "nail_shape", p.nailShape, "nail_length", p.nailLength,
          "request_caution", p.requests, "nail_offs", list(offs, this::nailOff), "nail_options", list(options, this::nailOff),
          "hf_section", p.hfSection, "coupon_type", n == null ? 0 : n.couponType));
    }
    JsonArray nailists = new JsonArray();
    Nailist nl = b.nailistId == null ? null : Store.byId(store.nailists, b.nailistId);
    if (nl != null) nailists.add(nailMaker(nl));
    JsonArray services = new JsonArray();
    for (Integer s : b.services) services.add(s);
    return obj("nailists", nailists, "nails", parts, "shop_id", b.shopId, "prefecture_id", shop == null ? null : shop.areaId,
        "shop_type", shop == null ? null : shop.shopType, "shop_name", shop == null ? null : shop.name,
        "date", b.start.format(Store.DATE_TIME), "total_taxed_price", b.totalTaxed, "services", services,
        "ordered_method_type", b.orderedMethodType, "is_cancel", flag(b.isCancel), "is_paid", flag(b.isPaid),
        "is_autocancel", flag(b.isAutoCancel), "is_finish_consulting_time", flag(bookings.consultingOver(b)));
  }

  private JsonObject bookedItem(Booking b) {
    Shop shop = store.shop(b.shopId);
    JsonArray nails = new JsonArray();
    for (Booking.Part p : b.parts) {
      Nail n = p.nailId == null ? null : store.nail(p.nailId);
      nails.add(obj("id", p.nailId, "photo_url", n == null ? null : photo(n.image, n.thumbnail),
          "photo_cd", n == null ? null : String.valueOf(n.photoCd)));
    }
    return obj("id", b.id, "price", b.totalTaxed, "date", b.start.toLocalDate().toString(), "time", b.start.toLocalTime().format(HMS),
        "is_cancel", flag(b.isCancel), "is_autocancel", flag(b.isAutoCancel),
        "is_finish_consulting_time", flag(bookings.consultingOver(b)),
        "shop", obj("id", b.shopId, "name", shop == null ? "" : shop.name), "nails", nails);
  }

  /** A Laravel paginator (ListNews, Beauty, ListCoupons); per_page is a string there. */
  private <T> JsonObject paginator(Request q, Page<T> page, Function<T, JsonElement> map) {
    String path = "http://" + (q.header("host") == null ? "127.0.0.1" : q.header("host")) + q.path;
    JsonArray links = new JsonArray();
    links.add(obj("url", page.currentPage > 1 ? path + "?page=" + (page.currentPage - 1) : null, "label", "&laquo; Previous", "active", false));
    // This stub lists every page from 1 to last_page; Laravel's paginator does that only for short
    // runs and collapses longer ones around the current page, putting "..." entries with a null
    // url between the groups.
    for (int i = 1; i <= page.lastPage; i++) links.add(obj("url", path + "?page=" + i, "label", String.valueOf(i), "active", i == page.currentPage));
    links.add(obj("url", page.currentPage < page.lastPage ? path + "?page=" + (page.currentPage + 1) : null, "label", "Next &raquo;", "active", false));
    return obj("current_page", page.currentPage, "data", list(page.items, map), "first_page_url", path + "?page=1",
        "from", page.from(), "last_page", page.lastPage, "last_page_url", path + "?page=" + page.lastPage, "links", links,
        "next_page_url", page.currentPage < page.lastPage ? path + "?page=" + (page.currentPage + 1) : null,
        "path", path, "per_page", String.valueOf(page.perPage),
        "prev_page_url", page.currentPage > 1 ? path + "?page=" + (page.currentPage - 1) : null,
        "to", page.to(), "total", page.total);
  }

  // ---------------------------------------------------------------------------------------------
  // plumbing

  private void get(Router r, String path, Handler h) { r.get(P + path, wrap(h)); }
  private void post(Router r, String path, Handler h) { r.post(P + path, wrap(h)); }
  private void put(Router r, String path, Handler h) { r.put(P + path, wrap(h)); }

  /** Maps the store's refusals to the statuses the app handles. */
  private Handler wrap(Handler h) {
    return q -> {
      try {
        return h.handle(q);
      } catch (DomainException e) {
        int status;
        String key = e.field;
        switch (e.kind) {
          case NOT_FOUND: status = 404; break;
          case UNAUTHORIZED: status = 401; break;
          case FORBIDDEN: status = 403; break;
          case SEAT_FULL: case SECTION_CONFLICT: status = 409; break;
          case DATE_INVALID: status = 412; break;
          case NAILIST_BUSY: status = 429; break;
          case TOO_LATE: status = 423; key = "consulting_time"; break;
          default: status = 422;
        }
        if (e.kind == DomainException.Kind.INVALID && q.path.startsWith(P + "coupons")) status = 400;
        throw fail(status, e.getMessage(), key);
      } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
        throw fail(422, "入力内容が正しくありません。", null);
      }
    };
  }

  private ApiException fail(int status, String message, String key) {
    JsonObject body = new JsonObject();
    body.addProperty("message", message);
    if (key != null) {
      JsonArray errors = new JsonArray();
      errors.add(obj("key", key, "message", message));
      body.add("errors", errors);
    }
    return new ApiException(status, body);
  }

  private ApiException unauthorized() {
    return fail(401, "Unauthenticated.", null);
  }

  private User me(Request q) {
    User u = accounts.userOf(q.bearer(), Token.ACCESS);
    if (u == null) throw unauthorized();
    return u;
  }

  /** The caller's id, or null for a guest (an invalid token counts as a guest). */
  private Long maybeId(Request q) {
    User u = accounts.userOf(q.bearer(), Token.ACCESS);
    return u == null ? null : u.id;
  }

  private Reply ok(JsonElement data) {
    JsonObject body = new JsonObject();
    body.addProperty("message", "OK");
    body.add("data", data == null ? JsonNull.INSTANCE : data);
    return Reply.json(200, body, gson);
  }

  /** An EmptyResponse: data is an empty object (EmptyModel). */
  private Reply ok() {
    return ok(new JsonObject());
  }

  private long nowSeconds() {
    return store.nowMillis() / 1000;
  }

  private static int flag(boolean b) {
    return b ? 1 : 0;
  }

  private JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
    }
    return o;
  }

  private static <T> JsonArray list(List<T> items, Function<T, ? extends JsonElement> map) {
    JsonArray a = new JsonArray();
    for (T t : items) a.add(map.apply(t));
    return a;
  }

  private static boolean has(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull();
  }

  /** The first present key's value as text. */
  private static String str(JsonObject o, String... keys) {
    for (String k : keys) if (has(o, k)) return o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    return null;
  }

  private static int intOf(JsonObject o, String key, int def) {
    return has(o, key) ? o.get(key).getAsInt() : def;
  }

  private static long longPath(Request q, String name) {
    return Long.parseLong(q.pathParam(name));
  }

  private static int intParam(Request q, String name, int def) {
    String v = q.param(name);
    return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
  }

  private static Integer intParamOrNull(Request q, String name) {
    String v = q.param(name);
    return v == null || v.isBlank() ? null : Integer.valueOf(v.trim());
  }

  private static long longParam(Request q, String name, long def) {
    String v = q.param(name);
    return v == null || v.isBlank() ? def : Long.parseLong(v.trim());
  }

  private static List<Long> longs(Request q, String name) {
    List<Long> out = new ArrayList<>();
    for (String v : q.params(name)) for (String s : v.split(",")) if (!s.isBlank()) out.add(Long.parseLong(s.trim()));
    return out;
  }

  private static List<Integer> ints(Request q, String name) {
    List<Integer> out = new ArrayList<>();
    for (Long l : longs(q, name)) out.add(l.intValue());
    return out;
  }
}
