/*
 * Declares the one method through which a Dagger component injects the fields of a
 * ChangeOptionFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.option;

public interface ChangeOptionFragment_GeneratedInjector {
  void injectChangeOptionFragment(ChangeOptionFragment changeOptionFragment);
}
