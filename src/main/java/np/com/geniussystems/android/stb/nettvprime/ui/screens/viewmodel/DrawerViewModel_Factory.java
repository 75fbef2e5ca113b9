/*
 * Builds DrawerViewModel instances from a single DrawerItemsProvider provider. get() reads the
 * provider on every call and passes the value to newInstance, which calls the view model
 * constructor. create() is the static way to obtain the factory itself.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.nettvprime.data.repository.DrawerItemsProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DrawerViewModel_Factory implements Factory<DrawerViewModel> {
  private final Provider<DrawerItemsProvider> drawerRepositoryProvider;

  public DrawerViewModel_Factory(Provider<DrawerItemsProvider> drawerRepositoryProvider) {
    // The provider is stored without a null check, so a null provider fails only when get() runs.
    this.drawerRepositoryProvider = drawerRepositoryProvider;
  }

  @Override
  public DrawerViewModel get() {
    return newInstance(drawerRepositoryProvider.get());
  }

  public static DrawerViewModel_Factory create(
      Provider<DrawerItemsProvider> drawerRepositoryProvider) {
    return new DrawerViewModel_Factory(drawerRepositoryProvider);
  }

  public static DrawerViewModel newInstance(DrawerItemsProvider drawerRepository) {
    return new DrawerViewModel(drawerRepository);
  }
}
