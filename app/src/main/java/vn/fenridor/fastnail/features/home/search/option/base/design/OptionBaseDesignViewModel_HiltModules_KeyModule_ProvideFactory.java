/*
 * Turns KeyModule's class-name string into a Dagger Factory. get() calls provide(), which checks
 * the string is non-null before returning it. create() returns one shared, field-less instance
 * kept in a nested holder class.
 */
package vn.fenridor.fastnail.features.home.search.option.base.design;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionBaseDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OptionBaseDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OptionBaseDesignViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder's static field is set only when this class first loads, that is, on the first
   * create().
   */
  private static final class InstanceHolder {
    private static final OptionBaseDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OptionBaseDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
