package standin.store;

import java.util.ArrayList;
import java.util.List;

/** A campaign or news banner of API A (type "news" or "campaign"). */
public class Campaign extends Entity {
  public String name;
  public String type;
  public boolean popup;
  public String image;
  public String url;
  public List<Long> nailIds = new ArrayList<>();
}
