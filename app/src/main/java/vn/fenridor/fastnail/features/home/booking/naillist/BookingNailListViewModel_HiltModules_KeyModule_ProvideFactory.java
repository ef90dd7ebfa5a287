/*
 * Exposes BookingNailListViewModel's key string as a Factory<String>. Every create() call returns
 * the one instance from InstanceHolder. get() defers to provide(), which checks the module's
 * string with checkNotNullFromProvides and throws on null.
 */
package vn.fenridor.fastnail.features.home.booking.naillist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingNailListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingNailListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookingNailListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This instance is created lazily, once, the first time create() touches this holder.
   */
  private static final class InstanceHolder {
    private static final BookingNailListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingNailListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
