/*
 * Builds BookingListViewModel for Dagger from two repository providers. create() wraps the
 * providers in a factory. Each get() then asks both providers for an instance and hands them to
 * newInstance, which calls the constructor.
 */
package vn.fenridor.fastnail.features.home.mypage.booking;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.BookingRepository;
import vn.fenridor.fastnail.data.repository.MyPageRepository;

public final class BookingListViewModel_Factory implements Factory<BookingListViewModel> {
  private final Provider<MyPageRepository> myPageRepositoryProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  public BookingListViewModel_Factory(Provider<MyPageRepository> myPageRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider) {
    this.myPageRepositoryProvider = myPageRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  /**
   * Nothing is cached here, so every call builds a new ViewModel. The arguments are fetched in
   * constructor order, MyPageRepository first.
   */
  @Override
  public BookingListViewModel get() {
    return newInstance(myPageRepositoryProvider.get(), bookingRepositoryProvider.get());
  }

  public static BookingListViewModel_Factory create(
      Provider<MyPageRepository> myPageRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new BookingListViewModel_Factory(myPageRepositoryProvider, bookingRepositoryProvider);
  }

  /**
   * Static so that code already holding both repositories can build the ViewModel without
   * providers.
   */
  public static BookingListViewModel newInstance(MyPageRepository myPageRepository,
      BookingRepository bookingRepository) {
    return new BookingListViewModel(myPageRepository, bookingRepository);
  }
}
