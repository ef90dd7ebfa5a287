/*
 * Declares one method that injects dependencies into a given NewsDetailActivity.
 */
package vn.fenridor.fastnail.features.home.information.news;

public interface NewsDetailActivity_GeneratedInjector {
  void injectNewsDetailActivity(NewsDetailActivity newsDetailActivity);
}
