package standin.store;

import java.time.LocalDateTime;

/** One use of a coupon by a user. */
public class CouponUse {
  public long userId;
  public long couponId;
  public LocalDateTime usedAt;
}
