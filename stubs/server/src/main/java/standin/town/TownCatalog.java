package standin.town;

import static standin.town.TownApi.h;
import static standin.town.TownApi.has;
import static standin.town.TownApi.ids;
import static standin.town.TownApi.o;
import static standin.town.TownApi.p;
import static standin.town.TownApi.pi;
import static standin.town.TownApi.pl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import standin.http.Handler;
import standin.http.Request;
import standin.http.Router;
import standin.store.Booking;
import standin.store.Bookings;
import standin.store.Catalog;
import standin.store.Favorite;
import standin.store.Master;
import standin.store.Nail;
import standin.store.Scene;
import standin.store.Store;
import standin.store.Tag;
import standin.store.User;

/** API A's catalogue: recommended nails, gallery search, search masters, nail detail, favourites. */
final class TownCatalog {
  private final TownApi api;
  private final Store store;

  TownCatalog(TownApi api) {
    this.api = api;
    this.store = api.store;
  }

  /** A nail as the gallery, home and relation lists show it (price without tax, tax apart). */
  JsonObject nailItem(Nail n, User u) {
    return o("id", n.id, "image_url", n.image, "photo_cd", n.photoCd,
        "hf_section", n.hfSection, "price", n.priceNoTax, "tax_price", n.tax(), "rank", n.rank,
        "coupon_type", n.couponType, "hp_coupon", n.couponType, "is_favorite", api.catalog.isFavorite(TownApi.uid(u), n.id) ? 1 : 0);
  }

  private static String names(List<Master> masters, List<Long> ids) {
    StringBuilder sb = new StringBuilder();
    for (Master m : masters) if (ids.contains(m.id)) sb.append(sb.length() == 0 ? "" : "/").append(m.name);
    return sb.toString();
  }

  static JsonArray idNames(List<Master> masters, List<Long> ids) {
    JsonArray a = new JsonArray();
    for (Master m : masters) if (ids.contains(m.id)) a.add(o("id", m.id, "name", m.name));
    return a;
  }

  String designNames(Nail n) {
    return names(store.designs, n.designIds);
  }

  String colorNames(Nail n) {
    return names(store.colors, n.colorIds);
  }

  private static JsonObject searchItem(long id, String name, String icon) {
    return o("id", id, "key", id, "name", name, "mobile_icon", icon, "mobile_active_icon", icon, "mobile_header_icon", icon);
  }

  private JsonArray masters(List<Master> list) {
    JsonArray a = new JsonArray();
    for (Master m : list) a.add(searchItem(m.id, m.name, m.icon));
    return a;
  }

  /** The gallery search of /mobile/nails/search. */
  private List<Nail> search(Request r, User u) {
    Catalog.Filter f = new Catalog.Filter();
    f.parts.addAll(ids(p(r, "hf_section")));
    f.designs.addAll(ids(p(r, "design_id")));
    f.scenes.addAll(ids(p(r, "scene_id")));
    f.genres.addAll(ids(p(r, "genre_id")));
    f.colors.addAll(ids(p(r, "color_id")));
    f.tags.addAll(ids(p(r, "tag_id")));
    f.tags.addAll(ids(p(r, "keyword_id")));
    f.campaigns.addAll(ids(p(r, "campaign_id")));
    f.keyword = p(r, "keyword");
    String sort = p(r, "sort") == null ? "created-DESC" : p(r, "sort");
    boolean desc = sort.toUpperCase().endsWith("-DESC");
    String field = sort.contains("-") ? sort.substring(0, sort.indexOf('-')) : sort;
    f.sort = "rank".equals(field) ? Catalog.Sort.RANK
        : "price".equals(field) ? (desc ? Catalog.Sort.PRICE_DESC : Catalog.Sort.PRICE_ASC) : Catalog.Sort.NEWEST;
    List<Nail> list = api.catalog.search(f);
    List<Long> bands = ids(p(r, "price"));
    if (!bands.isEmpty()) {
      list.removeIf(n -> {
        for (Long b : bands) {
          Master m = Store.byId(store.priceBands, b);
          if (m != null && (m.min == null || n.taxedPrice() >= m.min) && (m.max == null || n.taxedPrice() <= m.max)) return false;
        }
        return true;
      });
    }
    if (has(r, "order_id") && u != null) {
      Booking b = store.booking(pl(r, "order_id", 0));
      standin.store.Shop shop = b == null || b.userId != u.id ? null : store.shop(b.shopId);
      if (shop != null && shop.shopType == Bookings.TYPE_JUNIOR) list.removeIf(n -> n.taxedPrice() > Bookings.JUNIOR_MAX_PRICE);
    }
    if ("rank".equals(field) && desc) java.util.Collections.reverse(list);
    if ("created".equals(field) && !desc) java.util.Collections.reverse(list);
    if ("point".equals(field)) {
      // likeness to the designs picked in the two-nail survey
      List<Nail> picked = new ArrayList<>();
      for (Long id : ids(p(r, "survey_nail_id"))) {
        Nail n = store.nail(id);
        if (n != null) picked.add(n);
      }
      Comparator<Nail> c = Comparator.comparingInt(n -> score(n, picked));
      list.sort(desc ? c.reversed() : c);
    }
    return list;
  }

  private static int score(Nail n, List<Nail> picked) {
    int s = 0;
    for (Nail x : picked) {
      for (Long id : n.tagIds) if (x.tagIds.contains(id)) s++;
      for (Long id : n.designIds) if (x.designIds.contains(id)) s++;
      for (Long id : n.colorIds) if (x.colorIds.contains(id)) s++;
    }
    return s;
  }

  /** The nail detail; junior pricing when asked for a junior shop and the design is allowed there. */
  private JsonObject detail(Nail n, User u, boolean junior, Booking order) {
    long price = n.priceNoTax;
    boolean juniorPrice = junior && n.taxedPrice() <= Bookings.JUNIOR_MAX_PRICE;
    if (juniorPrice) price = Math.round(Bookings.JUNIOR_PRICE / (1 + Store.TAX_RATE));
    long tax = Math.round(price * Store.TAX_RATE);
    boolean booked = u != null && Store.first(store.bookings, b -> b.userId == u.id && !b.isCancel) != null;
    JsonObject conf = api.conf();
    JsonArray relations = new JsonArray();
    List<Nail> similar = api.catalog.similar(n);
    for (Nail x : similar.subList(0, Math.min(6, similar.size()))) relations.add(nailItem(x, u));
    return o("id", n.id, "name", "No." + n.photoCd, "image_url", n.image, "photo_url", n.thumbnail,
        "photo_cd", n.photoCd, "show_section", 1, "hf_section", n.hfSection, "menu_section", n.hfSection,
        "price", price, "tax_price", tax, "sell_price", price + tax, "time", api.bookings.duration(
            List.of(n.hfSection == 2 ? 4 : 1), 30), "print", 0, "rank", n.rank, "limited", 0,
        "hp_coupon", n.couponType, "coupon_memo", "", "favorite_count", n.favoriteCount, "disable", n.disabled ? 1 : 0,
        "reservation_date", order == null ? null : TownApi.epoch(order.start),
        "is_favorite", api.catalog.isFavorite(TownApi.uid(u), n.id) ? 1 : 0,
        "created", TownApi.dateTime(n.createdAt), "updated", TownApi.dateTime(n.createdAt), "is_change", 0,
        "coupon_type", n.couponType, "disable_order_nail_coupon", n.couponType == 1 && booked ? 1 : 0,
        "attention", n.attention == null ? "" : n.attention,
        "is_mm_limited", n.isMmLimited ? "1" : "0", "user_is_magazine", u != null && u.isMagazine ? "1" : "0",
        "nailcolor_detail_url", TownApi.str(conf, "nailcolor_detail_url", ""),
        "nailprice_detail_url", TownApi.str(conf, "nailprice_detail_url", ""),
        "nail_detail_mm_image_url", TownApi.str(conf, "nail_detail_mm_image_url", ""),
        "nail_detail_mm_target_url", TownApi.str(conf, "nail_detail_mm_target_url", ""),
        "is_junior", juniorPrice ? 1 : 0,
        "designs", idNames(store.designs, n.designIds), "colors", idNames(store.colors, n.colorIds),
        "relations", relations);
  }

  private JsonObject favoritePage(Favorite f, User u) {
    Nail n = store.nail(f.nailId);
    return o("id", n.id, "photo_cd", n.photoCd, "image_url", n.image, "hf_section", n.hfSection,
        "price", n.priceNoTax, "tax_price", n.tax(), "nail_designs", designNames(n), "nail_colors", colorNames(n),
        "user_name", u.name, "user_kana", u.kana, "show_section", 1, "menu_section", n.hfSection,
        "time", api.bookings.duration(List.of(n.hfSection == 2 ? 4 : 1), 30), "print", 0, "limited", 0,
        "rank", n.rank, "hp_coupon", n.couponType, "coupon_type", n.couponType,
        "created", TownApi.dateTime(f.createdAt));
  }

  void routes(Router router) {
    router.get("/prefectures/all", h(r -> {
      JsonArray a = new JsonArray();
      for (Master m : store.prefectures) a.add(o("id", m.id, "name", m.name));
      return api.ok(a);
    }));
    Handler recommend = h(r -> {
      User u = api.user(r);
      List<Nail> list = Store.where(store.nails, n -> !n.disabled);
      list.sort(Catalog.comparator(Catalog.Sort.RANK));
      JsonArray a = new JsonArray();
      for (Nail n : list.subList(0, Math.min(Math.max(pi(r, "limit", 10), 0), list.size()))) a.add(nailItem(n, u));
      return api.ok(a);
    });
    router.get("/mobile/nails/recommend", recommend);
    router.post("/mobile/nails/recommend", recommend);
    router.get("/mobile/nails/searchpopup", h(r -> {
      JsonArray campaigns = new JsonArray();
      for (standin.store.Campaign c : store.campaigns) {
        if ("campaign".equals(c.type)) campaigns.add(o("id", c.id, "name", c.name, "image_url", c.image));
      }
      JsonArray scenes = new JsonArray();
      for (Scene s : store.scenes) scenes.add(searchItem(s.id, s.name, s.icon));
      JsonArray prices = new JsonArray();
      for (Master m : store.priceBands) prices.add(searchItem(m.id, m.name, m.icon));
      return api.ok(o("campaigns", campaigns, "designs", masters(store.designs), "genres", masters(store.genres),
          "scenes", scenes, "colors", masters(store.colors), "tags", tags(false), "prices", prices));
    }));
    router.post("/mobile/nails/search", h(r -> {
      User u = api.user(r);
      return api.ok(TownApi.page(TownApi.paged(r, search(r, u), 20), x -> nailItem((Nail) x, u)));
    }));
    router.post("/tags/all", h(r -> api.ok(tags(pl(r, "diasable", 0) == 1))));
    router.get("/nails/survey", h(r -> {
      // pairs of popular hand designs: the app shows two at a time and logs the one picked
      JsonArray a = new JsonArray();
      List<Nail> list = Store.where(store.nails, n -> !n.disabled && n.hfSection == 1);
      list.sort(Catalog.comparator(Catalog.Sort.RANK));
      for (Nail n : list.subList(0, Math.min(list.size() / 2 * 2, 10))) a.add(o("id", n.id, "image_url", n.image));
      return api.ok(a);
    }));
    router.post("/userselectednaillogs/add", h(r -> {
      User u = api.user(r);
      Nail chosen = api.catalog.nail(pl(r, "nail_id", 0));
      store.log("selected_nail", o("user_id", TownApi.uid(u), "nail_id", chosen.id,
          "unselected_nail_id", p(r, "unselected_nail_id"), "created", TownApi.dateTime(store.now())));
      if (u != null) {
        List<Long> picked = api.surveyChoices.computeIfAbsent(u.id, k -> new ArrayList<>());
        picked.remove(chosen.id);
        picked.add(chosen.id);
      }
      return api.ok(1);
    }));
    router.post("/nails/detail", h(r -> {
      User u = api.user(r);
      Nail n = has(r, "id") && pl(r, "id", 0) > 0 ? api.catalog.nail(pl(r, "id", 0))
          : api.catalog.nailByPhotoCd(pl(r, "photo_cd", 0));
      Booking order = null;
      if (has(r, "order_id") && u != null) {
        Booking b = store.booking(pl(r, "order_id", 0));
        if (b != null && b.userId == u.id) order = b;
      }
      boolean junior = pl(r, "is_junior", 0) == 1;
      if (order != null && store.shop(order.shopId) != null) junior |= store.shop(order.shopId).shopType == Bookings.TYPE_JUNIOR;
      return api.ok(detail(n, u, junior, order));
    }));

    // favourites
    router.post("/nailfavorites/add", h(r -> {
      User u = api.auth(r);
      boolean on = api.catalog.toggleFavorite(u.id, pl(r, "nail_id", 0));
      return api.ok(o("success", 1, "favoriteDisable", on ? 0 : 1));
    }));
    router.post("/nailfavorites/disable", h(r -> {
      User u = api.auth(r);
      long nailId = pl(r, "nail_id", 0);
      boolean was = api.catalog.isFavorite(u.id, nailId);
      api.catalog.setFavorite(u.id, nailId, false);
      return api.ok(o("success", was ? 1 : 0, "favoriteDisable", 1));
    }));
    router.post("/mobile/nailfavorites/list", h(r -> {
      User u = api.auth(r);
      String sort = p(r, "sort") == null ? "created-desc" : p(r, "sort").toLowerCase();
      boolean asc = sort.endsWith("-asc");
      List<Favorite> list = api.catalog.favorites(u.id, null, sort.startsWith("price"), asc);
      if (sort.startsWith("photo_cd")) {
        Comparator<Favorite> c = Comparator.comparingLong(f -> store.nail(f.nailId).photoCd);
        list.sort(asc ? c : c.reversed());
      }
      return api.ok(TownApi.page(TownApi.paged(r, list, 10), x -> favoritePage((Favorite) x, u)));
    }));
  }

  private JsonArray tags(boolean withDisabled) {
    JsonArray a = new JsonArray();
    for (Tag t : store.tags) {
      if (t.disabled && !withDisabled) continue;
      a.add(o("id", t.id, "name", t.name, "is_hot", t.isHot ? 1 : 0));
    }
    return a;
  }
}
