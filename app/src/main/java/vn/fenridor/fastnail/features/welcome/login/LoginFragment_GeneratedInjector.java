/*
 * Declares the one method through which a component fills in a LoginFragment's dependencies.
 */
package vn.fenridor.fastnail.features.welcome.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
