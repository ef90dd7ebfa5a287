/*
 * Declares the one method through which a component fills in a SendEmailFragment's dependencies.
 */
package vn.fenridor.fastnail.features.welcome.forgot.mail;

public interface SendEmailFragment_GeneratedInjector {
  void injectSendEmailFragment(SendEmailFragment sendEmailFragment);
}
