/*
 * Lets the Hilt component inject dependencies into a HomeActivity.
 */
package vn.fenridor.fastnail.features.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
