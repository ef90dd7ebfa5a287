package standin.store;

/** A coupon handed to a user. */
public class CouponAssignment {
  public long userId;
  public long couponId;
}
