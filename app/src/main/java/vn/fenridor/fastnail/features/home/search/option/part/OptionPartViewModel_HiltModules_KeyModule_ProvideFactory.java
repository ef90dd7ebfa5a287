/*
 * Exposes KeyModule's view model name as a Dagger Factory of String. The holder class creates its
 * single shared instance lazily, on the first call to create.
 */
package vn.fenridor.fastnail.features.home.search.option.part;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionPartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OptionPartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException instead of passing on null if provide ever returns null.
    return Preconditions.checkNotNullFromProvides(OptionPartViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OptionPartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OptionPartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
