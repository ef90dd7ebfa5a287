/*
 * Exposes the list view model's key string as a Dagger Factory whose get() and provide() both
 * return KeyModule's string.
 */
package vn.fenridor.fastnail.features.home.catalog.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NailListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NailListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so callers never get a null key.
    return Preconditions.checkNotNullFromProvides(NailListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on the first create() call and is shared by every later one.
   */
  private static final class InstanceHolder {
    private static final NailListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NailListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
