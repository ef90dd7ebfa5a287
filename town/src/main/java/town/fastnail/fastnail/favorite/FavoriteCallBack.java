/*
 * Listener for Favorite's network helpers: 1 after an add, 0 after a delete.
 */
package town.fastnail.fastnail.favorite;

public interface FavoriteCallBack {
    public void onResult(int n);
}
