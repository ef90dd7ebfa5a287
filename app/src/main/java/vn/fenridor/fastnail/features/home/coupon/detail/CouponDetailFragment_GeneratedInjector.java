/*
 * Declares the one method a component implements to inject a CouponDetailFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.coupon.detail;

public interface CouponDetailFragment_GeneratedInjector {
  void injectCouponDetailFragment(CouponDetailFragment couponDetailFragment);
}
