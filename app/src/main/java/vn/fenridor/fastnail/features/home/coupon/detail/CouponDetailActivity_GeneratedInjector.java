/*
 * Declares the one method a component implements to inject a CouponDetailActivity's dependencies.
 */
package vn.fenridor.fastnail.features.home.coupon.detail;

public interface CouponDetailActivity_GeneratedInjector {
  void injectCouponDetailActivity(CouponDetailActivity couponDetailActivity);
}
