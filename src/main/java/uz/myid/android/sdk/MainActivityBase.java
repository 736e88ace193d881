/*
 * Base of the main activity. It hands its parent the activity_main layout and, once a context is
 * available, has the activity component inject the MainActivity subclass. The component manager is
 * built lazily behind double-checked locking, so every call to generatedComponent shares one
 * manager.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltsupport.ComponentHolder;

import uz.gallenex.retail.ui.main.MainActivity;

/**
 * Hilt base for the main activity, injecting when the context becomes available.
 */
public abstract class MainActivityBase extends BaseActivity2 implements ComponentHolder {
  /**
   * What the activity component serves to inject the main activity's fields.
   */
  public interface Injector {
    void injectMainActivity(MainActivity activity);
  }

  /**
   * Volatile so that a thread seeing it non-null outside the lock also sees the manager fully
   * built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public MainActivityBase() {
    super(uz.anormobile.retail.R.layout.activity_main);
    addOnContextAvailableListener(context -> inject());
  }

  protected void inject() {
    // The flag makes inject run once, even if the context-available callback or a subclass calls
    // it again.
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this) {
            @Override
            protected Object createComponent() {
              return new ActivityComponentImpl(MainActivityBase.this);
            }
          };
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the parent's default factory so that injected view models and plain ones both come
    // from one factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
