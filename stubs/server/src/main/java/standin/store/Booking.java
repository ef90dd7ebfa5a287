package standin.store;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** A reservation (API A "order"). */
public class Booking extends Entity {
  /** One hand or foot part of a booking. */
  public static class Part {
    /** 1 hand, 2 foot. */
    public int hfSection;
    public Long nailId;
    public Long nailLength;
    public Long nailShape;
    public String requests;
    /** Tax-included design price charged (after the shop-type rules). */
    public long designPrice;
    public List<Item> items = new ArrayList<>();
    /** API A only: indexes into its order arrays. */
    public Integer nailType;
    public Integer nailAddLength;
  }

  /** A nail-off (section 1) or option (section 2) chosen for a part. */
  public static class Item {
    public long itemId;
    public int section;
    public int quantity;
    public long taxedPrice;
  }

  public long userId;
  public long shopId;
  public Long nailistId;
  public LocalDateTime start;
  public int durationMin;
  public int orderedMethodType;
  public List<Integer> services = new ArrayList<>();
  public List<Part> parts = new ArrayList<>();
  public long fnPointUsed;
  public long totalNoTax;
  public long totalTaxed;
  public boolean isCancel;
  public int cancelType;
  public boolean isPaid;
  public boolean isAutoCancel;
  public LocalDateTime createdAt;
  public LocalDateTime updatedAt;

  public LocalDateTime end() {
    return start.plusMinutes(durationMin);
  }
}
