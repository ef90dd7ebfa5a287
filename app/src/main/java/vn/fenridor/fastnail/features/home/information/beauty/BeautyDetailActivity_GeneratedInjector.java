/*
 * Declares one method that injects dependencies into a given BeautyDetailActivity.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

public interface BeautyDetailActivity_GeneratedInjector {
  void injectBeautyDetailActivity(BeautyDetailActivity beautyDetailActivity);
}
