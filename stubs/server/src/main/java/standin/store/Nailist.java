package standin.store;

/** A nail artist working at one shop. */
public class Nailist extends Entity {
  public long shopId;
  public String name;
  public String code;
  public String image;
}
