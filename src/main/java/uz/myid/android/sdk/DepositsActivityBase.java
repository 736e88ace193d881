package uz.myid.android.sdk;

import uz.gallenex.retail.ui.deposit.DepositsActivity;

/**
 * Hilt base for the deposits activity, injecting when the context becomes available.
 */
public abstract class DepositsActivityBase extends BaseActivity2 implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public DepositsActivityBase() {
    super(uz.anormobile.retail.R.layout.activity_deposits);
    // The listener casts this to DepositsActivity, so only that subclass may extend this.
    addOnContextAvailableListener(new ContextAvailableInjector((DepositsActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field builds the manager once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelFactory.ViewModelProviderFactory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be injected.
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }
}
