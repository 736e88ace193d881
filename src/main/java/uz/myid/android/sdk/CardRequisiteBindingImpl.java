/*
 * Data binding implementation that ties three ObservableBoolean values to the card requisite
 * layout: statusBadge, isValid and canSubmit. Setters and change callbacks set dirty bits 1, 2 and
 * 4 under the object lock and schedule a rebind. executeBindings snapshots and clears those bits,
 * then recomputes and applies only the view properties whose bit was set. Bit 8, set by
 * requestRebind, lies inside all three masks, so it forces a full pass.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class CardRequisiteBindingImpl extends CardRequisiteBinding {

    /**
     * Maps view ids to slots 7 to 12 of the bindings array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_content, 7);
        sViewsWithIds.put(R.id.imageViewBack, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.viewBackground, 10);
        sViewsWithIds.put(R.id.text1, 11);
        sViewsWithIds.put(R.id.text2, 12);
    }

    /**
     * Bits 1, 2 and 4 are statusBadge, isValid and canSubmit, and bit 8 is a full rebind;
     * executeBindings ORs in higher bits to record which branch it took.
     */
    public long mDirtyFlags;

    public CardRequisiteBindingImpl(BindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of slots in the bindings array, covering indices 0 to 12.
        this(bindingComponent, root, BindingBase.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private CardRequisiteBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 holds an included layout and is bound only when the inflated view exists.
        super(bindingComponent, root, bindings[7] != null ? CardContentBinding.bind((View) bindings[7]) : null, (EditText) bindings[2], (ImageView) bindings[8], (ConstraintLayout) bindings[0], (ProgressBar) bindings[5], (RelativeLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
        // Starts fully dirty; requestRebind below then replaces this with bit 8.
        this.mDirtyFlags = -1L;
        // Clears the inflation-time tags once mapBindings has located the views.
        this.cardInput.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        this.submitText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshots and resets the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and leads to another pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableBoolean statusBadge = this.statusBadge;
        ObservableBoolean isValid = this.isValid;
        ObservableBoolean canSubmit = this.canSubmit;
        // Mask 9 is bit 1 or bit 8, that is, statusBadge changed or a full rebind.
        long dirtyFlags1 = flags & 9;
        boolean haveFlags1 = false;
        int progressVisibility = 0;
        int containerVisibility = 0;
        if (dirtyFlags1 != 0) {
            // A null observable counts as false.
            if (statusBadge != null) {
                haveFlags1 = statusBadge.mValue;
            }

            // Bits 16 to 8192 only record the chosen branch; nothing in this method reads them
            // back.
            if (dirtyFlags1 != 0) {
                if (haveFlags1) {
                    flags |= 512L;
                    flags |= 32L;
                } else {
                    flags |= 256L;
                    flags |= 16L;
                }
            }

            // For example, statusBadge true shows the progress bar and hides submitText; false
            // does the reverse.
            progressVisibility = haveFlags1 ? View.VISIBLE : View.GONE;
            containerVisibility = haveFlags1 ? View.GONE : View.VISIBLE;
        }

        Drawable background = null;
        // Mask 10 is bit 2 or bit 8, that is, isValid changed or a full rebind.
        long dirtyFlags2 = flags & 10;
        if (dirtyFlags2 != 0) {
            haveFlags1 = false;
            if (isValid != null) {
                haveFlags1 = isValid.mValue;
            }

            if (dirtyFlags2 != 0) {
                if (haveFlags1) {
                    flags |= 2048L;
                } else {
                    flags |= 1024L;
                }
            }

            // A valid input gets the green-bordered card background; otherwise it gets the plain
            // white one.
            background = haveFlags1 ? DrawableLoader.getDrawable(this.cardInput.getContext(), R.drawable.bc_card_data_white_green)
                                    : DrawableLoader.getDrawable(this.cardInput.getContext(), R.drawable.bc_card_data_white);
        }

        boolean canSubmitValue = false;
        int textColor = 0;
        Drawable submitBackground = null;
        // Mask 12 is bit 4 or bit 8, that is, canSubmit changed or a full rebind.
        long dirtyFlags3 = flags & 12;
        if (dirtyFlags3 != 0) {
            if (canSubmit != null) {
                canSubmitValue = canSubmit.mValue;
            }

            if (dirtyFlags3 != 0) {
                if (canSubmitValue) {
                    flags |= 8192L;
                    flags |= 128L;
                } else {
                    flags |= 4096L;
                    flags |= 64L;
                }
            }

            // The status text turns green when submission is allowed and red when it is not.
            textColor = BindingBase.getColorFromResource((canSubmitValue ? R.color.green : R.color.red), this.statusText);
            submitBackground = DrawableLoader.getDrawable(this.submitButton.getContext(),
                    canSubmitValue ? R.drawable.bc_btn_auth : R.drawable.bc_edit_btn);
        }

        // Apply phase: each view group is touched only when its mask matched, so values left at
        // their defaults are never written.
        if ((flags & 10) != 0) {
            this.cardInput.setBackground(background);
        }

        if ((flags & 9) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.submitText.setVisibility(containerVisibility);
        }

        if ((flags & 12) != 0) {
            this.submitButton.setBackground(submitBackground);
            this.statusText.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Replaces rather than ORs the flags, which is harmless because bit 8 already covers
            // all three groups.
            mDirtyFlags = 8L;
        }

        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the registration index from updateRegistration: 0 for statusBadge, 1 for
        // isValid, 2 for canSubmit. Only fieldId 0 marks anything dirty.
        switch (localFieldId) {
            case 0:
                return onChangeStateOne(fieldId);
            case 1:
                return onChangeStateTwo(fieldId);
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }

                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeStateOne(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        return true;
    }

    public final boolean onChangeStateTwo(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }

        return true;
    }

    @Override
    public final void setIsValid(ObservableBoolean v) {
        // Registration index 1 must match case 1 of onFieldChange for later changes to set bit 2.
        updateRegistration(1, v);
        this.isValid = v;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(47);
        scheduleRebind();
    }

    @Override
    public final void setStatusBadge(ObservableBoolean v) {
        // Registration index 0 pairs with onChangeStateOne, which sets bit 1.
        updateRegistration(0, v);
        this.statusBadge = v;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(126);
        scheduleRebind();
    }

    @Override
    public final void setCanSubmit(ObservableBoolean canSubmit) {
        // Registration index 2 pairs with case 2 of onFieldChange, which sets bit 4.
        updateRegistration(2, canSubmit);
        this.canSubmit = canSubmit;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(15);
        scheduleRebind();
    }
}
