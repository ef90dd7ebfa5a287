package standin.store;

/** A stored record with a numeric id (ids come from the seed and then from {@link Store#nextId}). */
public abstract class Entity {
  public long id;
}
