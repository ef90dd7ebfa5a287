package standin.store;

import java.time.LocalDate;

/** A coupon (API B): discountType 1 money, 2 percent, 3 fixed price; usageCount 1 = one-time. */
public class Coupon extends Entity {
  public String name;
  public String image;
  public int discountType;
  public long discountValue;
  public String discountText;
  public int usageCount;
  public LocalDate expiredDate;
  public String description;
}
