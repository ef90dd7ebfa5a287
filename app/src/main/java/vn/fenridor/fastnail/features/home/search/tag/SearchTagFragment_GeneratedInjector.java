/*
 * Declares the one method through which a component fills in a SearchTagFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.search.tag;

public interface SearchTagFragment_GeneratedInjector {
  void injectSearchTagFragment(SearchTagFragment searchTagFragment);
}
