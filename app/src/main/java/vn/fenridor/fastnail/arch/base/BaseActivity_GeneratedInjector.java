/*
 * Interface with one method that takes a BaseActivity; any injection into it is carried out by the
 * implementer.
 */
package vn.fenridor.fastnail.arch.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
