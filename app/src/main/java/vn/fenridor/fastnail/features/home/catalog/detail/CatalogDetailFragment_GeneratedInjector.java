/*
 * Declares the injection call that fills a CatalogDetailFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.detail;

public interface CatalogDetailFragment_GeneratedInjector {
  void injectCatalogDetailFragment(CatalogDetailFragment catalogDetailFragment);
}
