/*
 * Builds CatalogDetailViewModel objects for Dagger. The factory keeps a CatalogRepository
 * provider, and get() takes a repository from it and passes it to newInstance, which calls the
 * constructor.
 */
package vn.fenridor.fastnail.features.home.catalog.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CatalogRepository;

public final class CatalogDetailViewModel_Factory implements Factory<CatalogDetailViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public CatalogDetailViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public CatalogDetailViewModel get() {
    // Each call builds a new view model. Whether they share one repository depends on the
    // provider's own scoping.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static CatalogDetailViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new CatalogDetailViewModel_Factory(catalogRepositoryProvider);
  }

  public static CatalogDetailViewModel newInstance(CatalogRepository catalogRepository) {
    return new CatalogDetailViewModel(catalogRepository);
  }
}
