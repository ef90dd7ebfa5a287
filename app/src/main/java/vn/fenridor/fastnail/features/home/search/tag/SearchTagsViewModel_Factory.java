/*
 * Creates SearchTagsViewModel instances for the dependency graph: get resolves a SearchRepository
 * from the stored provider and passes it to newInstance, so each get call builds a new view model.
 */
package vn.fenridor.fastnail.features.home.search.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.SearchRepository;

public final class SearchTagsViewModel_Factory implements Factory<SearchTagsViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchTagsViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchTagsViewModel get() {
    // The provider is asked again on every get, so whether calls share one repository depends on
    // how that binding is scoped.
    return newInstance(searchRepositoryProvider.get());
  }

  public static SearchTagsViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchTagsViewModel_Factory(searchRepositoryProvider);
  }

  public static SearchTagsViewModel newInstance(SearchRepository searchRepository) {
    return new SearchTagsViewModel(searchRepository);
  }
}
