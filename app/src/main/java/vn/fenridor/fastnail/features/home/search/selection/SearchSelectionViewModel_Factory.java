/*
 * Builds SearchSelectionViewModel instances for Dagger from a stored SearchRepository provider.
 * Each get call requests a repository from the provider again and passes it to newInstance, so
 * whether instances are shared depends entirely on the provider's scope.
 */
package vn.fenridor.fastnail.features.home.search.selection;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.SearchRepository;

public final class SearchSelectionViewModel_Factory implements Factory<SearchSelectionViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchSelectionViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchSelectionViewModel get() {
    return newInstance(searchRepositoryProvider.get());
  }

  public static SearchSelectionViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchSelectionViewModel_Factory(searchRepositoryProvider);
  }

  /**
   * A static path that skips the provider, for callers that already hold a SearchRepository, such
   * as a test building the view model directly.
   */
  public static SearchSelectionViewModel newInstance(SearchRepository searchRepository) {
    return new SearchSelectionViewModel(searchRepository);
  }
}
