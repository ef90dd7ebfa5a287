/*
 * Declares the one method through which a Dagger component injects the fields of a
 * ChangeStoreDetailFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.store;

public interface ChangeStoreDetailFragment_GeneratedInjector {
  void injectChangeStoreDetailFragment(ChangeStoreDetailFragment changeStoreDetailFragment);
}
