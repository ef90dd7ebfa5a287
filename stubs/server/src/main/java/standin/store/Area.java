package standin.store;

/** An area inside a region; shops belong to one. */
public class Area extends Entity {
  public String name;
  public long regionId;
  public long prefectureId;
}
