package standin.store;

import java.time.LocalDate;

/** A news item. */
public class News extends Entity {
  public String title;
  public LocalDate publishDate;
  public String content;
  public boolean disabled;
}
