/*
 * Drives a continue button from one observable loading flag, swapping a progress bar and the
 * button text. setLoading and changes reported through onFieldChange set dirty bit 1,
 * invalidateAll sets bit 2, and each requests a rebind. executeBindings then takes and clears the
 * bits, and sets both visibilities only when bit 1 or bit 2 was present.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class ButtonContinueBinding extends CardStatusBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: bit 1 for the loading flag and bit 2 for a full rebind, guarded by this
     * object's lock outside the constructor.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageViewBack, 3);
        sViewsWithIds.put(R.id.textViewName, 4);
        sViewsWithIds.put(R.id.imageViewDetail, 5);
        sViewsWithIds.put(R.id.textViewBodyTitle, 6);
        sViewsWithIds.put(R.id.textViewBodyContent, 7);
        sViewsWithIds.put(R.id.rvBtnContinue, 8);
    }

    public ButtonContinueBinding(BindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private ButtonContinueBinding(BindingComponent bindingComponent, @NonNull View view, Object[] objArr) {
        // Slots 0 to 2 hold the root, the progress bar and the button text; slots 3 to 8 come from
        // sViewsWithIds.
        super(bindingComponent, view, (ImageView) objArr[3], (ProgressBar) objArr[1], (RelativeLayout) objArr[8], (TextView) objArr[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.progressBar.setTag(null);
        this.buttonText.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with bit 2, so the first executeBindings applies the loading
        // state.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        int i;
        int i2;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets its
        // bit again for the next pass.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        ObservableBoolean l = loading;
        boolean z = false;
        long j2 = j & 3L;
        if (j2 != 0) {
            // A null observable counts as false. Example: loading true gives the button text 8
            // (View.GONE) and the progress bar 0 (View.VISIBLE); false gives the reverse.
            boolean z2 = l != null ? l.mValue : false;
            if (j2 != 0) {
                j |= z2 ? 40L : 20L;
            }
            i2 = z2 ? 8 : 0;
            if (!z2) {
                z = true;
            }
            i = z ? 8 : 0;
        } else {
            i2 = 0;
            i = 0;
        }
        if ((j & 3L) != 0) {
            this.progressBar.setVisibility(i);
            this.buttonText.setVisibility(i2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field id 0, the loading observable, with property id 0 marks bit 1; anything
        // else returns false.
        if (i != 0) {
            return false;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setLoading(ObservableBoolean observableBoolean) {
        updateRegistration(0, observableBoolean);
        loading = observableBoolean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(126);
        requestRebind();
    }
}
