/*
 * Builds NailTagListViewModel objects for Dagger. The factory keeps a CatalogRepository provider,
 * and get() takes a repository from it and hands it to newInstance, which calls the constructor.
 */
package vn.fenridor.fastnail.features.home.catalog.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CatalogRepository;

public final class NailTagListViewModel_Factory implements Factory<NailTagListViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public NailTagListViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public NailTagListViewModel get() {
    // Each call builds a new view model. Whether they share one repository depends on the
    // provider's own scoping.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static NailTagListViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new NailTagListViewModel_Factory(catalogRepositoryProvider);
  }

  public static NailTagListViewModel newInstance(CatalogRepository catalogRepository) {
    return new NailTagListViewModel(catalogRepository);
  }
}
