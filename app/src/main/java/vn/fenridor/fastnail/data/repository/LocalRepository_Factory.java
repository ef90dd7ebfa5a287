/*
 * Makes LocalRepository objects through Dagger's Factory interface. get() asks the stored provider
 * for a SharedPreferences instance and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold preferences.
 */
package vn.fenridor.fastnail.data.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalRepository_Factory implements Factory<LocalRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalRepository get() {
    // The provider is asked again on every call, so whether repositories share one preferences
    // object depends on that provider's scope.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalRepository_Factory(sharedPreferencesProvider);
  }

  public static LocalRepository newInstance(SharedPreferences sharedPreferences) {
    return new LocalRepository(sharedPreferences);
  }
}
