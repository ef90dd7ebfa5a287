/*
 * Declares the single method a component implements to supply this fragment's dependencies.
 */
package vn.fenridor.fastnail.features.home.other.top;

public interface OtherTopFragment_GeneratedInjector {
  void injectOtherTopFragment(OtherTopFragment otherTopFragment);
}
