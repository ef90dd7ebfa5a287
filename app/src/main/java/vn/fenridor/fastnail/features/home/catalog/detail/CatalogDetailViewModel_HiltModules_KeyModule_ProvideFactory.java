/*
 * Exposes the detail view model's key string as a Dagger Factory whose get() and provide() both
 * return KeyModule's string.
 */
package vn.fenridor.fastnail.features.home.catalog.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never get a
    // null key.
    return Preconditions.checkNotNullFromProvides(CatalogDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on the first create() call and is shared by every later one.
   */
  private static final class InstanceHolder {
    private static final CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
