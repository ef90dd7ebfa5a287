/*
 * Makes MyPageRemoteDataSource objects from an ApiService. get() takes a service from the stored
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
public final class MyPageRemoteDataSource_Factory implements Factory<MyPageRemoteDataSource> {
  private final Provider<ApiService> apiProvider;

  public MyPageRemoteDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MyPageRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static MyPageRemoteDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new MyPageRemoteDataSource_Factory(apiProvider);
  }

  public static MyPageRemoteDataSource newInstance(ApiService api) {
    return new MyPageRemoteDataSource(api);
  }
}
