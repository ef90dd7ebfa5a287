package standin.store;

/** A priced extra of a shop: section 1 nail-off, 2 option. shopId 0 = every shop. */
public class ShopItem extends Entity {
  public long shopId;
  public int section;
  public String name;
  public long taxedPrice;
  /** 1 = on/off switch, else a quantity. */
  public int quantityInputFormat;
  public int disableItemFront;
}
