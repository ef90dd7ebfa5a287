package vn.fenridor.fastnail.features.home.other.setting;

/**
 * Injects classes and instances using the Hilt components.
 */
public interface OtherSettingFragment_GeneratedInjector {
  /**
   * The fragment passed in gets its injected fields filled in by the component that implements
   * this interface.
   */
  void injectOtherSettingFragment(OtherSettingFragment otherSettingFragment);
}
