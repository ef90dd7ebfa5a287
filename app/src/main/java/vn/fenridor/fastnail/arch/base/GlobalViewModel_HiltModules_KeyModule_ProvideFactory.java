/*
 * Supplies the GlobalViewModel key string through Dagger's Factory interface. get() and the static
 * provide() both return KeyModule.provide() after checkNotNullFromProvides, which throws if the
 * value is null. The factory has no fields, so create() returns one shared instance from
 * InstanceHolder instead of building a new one each time.
 */
package vn.fenridor.fastnail.arch.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlobalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GlobalViewModel_HiltModules.KeyModule.provide());
  }

  // Lazily created singleton instance of the factory
  private static final class InstanceHolder {
    private static final GlobalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
