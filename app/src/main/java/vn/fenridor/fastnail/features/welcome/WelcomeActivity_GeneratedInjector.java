package vn.fenridor.fastnail.features.welcome;

/**
 * Declares the one method through which a component fills in a WelcomeActivity's dependencies.
 */
public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
