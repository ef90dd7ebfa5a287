/*
 * Declares the one method through which a component fills in a SendCodeFragment's dependencies.
 */
package vn.fenridor.fastnail.features.welcome.forgot.code;

public interface SendCodeFragment_GeneratedInjector {
  void injectSendCodeFragment(SendCodeFragment sendCodeFragment);
}
