/*
 * Builds DesignBookingConfirmViewModel for Dagger from a booking repository and a local
 * repository. create() stores the two providers, and get() takes one value from each and passes
 * them to newInstance(), which calls the view model's constructor.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class DesignBookingConfirmViewModel_Factory implements Factory<DesignBookingConfirmViewModel> {
  /**
   * The providers are kept rather than their values, so the repositories are looked up only when a
   * view model is built.
   */
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public DesignBookingConfirmViewModel_Factory(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public DesignBookingConfirmViewModel get() {
    // Both providers are asked on every get(), in constructor order, so each view model receives
    // whatever the bindings hand out at that moment, whether a shared instance or a fresh one.
    return newInstance(bookingRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static DesignBookingConfirmViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new DesignBookingConfirmViewModel_Factory(bookingRepositoryProvider, localRepositoryProvider);
  }

  /**
   * This static method lets callers that already hold both repositories build a view model without
   * a factory instance.
   */
  public static DesignBookingConfirmViewModel newInstance(BookingRepository bookingRepository,
      LocalRepository localRepository) {
    return new DesignBookingConfirmViewModel(bookingRepository, localRepository);
  }
}
