/*
 * Declares the hook Dagger calls to inject dependencies into SelectDesignFragment.
 */
package vn.fenridor.fastnail.features.home.booking.select;

public interface SelectDesignFragment_GeneratedInjector {
  void injectSelectDesignFragment(SelectDesignFragment selectDesignFragment);
}
