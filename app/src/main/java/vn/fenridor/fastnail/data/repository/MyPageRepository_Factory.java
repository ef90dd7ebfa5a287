/*
 * Makes MyPageRepository objects through Dagger's Factory interface. get() asks the stored
 * provider for a MyPageRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.MyPageRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPageRepository_Factory implements Factory<MyPageRepository> {
  private final Provider<MyPageRemoteDataSource> myPageRemoteDataSourceProvider;

  public MyPageRepository_Factory(
      Provider<MyPageRemoteDataSource> myPageRemoteDataSourceProvider) {
    this.myPageRemoteDataSourceProvider = myPageRemoteDataSourceProvider;
  }

  @Override
  public MyPageRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(myPageRemoteDataSourceProvider.get());
  }

  public static MyPageRepository_Factory create(
      Provider<MyPageRemoteDataSource> myPageRemoteDataSourceProvider) {
    return new MyPageRepository_Factory(myPageRemoteDataSourceProvider);
  }

  public static MyPageRepository newInstance(MyPageRemoteDataSource myPageRemoteDataSource) {
    return new MyPageRepository(myPageRemoteDataSource);
  }
}
