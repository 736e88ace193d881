/*
 * Hilt base fragment for the payment_by_requisite layout. It creates its FragmentComponentManager
 * lazily under a lock, and wraps both getContext and the layout inflater in Hilt context wrappers.
 * It also routes view-model creation through Hilt's factory. Either onAttach overload builds the
 * wrapper, and only the first attach fetches the generated component; the Activity overload also
 * refuses to attach to a second, different activity.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import uz.anormobile.retail.R;

public abstract class PaymentByRequisiteFragment2 extends BaseMainFragment implements GeneratedComponentManager {
    /**
     * Volatile so a manager created inside the lock is fully visible to threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards the one-time component lookup in onAttach; it is never reset, so attaching again
     * skips the lookup.
     */
    public boolean injected = false;

    public PaymentByRequisiteFragment2(){
        super(R.layout.payment_by_requisite);
    }

    @Override
    public final Object generatedComponent() {

        // The first null check avoids locking on every call, and the second, under componentLock,
        // ensures only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {

                    componentManager = new FragmentComponentManager(this);

                }
            }
        }

        return componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;

    public boolean hiltInjectedContext;

    public final void ensureComponentManager() {
        // Built on first use and then cached, so every later getContext call returns the same
        // wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This flag decides in getContext whether the wrapper is still returned after the base
            // context becomes null.
            hiltInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null here, as Fragment.getContext does, unless the flag says
        // Hilt's context fix is disabled.
        if (super.getContext() == null && !hiltInjectedContext) {
            return null;
        }
        ensureComponentManager();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds this fragment's view-model factory around the fragment's own default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The casts run once; a component or subclass of an unexpected type fails here with
        // ClassCastException.
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            PaymentByRequisiteFragment_GeneratedInjector fragmentComponentManager = (PaymentByRequisiteFragment_GeneratedInjector) this.generatedComponent();
            PaymentByRequisiteFragment fragment = (PaymentByRequisiteFragment) this;
        }
    }



  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt-wrapped context, so views inflated for this fragment get
    // the wrapped context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when there is no wrapper yet or when the wrapper resolves to this same activity;
    // otherwise checkState throws IllegalStateException with the message shown.
    boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts only check the component and fragment types.
      PaymentByRequisiteFragment_GeneratedInjector fragmentComponentManager = ((PaymentByRequisiteFragment_GeneratedInjector)generatedComponent());

      PaymentByRequisiteFragment fragment = (PaymentByRequisiteFragment) this;
    }
  }
}
