/*
 * Builds SubscriberViewModel instances for Dagger. The view model takes no dependencies, so the
 * factory holds no providers and create returns a single lazily built shared factory. Every get
 * call still constructs a new view model.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriberViewModel_Factory implements Factory<SubscriberViewModel> {
  @Override
  public SubscriberViewModel get() {
    return newInstance();
  }

  public static SubscriberViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriberViewModel newInstance() {
    return new SubscriberViewModel();
  }

  private static final class InstanceHolder {
    private static final SubscriberViewModel_Factory INSTANCE = new SubscriberViewModel_Factory();
  }
}
