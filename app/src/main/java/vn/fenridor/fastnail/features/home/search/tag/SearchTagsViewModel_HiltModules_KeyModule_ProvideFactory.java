/*
 * Exposes the KeyModule class-name string as a Factory: get and the static provide both delegate
 * to KeyModule.provide and reject a null result through checkNotNullFromProvides.
 */
package vn.fenridor.fastnail.features.home.search.tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchTagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchTagsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchTagsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the shared instance is built on the first create call, and class initialization
   * ensures it is built only once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final SearchTagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchTagsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
