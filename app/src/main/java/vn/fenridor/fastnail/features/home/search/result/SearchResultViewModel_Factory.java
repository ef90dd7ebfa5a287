/*
 * Builds SearchResultViewModel instances for Dagger from three providers: the search, catalog and
 * local repositories. The providers are kept from construction. Each get call pulls one value from
 * each of them, in that order, and passes all three to newInstance, which calls the view model
 * constructor with the same argument order.
 */
package vn.fenridor.fastnail.features.home.search.result;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CatalogRepository;
import vn.fenridor.fastnail.data.repository.LocalRepository;
import vn.fenridor.fastnail.data.repository.SearchRepository;

public final class SearchResultViewModel_Factory implements Factory<SearchResultViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public SearchResultViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public SearchResultViewModel get() {
    // All three providers are queried on every call, so an unscoped binding gives each view model
    // fresh repositories, while a scoped one is shared.
    return newInstance(searchRepositoryProvider.get(), catalogRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static SearchResultViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new SearchResultViewModel_Factory(searchRepositoryProvider, catalogRepositoryProvider, localRepositoryProvider);
  }

  /**
   * The argument order must match the view model constructor. The three parameter types differ, so
   * a mix-up fails to compile.
   */
  public static SearchResultViewModel newInstance(SearchRepository searchRepository,
      CatalogRepository catalogRepository, LocalRepository localRepository) {
    return new SearchResultViewModel(searchRepository, catalogRepository, localRepository);
  }
}
