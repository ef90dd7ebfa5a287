/*
 * Wraps KeyModule's key string as a Dagger Factory. get() delegates to provide(), which returns
 * the class-name string after a non-null check. create() hands out one shared instance; the class
 * has no fields, so that instance serves every caller.
 */
package vn.fenridor.fastnail.features.home.other.top;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherTopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtherTopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtherTopViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when this holder class first loads, which happens on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final OtherTopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherTopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
