/*
 * Creates OptionColorViewModel for Dagger from two providers, one for LocalRepository and one for
 * SearchRepository. create() just stores them. Each get() asks both providers for an instance and
 * passes them in that order to newInstance(), which invokes the constructor directly.
 */
package vn.fenridor.fastnail.features.home.search.option.color;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;
import vn.fenridor.fastnail.data.repository.SearchRepository;

public final class OptionColorViewModel_Factory implements Factory<OptionColorViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public OptionColorViewModel_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * Each call builds a new view model. The two repositories are fresh or shared according to their
   * providers' scope.
   */
  @Override
  public OptionColorViewModel get() {
    return newInstance(localRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  public static OptionColorViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new OptionColorViewModel_Factory(localRepositoryProvider, searchRepositoryProvider);
  }

  public static OptionColorViewModel newInstance(LocalRepository localRepository,
      SearchRepository searchRepository) {
    return new OptionColorViewModel(localRepository, searchRepository);
  }
}
