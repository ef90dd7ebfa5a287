package vn.fenridor.fastnail.features.home.booking.near;

/**
 * Declares the one call a component implements to inject a NearMeFragment's members.
 */
public interface NearMeFragment_GeneratedInjector {
  void injectNearMeFragment(NearMeFragment fragment);
}
