/*
 * Builds BookingNailListViewModel instances for Dagger. The factory keeps one BookingRepository
 * provider, and create() merely wraps it. Each get() asks the provider for a repository at that
 * moment and forwards it to newInstance, so every call returns a newly constructed view model.
 */
package vn.fenridor.fastnail.features.home.booking.naillist;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;

public final class BookingNailListViewModel_Factory implements Factory<BookingNailListViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookingNailListViewModel_Factory(
      Provider<BookingRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  @Override
  public BookingNailListViewModel get() {
    return newInstance(bookingRepositoryProvider.get());
  }

  public static BookingNailListViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookingNailListViewModel_Factory(bookingRepositoryProvider);
  }

  /**
   * Static entry point for building the view model from an existing repository without first
   * creating a factory.
   */
  public static BookingNailListViewModel newInstance(BookingRepository bookingRepository) {
    return new BookingNailListViewModel(bookingRepository);
  }
}
