package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltsupport.ComponentHolder;

/**
 * Hilt base for the credits activity, building its component when the context becomes available.
 */
public abstract class CreditsActivityBase extends BaseActivity2 implements ComponentHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public CreditsActivityBase() {
    super(uz.anormobile.retail.R.layout.activity_credits);
    addOnContextAvailableListener(context -> generatedComponent());
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this) {
            @Override
            protected Object createComponent() {
              // With the activity as context the component serves the main view model the credit
              // screens read the session from.
              return new ActivityComponentImpl(CreditsActivityBase.this);
            }
          };
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
