/*
 * Declares the injection call that fills a CatalogDetailActivity's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.detail;

public interface CatalogDetailActivity_GeneratedInjector {
  void injectCatalogDetailActivity(CatalogDetailActivity catalogDetailActivity);
}
