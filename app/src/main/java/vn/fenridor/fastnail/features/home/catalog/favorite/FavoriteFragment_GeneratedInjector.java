/*
 * Declares the injection call that fills a FavoriteFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.favorite;

public interface FavoriteFragment_GeneratedInjector {
  void injectFavoriteFragment(FavoriteFragment favoriteFragment);
}
