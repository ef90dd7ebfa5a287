/*
 * Makes SearchRepository objects through Dagger's Factory interface. get() asks the stored
 * provider for a SearchRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.SearchRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider;

  public SearchRepository_Factory(
      Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider) {
    this.searchRemoteDataSourceProvider = searchRemoteDataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(searchRemoteDataSourceProvider.get());
  }

  public static SearchRepository_Factory create(
      Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider) {
    return new SearchRepository_Factory(searchRemoteDataSourceProvider);
  }

  public static SearchRepository newInstance(SearchRemoteDataSource searchRemoteDataSource) {
    return new SearchRepository(searchRemoteDataSource);
  }
}
