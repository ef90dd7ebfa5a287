/*
 * Declares one method that injects dependencies into a given NewsDetailFragment.
 */
package vn.fenridor.fastnail.features.home.information.news;

public interface NewsDetailFragment_GeneratedInjector {
  void injectNewsDetailFragment(NewsDetailFragment newsDetailFragment);
}
