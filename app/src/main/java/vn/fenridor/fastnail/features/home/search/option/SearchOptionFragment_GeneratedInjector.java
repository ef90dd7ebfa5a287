/*
 * Declares a single method a component implements to inject this option fragment.
 */
package vn.fenridor.fastnail.features.home.search.option;

public interface SearchOptionFragment_GeneratedInjector {
  void injectSearchOptionFragment(SearchOptionFragment searchOptionFragment);
}
