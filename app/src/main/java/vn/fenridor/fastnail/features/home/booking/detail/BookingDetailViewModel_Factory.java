/*
 * Builds BookingDetailViewModel instances for Dagger. create() only stores the two providers, and
 * nothing is resolved until get() runs. get() then asks each provider for its current repository
 * and hands both to newInstance, which calls the constructor. Every get() therefore yields a new
 * view model, even when the providers hand back the same repositories.
 */
package vn.fenridor.fastnail.features.home.booking.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class BookingDetailViewModel_Factory implements Factory<BookingDetailViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookingDetailViewModel_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public BookingDetailViewModel get() {
    // Java evaluates arguments left to right, so the LocalRepository provider is queried before
    // the BookingRepository one.
    return newInstance(localRepositoryProvider.get(), bookingRepositoryProvider.get());
  }

  public static BookingDetailViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookingDetailViewModel_Factory(localRepositoryProvider, bookingRepositoryProvider);
  }

  /**
   * Being static, this lets code that already holds both repositories build the view model without
   * a factory instance.
   */
  public static BookingDetailViewModel newInstance(LocalRepository localRepository,
      BookingRepository bookingRepository) {
    return new BookingDetailViewModel(localRepository, bookingRepository);
  }
}
