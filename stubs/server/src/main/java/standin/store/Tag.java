package standin.store;

/** A search tag. */
public class Tag extends Entity {
  public String name;
  public boolean isHot;
  public boolean isFeatured;
  public boolean disabled;
}
