/*
 * Builds BookingSelectDateViewModel for Dagger from a booking repository. create() stores the
 * provider, and get() takes one repository from it and passes it to newInstance().
 */
package vn.fenridor.fastnail.features.home.booking.date;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

public final class BookingSelectDateViewModel_Factory implements Factory<BookingSelectDateViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookingSelectDateViewModel_Factory(
      Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public BookingSelectDateViewModel get() {
    // The provider is asked on every call, so each view model gets whatever repository the binding
    // hands out at that moment.
    return newInstance(bookingRepositoryProvider.get());
  }

  public static BookingSelectDateViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookingSelectDateViewModel_Factory(bookingRepositoryProvider);
  }

  /**
   * Static so that a caller already holding the repository can build a view model directly.
   */
  public static BookingSelectDateViewModel newInstance(BookingRepository bookingRepository) {
    return new BookingSelectDateViewModel(bookingRepository);
  }
}
