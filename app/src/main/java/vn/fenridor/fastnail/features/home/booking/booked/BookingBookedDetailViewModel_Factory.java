/*
 * Creates BookingBookedDetailViewModel. get() resolves a BookingRepository and a LocalRepository
 * from the stored providers and passes them to newInstance, which calls the constructor. create()
 * only wraps the providers, and nothing is built until get().
 */
package vn.fenridor.fastnail.features.home.booking.booked;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class BookingBookedDetailViewModel_Factory implements Factory<BookingBookedDetailViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public BookingBookedDetailViewModel_Factory(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public BookingBookedDetailViewModel get() {
    // Each call resolves both providers again and returns a new view model; this factory keeps no
    // instance.
    return newInstance(bookingRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static BookingBookedDetailViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new BookingBookedDetailViewModel_Factory(bookingRepositoryProvider, localRepositoryProvider);
  }

  /**
   * Static entry point, so callers that already hold resolved repositories can build the view
   * model without a factory.
   */
  public static BookingBookedDetailViewModel newInstance(BookingRepository bookingRepository,
      LocalRepository localRepository) {
    return new BookingBookedDetailViewModel(bookingRepository, localRepository);
  }
}
