package standin.store;

/** A link to outside content (API A). */
public class ExternalContent extends Entity {
  public String title;
  public String url;
  public String image;
}
