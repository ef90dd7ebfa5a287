/*
 * Builds BookStoreViewModel instances for Dagger. Each request takes a BookingRepository from the
 * stored provider and passes it to the ViewModel constructor.
 */
package vn.fenridor.fastnail.features.home.booking.store.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookStoreViewModel_Factory implements Factory<BookStoreViewModel> {
  // Kept as a Provider and resolved only in get(), so constructing the factory fetches no
  // repository.
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookStoreViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public BookStoreViewModel get() {
    // Every call returns a new ViewModel. Whether the repository is shared depends on how its
    // provider is scoped.
    return newInstance(bookingRepositoryProvider.get());
  }

  public static BookStoreViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookStoreViewModel_Factory(bookingRepositoryProvider);
  }

  public static BookStoreViewModel newInstance(BookingRepository bookingRepository) {
    return new BookStoreViewModel(bookingRepository);
  }
}
