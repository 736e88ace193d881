/*
 * Data binding for a phone-code layout that applies two groups of view updates according to bits
 * in dirtyFlags. invalidateAll sets bit 4, and onFieldChange sets bit 1 for field 0 or bit 2 for
 * field 1. executeBindings copies the flags and clears them under the object lock, then acts on
 * them. Bit 1 or 4 hides progressBar and shows messageText. Bit 2 or 4 sets the codeLayout
 * background.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class PhoneCodeBinding extends ViewDataBinding2 {
    public long dirtyFlags;
    /**
     * Maps view ids to slots 4 to 8 of the array that mapBindings fills.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.imageViewBack, 4);
        viewIndexes.put(R.id.imageView, 5);
        viewIndexes.put(R.id.textViewPhoneMask, 6);
        viewIndexes.put(R.id.editTextCode, 7);
        viewIndexes.put(R.id.textViewCodeTimer, 8);
    }

    public PhoneCodeBinding(BindingComponent bindingComponent, @NonNull View view) {
        // Nine slots are mapped. Slot 0 is the root layout, and slots 1 to 3 go to the superclass
        // constructor.
        this(bindingComponent, view, DataBindingBase.mapBindings(bindingComponent, view, 9, null, viewIndexes));
    }

    private PhoneCodeBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ProgressBar) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[3]);
        // invalidateAll at the end replaces this with 4, which makes the first executeBindings
        // apply both groups.
        this.dirtyFlags = -1;
        EditText editTextCode = (EditText) bindings[7];
        TextView imageView = (TextView) bindings[5];
        ImageView imageViewBack = (ImageView) bindings[4];
        TextView textViewCodeTimer = (TextView) bindings[8];
        TextView textViewPhoneMask = (TextView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.codeLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized block keeps bits set by a
            // concurrent onFieldChange for the next pass instead of losing them.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable drawable = null;
        // Mask 5 selects bit 1 (field 0) or bit 4 (invalidateAll). For example, after
        // invalidateAll the flags are 4, so 4 & 5 = 4 and this group runs.
        long j2 = j & 5;
        int i = 0;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= 40;
            }
            // 8 is View.GONE. In this pass it hides the progress bar.
            i = 8;
        }
        // Mask 6 selects bit 2 (field 1) or bit 4. A field-0-only change (flags 1) gives 1 & 6 =
        // 0, so the drawable is not loaded.
        long j3 = j & 6;
        if (j3 != 0) {
            if (j3 != 0) {
                j |= 128;
            }
            drawable = ContextDrawables.getDrawable(this.codeLayout.getContext(), R.drawable.bc_edit_text);
        }
        if ((j & 5) != 0) {
            this.progressBar.setVisibility(i);
            // 0 is View.VISIBLE.
            this.messageText.setVisibility(0);
        }
        if ((j & 6) != 0) {
            this.codeLayout.setBackground(drawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object observable) {
        // i is the field id and i2 the change id. Only change id 0 sets a flag, and true reports
        // that one was set.
        if (i == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) observable;
            return markDirtyFlagZero(i2);
        }
        // Field ids other than 0 and 1 mark nothing.
        if (i != 1) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) observable;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 triggers only the background group in executeBindings.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean markDirtyFlagZero(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 triggers only the visibility group in executeBindings.
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
