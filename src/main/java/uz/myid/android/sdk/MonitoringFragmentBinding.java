/*
 * Data binding for the monitoring screen that switches two action rows on whether the view model's
 * card has accounts. Setters and observable changes set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings then takes and clears those bits, registers the current
 * observable again, and gives linearFillWallet and linearTransfer opposite visibility.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import uz.gallenex.retail.ui.main.MainViewModel;

public final class MonitoringFragmentBinding extends BaseMonitoringFragmentBinding {
    /**
     * Maps eight layout view ids to the index numbers 3 through 10.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 marks an hCardHasAccounts change, bit 2 a new view model and bit 4 a full
     * invalidation; mask 7 covers all three.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(uz.anormobile.retail.R.id.discreteScrollCards, 3);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.linearFillWallet, 4);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.linearTransfer, 5);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.linearPayment, 6);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.linearCardSettings, 7);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.linearRequisites, 8);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.recyclerViewMonitoring, 9);
        VIEWS_WITH_IDS.put(uz.anormobile.retail.R.id.progress_monitoring, 10);
    }

    public MonitoringFragmentBinding(Object bindingComponent, View rootView, DiscreteScrollView discreteScrollCards, LinearLayout linearFillWallet, LinearLayout linearLayout, LinearLayout linearTransfer, LinearLayout linearPayment, LinearLayout linearCardSettings, LinearLayout linearRequisites, ProgressBar progressMonitoring, RecyclerView recyclerViewMonitoring, CoordinatorLayout coordinatorLayout, TextView textView) {
        super(bindingComponent, rootView, discreteScrollCards, linearFillWallet, linearLayout, linearTransfer, linearPayment, linearCardSettings, linearRequisites, progressMonitoring, recyclerViewMonitoring, coordinatorLayout, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing is enough, because mask 7 in executeBindings treats bit
            // 4 alone as a full refresh.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean viewModelHCardHasAccounts = (ObservableBoolean) object;
        // Local slot 0 is the hCardHasAccounts registration made in executeBindings; only field id
        // 0 marks it dirty and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(128);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int i;
        int i2;
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a change that arrives during
            // binding sets new bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelHCardHasAccountsGet = false;
        if ((7 & dirtyFlags) != 0) {
            ObservableBoolean viewModelHCardHasAccounts = null;
            MainViewModel mainViewModel = this.viewModel;
            if (mainViewModel != null) {
                viewModelHCardHasAccounts = mainViewModel.hCardHasAccounts;
            }
            // Registering slot 0 on each pass moves the listener to the current view model's
            // observable, or drops it when the view model is null.
            updateRegistration(0, viewModelHCardHasAccounts);
            if (viewModelHCardHasAccounts != null) {
                viewModelHCardHasAccountsGet = viewModelHCardHasAccounts.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelHCardHasAccountsGet) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. With accounts, linearFillWallet shows and
            // linearTransfer is gone; without them it is the reverse. A null view model counts as
            // no accounts.
            i = viewModelHCardHasAccountsGet ? 0 : 8;
            i2 = viewModelHCardHasAccountsGet ? 8 : 0;
        } else {
            i = 0;
            i2 = 0;
        }
        // Views are changed only when one of the three bits was set, so a pass with no changes
        // leaves them as they are.
        if ((dirtyFlags & 7) != 0) {
            this.linearFillWallet.setVisibility(i);
            this.linearTransfer.setVisibility(i2);
        }
    }
}
