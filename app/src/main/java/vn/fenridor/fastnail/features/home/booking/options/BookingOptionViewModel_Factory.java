/*
 * Builds BookingOptionViewModel instances for Dagger. Each request pulls a BookingRepository from
 * the stored provider and passes it to the ViewModel constructor.
 */
package vn.fenridor.fastnail.features.home.booking.options;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookingOptionViewModel_Factory implements Factory<BookingOptionViewModel> {
  // Stored as a Provider and resolved only inside get(), so no repository is fetched when the
  // factory itself is built.
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookingOptionViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public BookingOptionViewModel get() {
    // Every call returns a new ViewModel. Whether the repository is shared between them depends on
    // the provider's scope.
    return newInstance(bookingRepositoryProvider.get());
  }

  public static BookingOptionViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookingOptionViewModel_Factory(bookingRepositoryProvider);
  }

  public static BookingOptionViewModel newInstance(BookingRepository bookingRepository) {
    return new BookingOptionViewModel(bookingRepository);
  }
}
