/*
 * Makes CatalogRepository objects through Dagger's Factory interface. get() asks the stored
 * provider for a CatalogRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.CatalogRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogRepository_Factory implements Factory<CatalogRepository> {
  private final Provider<CatalogRemoteDataSource> catalogRemoteDataSourceProvider;

  public CatalogRepository_Factory(
      Provider<CatalogRemoteDataSource> catalogRemoteDataSourceProvider) {
    this.catalogRemoteDataSourceProvider = catalogRemoteDataSourceProvider;
  }

  @Override
  public CatalogRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(catalogRemoteDataSourceProvider.get());
  }

  public static CatalogRepository_Factory create(
      Provider<CatalogRemoteDataSource> catalogRemoteDataSourceProvider) {
    return new CatalogRepository_Factory(catalogRemoteDataSourceProvider);
  }

  public static CatalogRepository newInstance(
      CatalogRemoteDataSource catalogRemoteDataSource) {
    return new CatalogRepository(catalogRemoteDataSource);
  }
}
