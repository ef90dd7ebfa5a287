/*
 * Exposes the KeyModule class-name string as a Factory: get and the static provide both delegate
 * to KeyModule.provide and reject a null result through checkNotNullFromProvides.
 */
package vn.fenridor.fastnail.features.welcome.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfirmEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the shared instance is built on the first create call, and class initialization
   * ensures it is built only once, even when calls overlap.
   */
  private static final class InstanceHolder {
    private static final ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
