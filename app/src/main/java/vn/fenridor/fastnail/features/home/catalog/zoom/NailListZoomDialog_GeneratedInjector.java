/*
 * Declares the one method a component implements to inject a NailListZoomDialog's dependencies.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom;

public interface NailListZoomDialog_GeneratedInjector {
  void injectNailListZoomDialog(NailListZoomDialog nailListZoomDialog);
}
