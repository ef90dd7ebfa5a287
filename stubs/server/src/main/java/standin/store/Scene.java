package standin.store;

/** A scene (occasion) that nails are tagged with. */
public class Scene extends Entity {
  public String name;
  public String image;
  public String icon;
}
