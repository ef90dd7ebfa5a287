/*
 * Makes BookingRemoteDataSource objects from an ApiService. get() takes a service from the stored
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
public final class BookingRemoteDataSource_Factory implements Factory<BookingRemoteDataSource> {
  private final Provider<ApiService> apiProvider;

  public BookingRemoteDataSource_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BookingRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static BookingRemoteDataSource_Factory create(Provider<ApiService> apiProvider) {
    return new BookingRemoteDataSource_Factory(apiProvider);
  }

  public static BookingRemoteDataSource newInstance(ApiService api) {
    return new BookingRemoteDataSource(api);
  }
}
