/*
 * Declares one method for injecting dependencies into a given SearchResultFragment instance.
 */
package vn.fenridor.fastnail.features.home.search.result;

public interface SearchResultFragment_GeneratedInjector {
  void injectSearchResultFragment(SearchResultFragment fragment);
}
