/*
 * Makes SearchRemoteDataSource objects from an ApiService. get() takes a service from the stored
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
public final class SearchRemoteDataSource_Factory implements Factory<SearchRemoteDataSource> {
  private final Provider<ApiService> apiProvider;

  public SearchRemoteDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static SearchRemoteDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new SearchRemoteDataSource_Factory(apiProvider);
  }

  public static SearchRemoteDataSource newInstance(ApiService api) {
    return new SearchRemoteDataSource(api);
  }
}
