/*
 * One row of the local favorite table: id holds favorite_id as text, and nailId holds nail_id.
 */
package town.fastnail.fastnail.favorite;

public class FavoriteItem {
    private String id;
    private String nailId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNailId() {
        return nailId;
    }

    public void setNailId(String nailId) {
        this.nailId = nailId;
    }
}
