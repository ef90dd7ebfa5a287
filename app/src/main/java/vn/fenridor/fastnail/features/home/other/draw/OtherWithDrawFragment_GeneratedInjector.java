package vn.fenridor.fastnail.features.home.other.draw;

/**
 * Injects classes and instances using the Hilt components.
 */
public interface OtherWithDrawFragment_GeneratedInjector {
  /**
   * The fragment passed in gets its injected fields filled in by the component that implements
   * this interface.
   */
  void injectOtherWithDrawFragment(OtherWithDrawFragment otherWithDrawFragment);
}
