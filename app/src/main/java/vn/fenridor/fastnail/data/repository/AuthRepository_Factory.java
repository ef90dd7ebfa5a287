/*
 * Makes AuthRepository objects through Dagger's Factory interface. get() asks the stored provider
 * for an AuthRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.AuthRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  public AuthRepository_Factory(
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(authRemoteDataSourceProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
    return new AuthRepository_Factory(authRemoteDataSourceProvider);
  }

  public static AuthRepository newInstance(AuthRemoteDataSource authRemoteDataSource) {
    return new AuthRepository(authRemoteDataSource);
  }
}
