/*
 * Builds MyPageViewModel instances for Dagger: get() fetches a LocalRepository from the held
 * provider and hands it to newInstance, which calls the constructor, so every get() yields a new
 * view model.
 */
package vn.fenridor.fastnail.features.home.mypage;

import dagger.internal.Factory;

import javax.inject.Provider;

import vn.fenridor.fastnail.data.repository.LocalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPageViewModel_Factory implements Factory<MyPageViewModel> {
  // Queried on each get(); this class keeps no repository of its own.
  private final Provider<LocalRepository> localRepositoryProvider;

  public MyPageViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public MyPageViewModel get() {
    return newInstance(localRepositoryProvider.get());
  }

  public static MyPageViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new MyPageViewModel_Factory(localRepositoryProvider);
  }

  public static MyPageViewModel newInstance(LocalRepository localRepository) {
    return new MyPageViewModel(localRepository);
  }
}
