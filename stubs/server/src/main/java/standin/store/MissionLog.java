package standin.store;

import java.time.LocalDateTime;

/** A user's step in a beauty mission (kind: start, view, complete, capture). */
public class MissionLog extends Entity {
  public long userId;
  public long beautyId;
  public String kind;
  public String nickname;
  public String comment;
  public int pointsAwarded;
  public boolean reported;
  public LocalDateTime createdAt;
}
