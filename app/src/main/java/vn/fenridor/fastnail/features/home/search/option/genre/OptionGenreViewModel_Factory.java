/*
 * Builds OptionGenreViewModel instances for Dagger from a stored LocalRepository provider. Each
 * get call asks the provider again and passes the result to newInstance, so whether repositories
 * are shared follows the provider's own scope.
 */
package vn.fenridor.fastnail.features.home.search.option.genre;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

public final class OptionGenreViewModel_Factory implements Factory<OptionGenreViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  public OptionGenreViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public OptionGenreViewModel get() {
    return newInstance(localRepositoryProvider.get());
  }

  public static OptionGenreViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new OptionGenreViewModel_Factory(localRepositoryProvider);
  }

  /**
   * A static path that skips the provider, for callers that already hold a repository.
   */
  public static OptionGenreViewModel newInstance(LocalRepository localRepository) {
    return new OptionGenreViewModel(localRepository);
  }
}
