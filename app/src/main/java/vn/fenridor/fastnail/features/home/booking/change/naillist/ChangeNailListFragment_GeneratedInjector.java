/*
 * Declares the one method through which a Dagger component injects the fields of a
 * ChangeNailListFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.naillist;

public interface ChangeNailListFragment_GeneratedInjector {
  void injectChangeNailListFragment(ChangeNailListFragment changeNailListFragment);
}
