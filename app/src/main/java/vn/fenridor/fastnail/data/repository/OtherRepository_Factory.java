/*
 * Makes OtherRepository objects through Dagger's Factory interface. get() asks the stored provider
 * for an OtherRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.OtherRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtherRepository_Factory implements Factory<OtherRepository> {
  private final Provider<OtherRemoteDataSource> otherRemoteDataSourceProvider;

  public OtherRepository_Factory(
      Provider<OtherRemoteDataSource> otherRemoteDataSourceProvider) {
    this.otherRemoteDataSourceProvider = otherRemoteDataSourceProvider;
  }

  @Override
  public OtherRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(otherRemoteDataSourceProvider.get());
  }

  public static OtherRepository_Factory create(
      Provider<OtherRemoteDataSource> otherRemoteDataSourceProvider) {
    return new OtherRepository_Factory(otherRemoteDataSourceProvider);
  }

  public static OtherRepository newInstance(OtherRemoteDataSource otherRemoteDataSource) {
    return new OtherRepository(otherRemoteDataSource);
  }
}
