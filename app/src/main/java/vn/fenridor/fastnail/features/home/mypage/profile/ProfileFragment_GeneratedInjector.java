package vn.fenridor.fastnail.features.home.mypage.profile;

/**
 * Injects classes and instances using the Hilt components.
 */
public interface ProfileFragment_GeneratedInjector {
  /**
   * The fragment passed in gets its injected fields filled in by the component that implements
   * this interface.
   */
  void injectProfileFragment(ProfileFragment profileFragment);
}
