package standin.store;

/** A plain master entry: prefecture, region, visit element, part, colour, design, genre, nail shape or length, price band. */
public class Master extends Entity {
  public String name;
  public String icon;
  /** Price bands only: range in yen (tax included). */
  public Long min;
  public Long max;
}
