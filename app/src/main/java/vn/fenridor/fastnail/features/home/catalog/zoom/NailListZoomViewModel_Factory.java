/*
 * Builds NailListZoomViewModel instances for Dagger. get() pulls a CatalogRepository from the
 * stored provider on every call and passes it to newInstance, so each call yields a new view
 * model. create wraps a provider into a factory, and newInstance lets a caller that already holds
 * a repository skip the provider.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CatalogRepository;

public final class NailListZoomViewModel_Factory implements Factory<NailListZoomViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public NailListZoomViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public NailListZoomViewModel get() {
    // The provider is asked on each call, so the repository binding's scope decides whether view
    // models share one repository.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static NailListZoomViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new NailListZoomViewModel_Factory(catalogRepositoryProvider);
  }

  public static NailListZoomViewModel newInstance(CatalogRepository catalogRepository) {
    return new NailListZoomViewModel(catalogRepository);
  }
}
