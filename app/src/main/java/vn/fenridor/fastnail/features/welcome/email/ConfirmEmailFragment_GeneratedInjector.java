package vn.fenridor.fastnail.features.welcome.email;

/**
 * Declares the one method through which a component fills in a ConfirmEmailFragment's
 * dependencies.
 */
public interface ConfirmEmailFragment_GeneratedInjector {
  void injectConfirmEmailFragment(ConfirmEmailFragment confirmEmailFragment);
}
