/*
 * Declares the hook Dagger calls to inject dependencies into BookStoreFragment.
 */
package vn.fenridor.fastnail.features.home.booking.store.store;

public interface BookStoreFragment_GeneratedInjector {
  void injectBookStoreFragment(BookStoreFragment bookStoreFragment);
}
