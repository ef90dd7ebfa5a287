/*
 * Declares one method that injects dependencies into a given SiteAccessFragment.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

public interface SiteAccessFragment_GeneratedInjector {
  void injectSiteAccessFragment(SiteAccessFragment siteAccessFragment);
}
