package standin.store;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** A nail design of the catalogue. Prices are stored without tax (10 %). */
public class Nail extends Entity {
  public long photoCd;
  /** 1 hand, 2 foot. */
  public int hfSection;
  public long priceNoTax;
  /** 0 none, 1 new member, 2 all members. */
  public int couponType;
  public int rank;
  public int favoriteCount;
  public LocalDateTime createdAt;
  public String image;
  public String thumbnail;
  public List<String> subImages = new ArrayList<>();
  public String description;
  public String attention;
  public boolean isMmLimited;
  public List<Long> tagIds = new ArrayList<>();
  public List<Long> designIds = new ArrayList<>();
  public List<Long> colorIds = new ArrayList<>();
  public List<Long> genreIds = new ArrayList<>();
  public List<Long> sceneIds = new ArrayList<>();
  public List<Long> campaignIds = new ArrayList<>();
  public boolean disabled;

  public long tax() {
    return Math.round(priceNoTax * Store.TAX_RATE);
  }

  public long taxedPrice() {
    return priceNoTax + tax();
  }
}
