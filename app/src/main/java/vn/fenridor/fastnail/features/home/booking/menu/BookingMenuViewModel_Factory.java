/*
 * Builds BookingMenuViewModel instances for Dagger from a single BookingRepository provider.
 * create() just wraps the provider. get() resolves the repository at call time and passes it to
 * newInstance, so each get() constructs a new view model.
 */
package vn.fenridor.fastnail.features.home.booking.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

public final class BookingMenuViewModel_Factory implements Factory<BookingMenuViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookingMenuViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public BookingMenuViewModel get() {
    return newInstance(bookingRepositoryProvider.get());
  }

  public static BookingMenuViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookingMenuViewModel_Factory(bookingRepositoryProvider);
  }

  /**
   * Being static, this builds the view model directly from a repository the caller already has,
   * with no factory object needed.
   */
  public static BookingMenuViewModel newInstance(BookingRepository bookingRepository) {
    return new BookingMenuViewModel(bookingRepository);
  }
}
