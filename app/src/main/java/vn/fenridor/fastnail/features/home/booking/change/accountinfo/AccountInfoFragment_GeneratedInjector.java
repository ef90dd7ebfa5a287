/*
 * Declares the one method through which a Dagger component injects the fields of an
 * AccountInfoFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.accountinfo;

public interface AccountInfoFragment_GeneratedInjector {
  void injectAccountInfoFragment(AccountInfoFragment accountInfoFragment);
}
