/*
 * Declares the injection call that fills a NailListFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.list;

public interface NailListFragment_GeneratedInjector {
  void injectNailListFragment(NailListFragment nailListFragment);
}
