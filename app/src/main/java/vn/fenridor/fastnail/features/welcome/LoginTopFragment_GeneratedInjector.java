package vn.fenridor.fastnail.features.welcome;

/**
 * Declares the one method through which a component fills in a LoginTopFragment's dependencies.
 */
public interface LoginTopFragment_GeneratedInjector {
  void injectLoginTopFragment(LoginTopFragment loginTopFragment);
}
