/*
 * Declares the one method through which a Dagger component injects the fields of a
 * ChangeStoreFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.store;

public interface ChangeStoreFragment_GeneratedInjector {
  void injectChangeStoreFragment(ChangeStoreFragment changeStoreFragment);
}
