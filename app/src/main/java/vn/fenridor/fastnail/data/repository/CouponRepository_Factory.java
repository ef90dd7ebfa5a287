/*
 * Makes CouponRepository objects through Dagger's Factory interface. get() asks the stored
 * provider for a CouponRemoteDataSource and passes it to newInstance, which calls the repository
 * constructor. create() wraps a provider in a new factory, and newInstance serves callers that
 * already hold a data source.
 */
package vn.fenridor.fastnail.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.remote.CouponRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponRepository_Factory implements Factory<CouponRepository> {
  private final Provider<CouponRemoteDataSource> couponRemoteDataSourceProvider;

  public CouponRepository_Factory(
      Provider<CouponRemoteDataSource> couponRemoteDataSourceProvider) {
    this.couponRemoteDataSourceProvider = couponRemoteDataSourceProvider;
  }

  @Override
  public CouponRepository get() {
    // The provider is asked again on every call, so whether repositories share one data source
    // depends on that provider's scope.
    return newInstance(couponRemoteDataSourceProvider.get());
  }

  public static CouponRepository_Factory create(
      Provider<CouponRemoteDataSource> couponRemoteDataSourceProvider) {
    return new CouponRepository_Factory(couponRemoteDataSourceProvider);
  }

  public static CouponRepository newInstance(
      CouponRemoteDataSource couponRemoteDataSource) {
    return new CouponRepository(couponRemoteDataSource);
  }
}
