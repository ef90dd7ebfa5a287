package standin.store;

import java.util.ArrayList;
import java.util.List;

/** A salon. Times are "HH:mm"; offWeekdays use ISO numbers (1 Monday .. 7 Sunday). */
public class Shop extends Entity {
  public String name;
  public long areaId;
  public long regionId;
  public long prefectureId;
  /** 0 standard, 1 junior, 2 loco, 3 plus. */
  public int shopType;
  public String address;
  public String zipcode;
  public String phone;
  public double lat;
  public double lng;
  public boolean isDefault;
  public String openTime = "10:00";
  public String closeTime = "20:00";
  public int reservationInterval = 30;
  public int maxSeat = 2;
  public int hpMaxSeat = 2;
  public List<Integer> offWeekdays = new ArrayList<>();
  public List<String> offDates = new ArrayList<>();
  public boolean isDesignate;
  public String image;
  public String mapUrl;
  public String lineUrl;
  public String twitterUrl;
  public String instagramUrl;
  public String businessHours;
  public String holiday;
  public boolean disabled;
}
