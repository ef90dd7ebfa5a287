/*
 * Makes BookingRepository objects through Dagger's Factory interface. get() asks the stored
 * provider for a BookingRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.BookingRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingRepository_Factory implements Factory<BookingRepository> {
  private final Provider<BookingRemoteDataSource> bookingRemoteDataSourceProvider;

  public BookingRepository_Factory(
      Provider<BookingRemoteDataSource> bookingRemoteDataSourceProvider) {
    this.bookingRemoteDataSourceProvider = bookingRemoteDataSourceProvider;
  }

  @Override
  public BookingRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(bookingRemoteDataSourceProvider.get());
  }

  public static BookingRepository_Factory create(
      Provider<BookingRemoteDataSource> bookingRemoteDataSourceProvider) {
    return new BookingRepository_Factory(bookingRemoteDataSourceProvider);
  }

  public static BookingRepository newInstance(
      BookingRemoteDataSource bookingRemoteDataSource) {
    return new BookingRepository(bookingRemoteDataSource);
  }
}
