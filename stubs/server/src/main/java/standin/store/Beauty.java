package standin.store;

import java.time.LocalDate;

/** A beauty-information article and its mission (0/1 view, 2 survey, 3 capture). */
public class Beauty extends Entity {
  public String title;
  public String description;
  public String article;
  public String image;
  public LocalDate startDate;
  public LocalDate endDate;
  public int missionType;
  public int point;
  public String detailUrl;
  public String button;
  public String policy;
  public String completeText;
  public boolean popup;
}
