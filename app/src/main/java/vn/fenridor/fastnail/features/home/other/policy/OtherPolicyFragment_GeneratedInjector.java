package vn.fenridor.fastnail.features.home.other.policy;

/**
 * Injects classes and instances using the Hilt components.
 */
public interface OtherPolicyFragment_GeneratedInjector {
  /**
   * The fragment passed in gets its injected fields filled in by the component that implements
   * this interface.
   */
  void injectOtherPolicyFragment(OtherPolicyFragment otherPolicyFragment);
}
