/*
 * Interface whose one method takes a SplashFragment for Hilt to inject.
 */
package vn.fenridor.fastnail.features.welcome.splash;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
