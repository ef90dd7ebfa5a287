package standin.store;

/** A push registration id, with its user once known. */
public class Device {
  public String regid;
  public Long userId;
}
