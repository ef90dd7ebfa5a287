package standin.store;

import java.util.ArrayList;
import java.util.List;

/** A bookable service (hand gel 1, off 2, care 3, repair 9; foot gel 4, off 5, care 6, repair 10). */
public class Service extends Entity {
  public String name;
  /** 1 hand, 2 foot. */
  public int section;
  public int durationMin;
  public long priceNoTax;
  /** Shop types that offer it (0 standard, 1 junior, 2 loco, 3 plus); empty = all. */
  public List<Integer> shopTypes = new ArrayList<>();
}
