/*
 * Builds NailListViewModel objects for Dagger. The factory keeps a CatalogRepository provider, and
 * get() takes a repository from it and hands it to newInstance, which calls the constructor.
 */
package vn.fenridor.fastnail.features.home.catalog.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CatalogRepository;

public final class NailListViewModel_Factory implements Factory<NailListViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public NailListViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public NailListViewModel get() {
    // Each call builds a new view model. Whether they share one repository depends on the
    // provider's scoping.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static NailListViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new NailListViewModel_Factory(catalogRepositoryProvider);
  }

  public static NailListViewModel newInstance(CatalogRepository catalogRepository) {
    return new NailListViewModel(catalogRepository);
  }
}
