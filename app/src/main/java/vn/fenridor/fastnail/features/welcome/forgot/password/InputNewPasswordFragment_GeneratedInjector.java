/*
 * Declares the one method through which a component fills in an InputNewPasswordFragment's
 * dependencies.
 */
package vn.fenridor.fastnail.features.welcome.forgot.password;

public interface InputNewPasswordFragment_GeneratedInjector {
  void injectInputNewPasswordFragment(InputNewPasswordFragment inputNewPasswordFragment);
}
