/*
 * Declares the hook Dagger calls to inject dependencies into BookStoreAreaFragment.
 */
package vn.fenridor.fastnail.features.home.booking.store.area;

public interface BookStoreAreaFragment_GeneratedInjector {
  void injectBookStoreAreaFragment(BookStoreAreaFragment bookStoreAreaFragment);
}
