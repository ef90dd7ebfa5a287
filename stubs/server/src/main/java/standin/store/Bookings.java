package standin.store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import standin.store.DomainException.Kind;

/**
 * Seats and reservations: opening hours, free seats per slot (shop seats less the bookings already
 * made, or the designated nailist's own time), prices, and booking, changing and cancelling under
 * the apps' rules. Shared by both façades.
 */
public final class Bookings {
  /** No change or cancel this close to the start (the apps' "consulting time"). */
  public static int consultingMinutes = 60;
  /** How far ahead a booking may be made. */
  public static int windowDays = 56;
  /** Duration when no known service is given. */
  public static int defaultDurationMin = 90;
  /** Junior shops: designs up to this tax-included price cost {@link #JUNIOR_PRICE}; dearer ones are refused. */
  public static final long JUNIOR_MAX_PRICE = 6050;
  public static final long JUNIOR_PRICE = 1650;
  /** Loco and plus shops add this to a design unless it carries the new-member coupon. */
  public static final long LOCO_PLUS_BONUS = 1100;

  public static final int TYPE_STANDARD = 0;
  public static final int TYPE_JUNIOR = 1;
  public static final int TYPE_LOCO = 2;
  public static final int TYPE_PLUS = 3;

  private final Store store;

  public Bookings(Store store) {
    this.store = store;
  }

  public Shop shop(long id) {
    Shop s = store.shop(id);
    if (s == null || s.disabled) throw new DomainException(Kind.NOT_FOUND, "shop_id", "店舗が見つかりません。");
    return s;
  }

  // services

  public static boolean offers(Integer shopType, Service s) {
    return shopType == null || s.shopTypes.isEmpty() || s.shopTypes.contains(shopType);
  }

  public boolean offersAll(Shop shop, Collection<Integer> serviceIds) {
    for (Integer id : serviceIds) {
      Service s = Store.byId(store.services, id);
      if (s != null && !offers(shop.shopType, s)) return false;
    }
    return true;
  }

  /** Σ service durations, at least one interval, rounded up to whole intervals. */
  public int duration(Collection<Integer> serviceIds, int interval) {
    int total = 0;
    for (Integer id : new java.util.LinkedHashSet<>(serviceIds)) {
      Service s = Store.byId(store.services, id);
      if (s != null) total += s.durationMin;
    }
    if (total == 0) total = defaultDurationMin;
    int step = Math.max(interval, 1);
    return Math.max(step, (total + step - 1) / step * step);
  }

  // hours and seats

  public static LocalTime open(Shop s) {
    return LocalTime.parse(pad(s.openTime));
  }

  public static LocalTime close(Shop s) {
    return LocalTime.parse(pad(s.closeTime));
  }

  private static String pad(String t) {
    return t.length() == 4 ? "0" + t : t;
  }

  public static boolean isClosed(Shop s, LocalDate d) {
    return s.offWeekdays.contains(d.getDayOfWeek().getValue()) || s.offDates.contains(d.toString());
  }

  /** Slot start times of a day: opening time, then every interval, before closing time. */
  public static List<LocalTime> slotTimes(Shop s) {
    List<LocalTime> out = new ArrayList<>();
    LocalTime close = close(s);
    int step = Math.max(s.reservationInterval, 5);
    for (LocalTime t = open(s); t.isBefore(close); t = t.plusMinutes(step)) {
      out.add(t);
      if (t.plusMinutes(step).isBefore(t)) break; // wrapped past midnight
    }
    return out;
  }

  private List<Booking> live(long shopId, Long excludeId) {
    return Store.where(store.bookings, b -> b.shopId == shopId && !b.isCancel && (excludeId == null || b.id != excludeId));
  }

  private static boolean overlaps(Booking b, LocalDateTime start, LocalDateTime end) {
    return b.start.isBefore(end) && b.end().isAfter(start);
  }

  /**
   * Free seats for [start, start+duration): the shop's seats less the most bookings running at once
   * in that span; with a designated nailist, 1 when the nailist is free (and a seat is), else 0.
   * Hours, holidays and the clock are not looked at (see {@link #available}).
   */
  public int freeSeats(Shop shop, LocalDateTime start, int durationMin, Long nailistId, Long excludeId) {
    LocalDateTime end = start.plusMinutes(durationMin);
    List<Booking> running = new ArrayList<>();
    for (Booking b : live(shop.id, excludeId)) if (overlaps(b, start, end)) running.add(b);
    int most = 0;
    List<LocalDateTime> points = new ArrayList<>();
    points.add(start);
    for (Booking b : running) if (b.start.isAfter(start)) points.add(b.start);
    for (LocalDateTime p : points) {
      int n = 0;
      for (Booking b : running) if (!b.start.isAfter(p) && b.end().isAfter(p)) n++;
      most = Math.max(most, n);
    }
    int free = Math.max(0, shop.maxSeat - most);
    if (nailistId != null && nailistId > 0) {
      for (Booking b : running) if (nailistId.equals(b.nailistId)) return 0;
      return Math.min(1, free);
    }
    return free;
  }

  /** Why a booking can't start then (DATE_INVALID), or null when the time itself is fine. */
  public String timeProblem(Shop shop, LocalDateTime start, int durationMin) {
    LocalDate day = start.toLocalDate();
    if (!start.isAfter(store.now())) return "過去の日時は予約できません。";
    if (day.isAfter(store.today().plusDays(windowDays))) return "予約できる期間を過ぎています。";
    if (isClosed(shop, day)) return "定休日です。";
    LocalTime t = start.toLocalTime();
    if (t.isBefore(open(shop)) || start.plusMinutes(durationMin).isAfter(day.atTime(close(shop)))
        || !slotTimes(shop).contains(t)) return "営業時間外です。";
    return null;
  }

  /** Free seats at a slot, 0 when the time can't be booked (past, closed, out of hours or window). */
  public int available(Shop shop, LocalDateTime start, int durationMin, Long nailistId, Long excludeId) {
    if (timeProblem(shop, start, durationMin) != null) return 0;
    return freeSeats(shop, start, durationMin, nailistId, excludeId);
  }

  /** Throws DATE_INVALID, NAILIST_BUSY or SEAT_FULL when the slot can't be booked. */
  public void check(Shop shop, LocalDateTime start, int durationMin, Long nailistId, Long excludeId) {
    String problem = timeProblem(shop, start, durationMin);
    if (problem != null) throw new DomainException(Kind.DATE_INVALID, "reservation_date", problem);
    if (nailistId != null && nailistId > 0) {
      Nailist n = Store.byId(store.nailists, nailistId);
      if (n == null || n.shopId != shop.id) throw new DomainException(Kind.INVALID, "nailist_id", "ネイリストが見つかりません。");
      if (freeSeats(shop, start, durationMin, nailistId, excludeId) == 0 && freeSeats(shop, start, durationMin, null, excludeId) > 0) {
        throw new DomainException(Kind.NAILIST_BUSY, "nailist_id", "指名したネイリストはこの時間に予約できません。");
      }
    }
    if (freeSeats(shop, start, durationMin, nailistId, excludeId) == 0) {
      throw new DomainException(Kind.SEAT_FULL, "reservation_date", "この時間は満席です。");
    }
  }

  // prices

  /** Tax-included design price at this shop (the apps' rules). */
  public long designPrice(Shop shop, Nail nail) {
    if (nail == null) return 0;
    long price = nail.taxedPrice();
    if ((shop.shopType == TYPE_LOCO || shop.shopType == TYPE_PLUS) && nail.couponType != 1) return price + LOCO_PLUS_BONUS;
    if (shop.shopType == TYPE_JUNIOR) {
      if (price > JUNIOR_MAX_PRICE) throw new DomainException(Kind.INVALID, "nails", "このデザインはジュニア店では予約できません。");
      return JUNIOR_PRICE;
    }
    return price;
  }

  /** Σ item price × quantity, a quantity of 0 or less counting once (as the app shows it). */
  public static long itemsPrice(List<Booking.Item> items) {
    long total = 0;
    for (Booking.Item i : items) total += i.taxedPrice * Math.max(i.quantity, 1);
    return total;
  }

  public ShopItem item(Shop shop, long itemId) {
    ShopItem i = Store.byId(store.shopItems, itemId);
    if (i == null || (i.shopId != 0 && i.shopId != shop.id)) {
      throw new DomainException(Kind.INVALID, "nails", "メニューが見つかりません。");
    }
    return i;
  }

  // reservations

  /**
   * Prices, checks and stores a new booking. The draft carries userId, shopId, nailistId, start,
   * services, orderedMethodType and parts (hfSection, nailId, items with itemId and quantity).
   */
  public Booking book(Booking draft) {
    Shop shop = shop(draft.shopId);
    prepare(shop, draft, null);
    draft.id = store.nextId(store.bookings);
    draft.createdAt = store.now();
    draft.updatedAt = draft.createdAt;
    store.bookings.add(draft);
    return draft;
  }

  /** Changes a booking to the draft's shop, time, nailist, services and parts. */
  public Booking change(Booking b, Booking draft) {
    if (b.isCancel) throw new DomainException(Kind.SEAT_FULL, "この予約はキャンセルされています。");
    if (consultingOver(b)) throw new DomainException(Kind.TOO_LATE, "予約の1時間前を過ぎたため変更できません。");
    Shop shop = shop(draft.shopId);
    draft.userId = b.userId;
    prepare(shop, draft, b.id);
    b.shopId = draft.shopId;
    b.nailistId = draft.nailistId;
    b.start = draft.start;
    b.durationMin = draft.durationMin;
    b.services = draft.services;
    b.parts = draft.parts;
    b.totalTaxed = draft.totalTaxed;
    b.totalNoTax = draft.totalNoTax;
    if (draft.orderedMethodType != 0) b.orderedMethodType = draft.orderedMethodType;
    b.updatedAt = store.now();
    return b;
  }

  private void prepare(Shop shop, Booking draft, Long excludeId) {
    if (draft.start == null) throw new DomainException(Kind.DATE_INVALID, "reservation_date", "日時が正しくありません。");
    if (!offersAll(shop, draft.services)) throw new DomainException(Kind.INVALID, "services", "この店舗では選べないメニューです。");
    long total = 0;
    for (Booking.Part p : draft.parts) {
      Nail nail = p.nailId == null || p.nailId <= 0 ? null : store.nail(p.nailId);
      if (p.nailId != null && p.nailId > 0 && (nail == null || nail.disabled)) {
        throw new DomainException(Kind.INVALID, "nails", "デザインが見つかりません。");
      }
      if (nail == null) p.nailId = null;
      else p.hfSection = nail.hfSection;
      p.designPrice = designPrice(shop, nail);
      for (Booking.Item i : p.items) {
        ShopItem si = item(shop, i.itemId);
        i.section = si.section;
        i.taxedPrice = si.taxedPrice;
      }
      total += p.designPrice + itemsPrice(p.items);
    }
    draft.totalTaxed = total;
    draft.totalNoTax = Math.round(total / (1 + Store.TAX_RATE));
    draft.durationMin = duration(draft.services, shop.reservationInterval);
    check(shop, draft.start, draft.durationMin, draft.nailistId, excludeId);
    LocalDateTime end = draft.start.plusMinutes(draft.durationMin);
    for (Booking other : store.bookings) {
      if (other.userId == draft.userId && !other.isCancel && (excludeId == null || other.id != excludeId)
          && overlaps(other, draft.start, end)) {
        throw new DomainException(Kind.SECTION_CONFLICT, "reservation_date", "同じ時間に別のご予約があります。");
      }
    }
  }

  /** Cancels a booking (cancelType 1 before the day, 3 the same day). */
  public void cancel(Booking b, int cancelType) {
    if (b.isCancel) throw new DomainException(Kind.SEAT_FULL, "この予約は既にキャンセルされています。");
    if (consultingOver(b)) throw new DomainException(Kind.TOO_LATE, "予約の1時間前を過ぎたためキャンセルできません。");
    b.isCancel = true;
    b.cancelType = cancelType;
    b.updatedAt = store.now();
  }

  /** True from one hour before the start on: no more changes or cancels. */
  public boolean consultingOver(Booking b) {
    return !store.now().isBefore(b.start.minusMinutes(consultingMinutes));
  }

  /** The user's booking; NOT_FOUND for another user's or an unknown one. */
  public Booking own(long userId, long bookingId) {
    Booking b = store.booking(bookingId);
    if (b == null || b.userId != userId) throw new DomainException(Kind.NOT_FOUND, "予約が見つかりません。");
    return b;
  }

  /** Bookings from now on (cancelled ones too), soonest first. */
  public List<Booking> upcoming(long userId) {
    List<Booking> out = Store.where(store.bookings, b -> b.userId == userId && !b.start.isBefore(store.now()));
    out.sort(Comparator.comparing((Booking b) -> b.start).thenComparingLong(b -> b.id));
    return out;
  }

  /** Bookings before now, newest first. */
  public List<Booking> past(long userId) {
    List<Booking> out = Store.where(store.bookings, b -> b.userId == userId && b.start.isBefore(store.now()));
    out.sort(Comparator.comparing((Booking b) -> b.start).reversed().thenComparingLong(b -> -b.id));
    return out;
  }

  /**
   * The part of the user's latest kept booking (at that shop when there is one there) for the
   * section (any when null), or null.
   */
  public Booking.Part lastPart(long userId, Long shopId, Integer hfSection) {
    Booking.Part anyShop = null;
    for (Booking b : past(userId)) {
      if (b.isCancel) continue;
      for (Booking.Part p : b.parts) {
        if (hfSection != null && p.hfSection != hfSection) continue;
        if (shopId == null || b.shopId == shopId) return p;
        if (anyShop == null) anyShop = p;
      }
    }
    return anyShop;
  }
}
