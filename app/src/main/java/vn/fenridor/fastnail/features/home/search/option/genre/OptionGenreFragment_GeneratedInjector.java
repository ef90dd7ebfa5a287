/*
 * Declares one method for injecting dependencies into a given OptionGenreFragment instance.
 */
package vn.fenridor.fastnail.features.home.search.option.genre;

public interface OptionGenreFragment_GeneratedInjector {
  void injectOptionGenreFragment(OptionGenreFragment fragment);
}
