/*
 * Supplies the BeautyDetailViewModel key string as a Dagger Factory; get() and provide() both
 * delegate to KeyModule.provide() and reject a null result.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BeautyDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, created on first access to InstanceHolder; sharing works because
  // the factory holds no state.
  public static BeautyDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BeautyDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BeautyDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeautyDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
