package vn.fenridor.fastnail.features.home.other;

/**
 * Injects classes and instances using the Hilt components.
 */
public interface OtherActivity_GeneratedInjector {
  /**
   * The activity passed in gets its injected fields filled in by the component that implements
   * this interface.
   */
  void injectOtherActivity(OtherActivity otherActivity);
}
