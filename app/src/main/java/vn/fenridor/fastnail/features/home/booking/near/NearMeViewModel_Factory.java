/*
 * Builds NearMeViewModel instances for Dagger from one BookingRepository provider. create() only
 * stores the provider. get() resolves the repository when called and passes it through newInstance
 * to the constructor, producing a new view model each time.
 */
package vn.fenridor.fastnail.features.home.booking.near;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

public final class NearMeViewModel_Factory implements Factory<NearMeViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public NearMeViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public NearMeViewModel get() {
    return newInstance(bookingRepositoryProvider.get());
  }

  public static NearMeViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new NearMeViewModel_Factory(bookingRepositoryProvider);
  }

  /**
   * Static so a caller holding a repository can construct the view model directly.
   */
  public static NearMeViewModel newInstance(BookingRepository bookingRepository) {
    return new NearMeViewModel(bookingRepository);
  }
}
