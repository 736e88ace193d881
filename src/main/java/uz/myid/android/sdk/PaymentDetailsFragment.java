/*
 * Base for the payment details fragment that follows the Hilt fragment pattern with local types: a
 * lazily built ComponentManager, a ContextWrapper2 around the fragment's context, and a one-time
 * step on attach. Both onAttach overloads initialise the wrapper and then, guarded by injected,
 * fetch the component and cast it to CashbackFieldsPresenter.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.CashbackFieldsFragment;
import uz.anormobile.retail.R;

public abstract class PaymentDetailsFragment extends BaseMainFragment implements GeneratedComponentManager {

    public ContextWrapper2 contextWrapper;
    public boolean usesParentContext;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PaymentDetailsFragment() {
        super(R.layout.fragment_payment_details);
    }

    /**
     * The wrapper and usesParentContext are captured on the first call only; later calls leave
     * them unchanged.
     */
    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ContextWrapper2(super.getContext(), this);
            usesParentContext = ContextUtils.usesParentContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets readers skip the lock once the manager
        // exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a base context, null is returned unless usesParentContext is set, in which case
        // the wrapper is returned.
        if (super.getContext() == null && !usesParentContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelFactory.ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            // The casts require the component to be a CashbackFieldsPresenter and this fragment to
            // be a CashbackFieldsFragment, otherwise a ClassCastException is thrown; getClass
            // throws NullPointerException if the component is null.
            CashbackFieldsPresenter component = (CashbackFieldsPresenter) generatedComponent();
            CashbackFieldsFragment fragment = (CashbackFieldsFragment) this;
            component.getClass();
        }
    }

    // Ensure Hilt's ContextWrapper is in the view hierarchy for Views inside this Fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ContextWrapper2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when nothing has been wrapped yet or when the wrapper's activity is this
        // activity, so attaching to a second activity fails.
        Preconditions2.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            CashbackFieldsPresenter component = (CashbackFieldsPresenter) generatedComponent();
            CashbackFieldsFragment fragment = (CashbackFieldsFragment) this;
            component.getClass();
        }
    }
}
