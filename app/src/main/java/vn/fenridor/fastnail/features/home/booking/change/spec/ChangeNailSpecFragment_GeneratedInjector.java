/*
 * Declares the one method through which a Dagger component injects the fields of a
 * ChangeNailSpecFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec;

public interface ChangeNailSpecFragment_GeneratedInjector {
  void injectChangeNailSpecFragment(ChangeNailSpecFragment changeNailSpecFragment);
}
