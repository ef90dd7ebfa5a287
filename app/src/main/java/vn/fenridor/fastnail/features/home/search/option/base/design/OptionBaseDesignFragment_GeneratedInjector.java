/*
 * Declares the one entry point a component uses to inject this design fragment.
 */
package vn.fenridor.fastnail.features.home.search.option.base.design;

public interface OptionBaseDesignFragment_GeneratedInjector {
  void injectOptionBaseDesignFragment(OptionBaseDesignFragment optionBaseDesignFragment);
}
