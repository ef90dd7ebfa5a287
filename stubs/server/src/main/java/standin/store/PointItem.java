package standin.store;

/** An item bought with points (API A). */
public class PointItem extends Entity {
  public String name;
  public String description;
  public String image;
  public long point;
  public int limitQuantity;
}
