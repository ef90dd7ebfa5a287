/*
 * Builds ProfileViewModel for Dagger. create() stores a LocalRepository provider and a
 * MyPageRepository provider. Each get() asks both for an instance and passes them to the
 * constructor via newInstance.
 */
package vn.fenridor.fastnail.features.home.mypage.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;
import vn.fenridor.fastnail.data.repository.MyPageRepository;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<MyPageRepository> myPageRepositoryProvider;

  public ProfileViewModel_Factory(Provider<LocalRepository> localRepositoryProvider,
      Provider<MyPageRepository> myPageRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.myPageRepositoryProvider = myPageRepositoryProvider;
  }

  /**
   * Each call builds a new ViewModel. The providers are queried in constructor order,
   * LocalRepository before MyPageRepository.
   */
  @Override
  public ProfileViewModel get() {
    return newInstance(localRepositoryProvider.get(), myPageRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider,
      Provider<MyPageRepository> myPageRepositoryProvider) {
    return new ProfileViewModel_Factory(localRepositoryProvider, myPageRepositoryProvider);
  }

  /**
   * Static route for callers that already hold both repositories and need no providers.
   */
  public static ProfileViewModel newInstance(LocalRepository localRepository,
      MyPageRepository myPageRepository) {
    return new ProfileViewModel(localRepository, myPageRepository);
  }
}
