package standin.store;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** A point movement of a user (API A): type earned, used or expired; point is signed. */
public class PointLog extends Entity {
  public long userId;
  public String type;
  public long point;
  public LocalDate expireDate;
  public Long orderId;
  public Long pointItemId;
  public String description;
  public String linkToken;
  public LocalDateTime createdAt;
}
