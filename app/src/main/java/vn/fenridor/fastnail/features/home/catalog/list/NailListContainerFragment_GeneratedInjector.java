/*
 * Declares the injection call that fills a NailListContainerFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.list;

public interface NailListContainerFragment_GeneratedInjector {
  void injectNailListContainerFragment(NailListContainerFragment nailListContainerFragment);
}
