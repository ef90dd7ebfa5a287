/*
 * Builds StoreDetailViewModel instances for Dagger. On each request it takes a BookingRepository
 * from the stored provider and passes it to the ViewModel constructor.
 */
package vn.fenridor.fastnail.features.home.booking.store.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreDetailViewModel_Factory implements Factory<StoreDetailViewModel> {
  // Held as a Provider and resolved only inside get(), so no repository is fetched when the
  // factory is constructed.
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public StoreDetailViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public StoreDetailViewModel get() {
    // A new ViewModel comes back on every call. Whether they share one repository depends on the
    // provider's scope.
    return newInstance(bookingRepositoryProvider.get());
  }

  public static StoreDetailViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new StoreDetailViewModel_Factory(bookingRepositoryProvider);
  }

  public static StoreDetailViewModel newInstance(BookingRepository bookingRepository) {
    return new StoreDetailViewModel(bookingRepository);
  }
}
