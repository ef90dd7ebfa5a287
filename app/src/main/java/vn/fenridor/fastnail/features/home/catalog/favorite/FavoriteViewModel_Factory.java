/*
 * Builds FavoriteViewModel objects for Dagger. The factory keeps a CatalogRepository provider, and
 * get() takes a repository from it and hands it to newInstance, which calls the constructor.
 */
package vn.fenridor.fastnail.features.home.catalog.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CatalogRepository;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public FavoriteViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Each call builds a new view model. Whether they share one repository depends on the
    // provider's scoping.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new FavoriteViewModel_Factory(catalogRepositoryProvider);
  }

  public static FavoriteViewModel newInstance(CatalogRepository catalogRepository) {
    return new FavoriteViewModel(catalogRepository);
  }
}
