/*
 * Builds GlobalViewModel objects through Dagger's Factory interface. get() asks the stored
 * provider for a LocalRepository and passes it to newInstance, which calls the constructor.
 * create() only wraps a provider in a new factory, and newInstance serves callers that already
 * hold a repository.
 */
package vn.fenridor.fastnail.arch.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalViewModel_Factory implements Factory<GlobalViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  public GlobalViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GlobalViewModel get() {
    // The provider is asked again on every call, so whether two view models share one repository
    // depends on that provider's scope.
    return newInstance(localRepositoryProvider.get());
  }

  public static GlobalViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new GlobalViewModel_Factory(localRepositoryProvider);
  }

  public static GlobalViewModel newInstance(LocalRepository localRepository) {
    return new GlobalViewModel(localRepository);
  }
}
