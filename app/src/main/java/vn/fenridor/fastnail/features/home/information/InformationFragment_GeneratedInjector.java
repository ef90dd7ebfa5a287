/*
 * Declares the one method a component implements to inject an InformationFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.information;

public interface InformationFragment_GeneratedInjector {
  void injectInformationFragment(InformationFragment informationFragment);
}
