/*
 * Supplies the KeyModule string to Dagger. Both get() and static provide() return it through a
 * check that throws on null.
 */
package vn.fenridor.fastnail.features.home.other.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtherSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the one shared instance until create() first runs, relying on
   * thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
