/*
 * Declares one method for injecting dependencies into a given OptionPartFragment instance.
 */
package vn.fenridor.fastnail.features.home.search.option.part;

public interface OptionPartFragment_GeneratedInjector {
  void injectOptionPartFragment(OptionPartFragment fragment);
}
