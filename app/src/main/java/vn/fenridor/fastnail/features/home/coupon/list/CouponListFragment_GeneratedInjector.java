/*
 * Declares the one method a component implements to inject a CouponListFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.coupon.list;

public interface CouponListFragment_GeneratedInjector {
  void injectCouponListFragment(CouponListFragment couponListFragment);
}
