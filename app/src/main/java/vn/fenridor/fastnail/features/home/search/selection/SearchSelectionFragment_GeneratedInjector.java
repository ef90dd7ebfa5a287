/*
 * Declares one method for injecting dependencies into a given SearchSelectionFragment instance.
 */
package vn.fenridor.fastnail.features.home.search.selection;

public interface SearchSelectionFragment_GeneratedInjector {
  void injectSearchSelectionFragment(SearchSelectionFragment fragment);
}
