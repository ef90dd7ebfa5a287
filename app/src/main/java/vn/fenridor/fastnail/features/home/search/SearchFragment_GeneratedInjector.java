/*
 * Declares the one method a component uses to inject this search fragment.
 */
package vn.fenridor.fastnail.features.home.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
