/*
 * Supplies BookingChangeDataViewModel instances to Dagger. The view model has no dependencies, so
 * one shared factory builds every instance with its no-argument constructor.
 */
package vn.fenridor.fastnail.features.home.booking.change;

import dagger.internal.Factory;

public final class BookingChangeDataViewModel_Factory implements Factory<BookingChangeDataViewModel> {
  @Override
  public BookingChangeDataViewModel get() {
    // Each call builds a new view model; nothing is cached here.
    return newInstance();
  }

  public static BookingChangeDataViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookingChangeDataViewModel newInstance() {
    return new BookingChangeDataViewModel();
  }

  /**
   * The holder class creates the shared factory only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final BookingChangeDataViewModel_Factory INSTANCE = new BookingChangeDataViewModel_Factory();
  }
}
