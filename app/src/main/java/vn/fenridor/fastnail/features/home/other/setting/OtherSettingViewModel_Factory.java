/*
 * Builds OtherSettingViewModel for Dagger. create() wraps an OtherRepository provider, and get()
 * takes a repository from it and constructs the ViewModel through newInstance.
 */
package vn.fenridor.fastnail.features.home.other.setting;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.OtherRepository;

public final class OtherSettingViewModel_Factory implements Factory<OtherSettingViewModel> {
  private final Provider<OtherRepository> otherRepositoryProvider;

  public OtherSettingViewModel_Factory(Provider<OtherRepository> otherRepositoryProvider) {
    this.otherRepositoryProvider = otherRepositoryProvider;
  }

  /**
   * No caching: each call yields a fresh ViewModel and one provider lookup.
   */
  @Override
  public OtherSettingViewModel get() {
    return newInstance(otherRepositoryProvider.get());
  }

  public static OtherSettingViewModel_Factory create(
      Provider<OtherRepository> otherRepositoryProvider) {
    return new OtherSettingViewModel_Factory(otherRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already at hand.
   */
  public static OtherSettingViewModel newInstance(OtherRepository otherRepository) {
    return new OtherSettingViewModel(otherRepository);
  }
}
