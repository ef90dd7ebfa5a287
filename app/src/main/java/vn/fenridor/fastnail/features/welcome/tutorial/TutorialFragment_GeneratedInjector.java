/*
 * Interface whose one method takes a TutorialFragment for Hilt to inject.
 */
package vn.fenridor.fastnail.features.welcome.tutorial;

public interface TutorialFragment_GeneratedInjector {
  void injectTutorialFragment(TutorialFragment tutorialFragment);
}
