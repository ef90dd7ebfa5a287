/*
 * Interface with one method, injectApp, that takes an App; what happens to that App is left to the
 * implementer.
 */
package vn.fenridor.fastnail;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
