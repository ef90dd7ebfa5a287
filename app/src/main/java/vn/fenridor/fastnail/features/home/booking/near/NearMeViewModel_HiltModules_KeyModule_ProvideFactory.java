/*
 * Presents NearMeViewModel's key string as a Factory<String>. create() returns the single shared
 * instance from InstanceHolder. provide() passes the module's value through
 * checkNotNullFromProvides, which throws if it is null.
 */
package vn.fenridor.fastnail.features.home.booking.near;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearMeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NearMeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NearMeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final NearMeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NearMeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
