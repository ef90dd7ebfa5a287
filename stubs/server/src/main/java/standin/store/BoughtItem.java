package standin.store;

import java.time.LocalDateTime;

/** A point item a user bought (API A). */
public class BoughtItem extends Entity {
  public long userId;
  public long itemId;
  public int quantity;
  public String linkToken;
  public String url;
  public LocalDateTime createdAt;
}
