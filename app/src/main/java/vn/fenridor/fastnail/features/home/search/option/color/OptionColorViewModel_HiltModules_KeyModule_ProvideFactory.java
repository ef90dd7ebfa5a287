/*
 * Presents KeyModule's class-name key as a Dagger Factory. get() forwards to provide(), which
 * returns the string once a non-null check passes. create() gives every caller the same instance
 * from a holder class.
 */
package vn.fenridor.fastnail.features.home.search.option.color;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionColorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OptionColorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OptionColorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is initialized when the holder is first loaded, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final OptionColorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OptionColorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
