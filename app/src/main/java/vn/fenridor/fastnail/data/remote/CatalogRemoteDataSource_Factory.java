/*
 * Makes CatalogRemoteDataSource objects from an ApiService. get() takes a service from the stored
 * provider on every call and passes it to newInstance, which runs the constructor. create() wraps
 * a provider in a new factory, and newInstance is for callers that already hold a service.
 */
package vn.fenridor.fastnail.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.network.ApiService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogRemoteDataSource_Factory implements Factory<CatalogRemoteDataSource> {
  private final Provider<ApiService> apiProvider;

  public CatalogRemoteDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CatalogRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static CatalogRemoteDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new CatalogRemoteDataSource_Factory(apiProvider);
  }

  public static CatalogRemoteDataSource newInstance(ApiService api) {
    return new CatalogRemoteDataSource(api);
  }
}
