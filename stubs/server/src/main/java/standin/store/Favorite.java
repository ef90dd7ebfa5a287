package standin.store;

import java.time.LocalDateTime;

/** A user's favourite nail. */
public class Favorite {
  public long userId;
  public long nailId;
  public LocalDateTime createdAt;
  public boolean disabled;
}
