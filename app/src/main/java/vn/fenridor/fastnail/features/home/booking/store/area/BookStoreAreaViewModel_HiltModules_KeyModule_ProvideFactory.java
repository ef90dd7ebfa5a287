/*
 * Hands the BookStoreAreaViewModel key string to Dagger through a single shared factory object
 * that forwards to KeyModule.provide.
 */
package vn.fenridor.fastnail.features.home.booking.store.area;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookStoreAreaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookStoreAreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide ever returns null, this throws NullPointerException instead of passing
    // null into the set.
    return Preconditions.checkNotNullFromProvides(BookStoreAreaViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built only when create() first reads this holder, and JVM class initialization
  // guarantees that runs once.
  private static final class InstanceHolder {
    private static final BookStoreAreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookStoreAreaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
