/*
 * Declares one method through which an implementing component injects this fragment's
 * dependencies.
 */
package vn.fenridor.fastnail.features.home.other.termofuse;

public interface OtherTermOfUseFragment_GeneratedInjector {
  void injectOtherTermOfUseFragment(OtherTermOfUseFragment otherTermOfUseFragment);
}
