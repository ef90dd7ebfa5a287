/*
 * Builds CouponDetailViewModel instances for Dagger. get() pulls a CouponRepository from the
 * stored provider on every call and hands it to newInstance, so each call yields a new view model.
 * create wraps a provider into a factory, and newInstance serves callers that already hold a
 * repository.
 */
package vn.fenridor.fastnail.features.home.coupon.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.CouponRepository;

public final class CouponDetailViewModel_Factory implements Factory<CouponDetailViewModel> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponDetailViewModel_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponDetailViewModel get() {
    // The provider is asked on each call, so the repository binding's scope decides whether view
    // models share one repository.
    return newInstance(couponRepositoryProvider.get());
  }

  public static CouponDetailViewModel_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponDetailViewModel_Factory(couponRepositoryProvider);
  }

  public static CouponDetailViewModel newInstance(CouponRepository couponRepository) {
    return new CouponDetailViewModel(couponRepository);
  }
}
