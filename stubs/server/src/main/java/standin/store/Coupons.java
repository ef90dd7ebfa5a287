package standin.store;

import java.util.ArrayList;
import java.util.List;
import standin.store.DomainException.Kind;

/** Coupons handed to users; a coupon with usageCount n (> 0) can be used n times, 0 = unlimited. */
public final class Coupons {
  private final Store store;

  public Coupons(Store store) {
    this.store = store;
  }

  public int uses(long userId, long couponId) {
    int n = 0;
    for (CouponUse u : store.couponUses) if (u.userId == userId && u.couponId == couponId) n++;
    return n;
  }

  public boolean usable(long userId, Coupon c) {
    boolean assigned = Store.first(store.couponAssignments, a -> a.userId == userId && a.couponId == c.id) != null;
    boolean expired = c.expiredDate != null && c.expiredDate.isBefore(store.today());
    boolean usedUp = c.usageCount > 0 && uses(userId, c.id) >= c.usageCount;
    return assigned && !expired && !usedUp;
  }

  /** The user's usable coupons, soonest expiry first. */
  public List<Coupon> available(long userId) {
    List<Coupon> out = new ArrayList<>();
    for (Coupon c : store.coupons) if (usable(userId, c)) out.add(c);
    out.sort(java.util.Comparator.comparing((Coupon c) -> c.expiredDate, java.util.Comparator.nullsLast(java.util.Comparator.naturalOrder()))
        .thenComparingLong(c -> c.id));
    return out;
  }

  /** A coupon the user can use; INVALID otherwise. */
  public Coupon usableOne(long userId, long couponId) {
    Coupon c = Store.byId(store.coupons, couponId);
    if (c == null || !usable(userId, c)) throw new DomainException(Kind.INVALID, "このクーポンは利用できません。");
    return c;
  }

  public void use(long userId, long couponId) {
    usableOne(userId, couponId);
    CouponUse u = new CouponUse();
    u.userId = userId;
    u.couponId = couponId;
    u.usedAt = store.now();
    store.couponUses.add(u);
  }
}
