/*
 * Declares the injection call that fills an AdditionalInfoFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.info;

public interface AdditionalInfoFragment_GeneratedInjector {
  void injectAdditionalInfoFragment(AdditionalInfoFragment additionalInfoFragment);
}
