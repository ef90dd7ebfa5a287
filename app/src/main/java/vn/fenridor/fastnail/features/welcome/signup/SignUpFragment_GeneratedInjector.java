/*
 * Interface whose one method takes a SignUpFragment for Hilt to inject.
 */
package vn.fenridor.fastnail.features.welcome.signup;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
