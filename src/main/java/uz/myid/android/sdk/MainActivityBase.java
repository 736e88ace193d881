package uz.myid.android.sdk;

import uz.gallenex.retail.ui.main.MainActivity;

/**
 * Hilt base for the main activity, injecting when the context becomes available.
 */
public abstract class MainActivityBase extends BaseActivity2 implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public MainActivityBase() {
    super(uz.anormobile.retail.R.layout.activity_main);
    addOnContextAvailableListener(new ContextAvailableInjector((MainActivity) this));
  }

  @Override
  public final Object generatedComponent() {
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
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void bindLayout(ViewBinding2 binding) {
    setupScreen(binding);
  }

  /**
   * Sets the screen up once its binding is inflated and set as the content.
   */
  public abstract void setupScreen(ViewBinding2 binding);
}
