/*
 * Base for the deposits activity: it inflates activity_deposits and exposes a lazily created Hilt
 * activity component. generatedComponent creates the manager once under componentLock, and the
 * manager's createComponent returns an ActivityComponentImpl bound to this activity.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltsupport.ComponentHolder;

public abstract class DepositsActivityBase extends BaseActivity2 implements ComponentHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public DepositsActivityBase() {
    super(uz.anormobile.retail.R.layout.activity_deposits);
    // The deposits activity has no injected fields: the listener only builds its component.
    addOnContextAvailableListener(context -> generatedComponent());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: because the field is volatile, threads that skip the lock still see
    // a fully published manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this) {
            @Override
            protected Object createComponent() {
              return new ActivityComponentImpl(DepositsActivityBase.this);
            }
          };
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory, so view models created through it can
    // receive injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
