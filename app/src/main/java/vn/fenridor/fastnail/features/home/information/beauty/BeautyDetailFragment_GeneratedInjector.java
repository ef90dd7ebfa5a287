/*
 * Declares one method that injects dependencies into a given BeautyDetailFragment.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

public interface BeautyDetailFragment_GeneratedInjector {
  void injectBeautyDetailFragment(BeautyDetailFragment beautyDetailFragment);
}
