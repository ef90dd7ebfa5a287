/*
 * Declares the one method through which a Dagger component injects the fields of a
 * ChangeNailDesignContainerFragment.
 */
package vn.fenridor.fastnail.features.home.booking.change.design;

public interface ChangeNailDesignContainerFragment_GeneratedInjector {
  void injectChangeNailDesignContainerFragment(
      ChangeNailDesignContainerFragment changeNailDesignContainerFragment);
}
