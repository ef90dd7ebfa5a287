/*
 * Declares the method a component implements to inject this color fragment.
 */
package vn.fenridor.fastnail.features.home.search.option.color;

public interface OptionColorFragment_GeneratedInjector {
  void injectOptionColorFragment(OptionColorFragment optionColorFragment);
}
