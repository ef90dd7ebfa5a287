/*
 * Exposes KeyModule's view model name as a Dagger Factory of String. One shared instance backs it,
 * created through a holder class when create is first used.
 */
package vn.fenridor.fastnail.features.home.search.option.genre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionGenreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OptionGenreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide ever returns null.
    return Preconditions.checkNotNullFromProvides(OptionGenreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OptionGenreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OptionGenreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
