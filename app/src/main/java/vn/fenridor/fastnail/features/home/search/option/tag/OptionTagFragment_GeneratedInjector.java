/*
 * Declares one method for injecting dependencies into a given OptionTagFragment instance.
 */
package vn.fenridor.fastnail.features.home.search.option.tag;

public interface OptionTagFragment_GeneratedInjector {
  void injectOptionTagFragment(OptionTagFragment fragment);
}
