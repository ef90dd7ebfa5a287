/*
 * Declares one method that injects dependencies into a given MyPageContentContainerFragment.
 */
package vn.fenridor.fastnail.features.home.mypage;

public interface MyPageContentContainerFragment_GeneratedInjector {
  void injectMyPageContentContainerFragment(MyPageContentContainerFragment myPageContentContainerFragment);
}
