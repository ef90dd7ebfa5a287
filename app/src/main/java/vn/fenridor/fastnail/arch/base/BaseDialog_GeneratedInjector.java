/*
 * Interface with one method that takes a BaseDialog; any injection into it is carried out by the
 * implementer.
 */
package vn.fenridor.fastnail.arch.base;

public interface BaseDialog_GeneratedInjector {
  void injectBaseDialog(BaseDialog baseDialog);
}
