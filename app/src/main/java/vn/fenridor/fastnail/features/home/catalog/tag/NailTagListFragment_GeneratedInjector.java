/*
 * Declares the injection call that fills a NailTagListFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.tag;

public interface NailTagListFragment_GeneratedInjector {
  void injectNailTagListFragment(NailTagListFragment nailTagListFragment);
}
