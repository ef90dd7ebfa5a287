/*
 * Declares the hook Dagger calls to inject dependencies into StoreDetailFragment.
 */
package vn.fenridor.fastnail.features.home.booking.store.detail;

public interface StoreDetailFragment_GeneratedInjector {
  void injectStoreDetailFragment(StoreDetailFragment storeDetailFragment);
}
