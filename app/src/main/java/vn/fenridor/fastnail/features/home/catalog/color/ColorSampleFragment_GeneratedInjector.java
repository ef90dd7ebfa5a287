/*
 * Declares the injection call that fills a ColorSampleFragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.color;

public interface ColorSampleFragment_GeneratedInjector {
  void injectColorSampleFragment(ColorSampleFragment colorSampleFragment);
}
