/*
 * Binds a payment confirmation button: a loading observable in slot 0 switches between a progress
 * bar and the button text, and a change in slot 1 or a full rebind resets the button background.
 * onFieldChange and requestRebind only set dirty bits (1 for slot 0, 2 for slot 1, 4 for a full
 * rebind). executeBindings later takes and clears them under the lock and applies only the parts
 * whose bits are set.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class PaymentConfirmBindingImpl extends PaymentConfirmBinding {
    /**
     * Maps view ids to slots in the 31-entry array from mapBindings; slots 0 to 3 have no entry
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a slot 0 change, bit 2 a slot 1 change, bit 4 a full rebind.
     */
    public long mDirtyFlags;
    /** Last slot 0 observable reported through onFieldChange; true while a request runs. */
    private ObservableBoolean mLoadingObservable;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewBack, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.textViewDescription, 6);
        sViewsWithIds.put(R.id.layoutFullName, 7);
        sViewsWithIds.put(R.id.textViewKey, 8);
        sViewsWithIds.put(R.id.textViewValue, 9);
        sViewsWithIds.put(R.id.layoutAmount, 10);
        sViewsWithIds.put(R.id.textViewKey1, 11);
        sViewsWithIds.put(R.id.textViewValue1, 12);
        sViewsWithIds.put(R.id.layoutDate, 13);
        sViewsWithIds.put(R.id.textViewDateKey, 14);
        sViewsWithIds.put(R.id.textViewDateValue, 15);
        sViewsWithIds.put(R.id.layoutCountry, 16);
        sViewsWithIds.put(R.id.textViewKeyCountry, 17);
        sViewsWithIds.put(R.id.textViewValueCountry, 18);
        sViewsWithIds.put(R.id.textViewInfo, 19);
        sViewsWithIds.put(R.id.layoutSelectSource, 20);
        sViewsWithIds.put(R.id.imageViewSourceLogo, 21);
        sViewsWithIds.put(R.id.guideline, 22);
        sViewsWithIds.put(R.id.textViewSourceName, 23);
        sViewsWithIds.put(R.id.imageViewSelect, 24);
        sViewsWithIds.put(R.id.textViewSourceNumber, 25);
        sViewsWithIds.put(R.id.textViewAmount, 26);
        sViewsWithIds.put(R.id.textCom, 27);
        sViewsWithIds.put(R.id.textAmountCommission, 28);
        sViewsWithIds.put(R.id.textAll, 29);
        sViewsWithIds.put(R.id.textAmountWhole, 30);
    }
    
    public PaymentConfirmBindingImpl(BindingComponent component, @NonNull View view) {
        this(component, view, BindingInflater.mapBindings(component, view, 31, null, sViewsWithIds));
    }
    
    private PaymentConfirmBindingImpl(BindingComponent component, View view, Object[] objArr) {
        // Slots 1, 2 and 3 go to the superclass as a RelativeLayout, ProgressBar and TextView; the
        // order must match the superclass constructor.
        super(component, view, (RelativeLayout) objArr[1], (ProgressBar) objArr[2], (TextView) objArr[3]);
        // All bits set at first; requestRebind below narrows them to 4.
        this.mDirtyFlags = -1;
        // The remaining views have no bindings; these casts only check their types.
        Guideline guideline = (Guideline) objArr[22];
        ImageView imageViewBack = (ImageView) objArr[4];
        ImageView imageViewSelect = (ImageView) objArr[24];
        ImageView imageViewSourceLogo = (ImageView) objArr[21];
        LinearLayout layoutAmount = (LinearLayout) objArr[10];
        LinearLayout layoutCountry = (LinearLayout) objArr[16];
        LinearLayout layoutDate = (LinearLayout) objArr[13];
        LinearLayout layoutFullName = (LinearLayout) objArr[7];
        ConstraintLayout layoutSelectSource = (ConstraintLayout) objArr[20];
        TextView textAll = (TextView) objArr[29];
        TextView textAmountCommission = (TextView) objArr[28];
        TextView textAmountWhole = (TextView) objArr[30];
        TextView textCom = (TextView) objArr[27];
        TextView textViewAmount = (TextView) objArr[26];
        TextView textViewDateKey = (TextView) objArr[14];
        TextView textViewDateValue = (TextView) objArr[15];
        TextView textViewDescription = (TextView) objArr[6];
        TextView textViewInfo = (TextView) objArr[19];
        TextView textViewKey = (TextView) objArr[8];
        TextView textViewKey1 = (TextView) objArr[11];
        TextView textViewKeyCountry = (TextView) objArr[17];
        TextView textViewSourceName = (TextView) objArr[23];
        TextView textViewSourceNumber = (TextView) objArr[25];
        TextView textViewTitle = (TextView) objArr[5];
        TextView textViewValue = (TextView) objArr[9];
        TextView textViewValue1 = (TextView) objArr[12];
        TextView textViewValueCountry = (TextView) objArr[18];
        buttonLayout.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        buttonProgress.setTag(null);
        buttonText.setTag(null);
        setRootTag(view);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long j;
        // Takes and clears the flags in one locked step so a change during this pass is kept for
        // the next one.
        synchronized(this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bits 1 and 4: a change to the slot 0 observable or a full rebind. For example, after
        // requestRebind the flags are 4, so 4 & 5 is 4 and the progress bar is hidden unless loading.
        long j2 = j & 5L;
        int visibility;
        int textVisibility;
        if (j2 != 0L) {
            if (j2 != 0L) {
                j |= 0x88L;
            }
            // While bit 1 or 4 is set the progress bar is VISIBLE (0) only while the observable
            // holds true, and GONE (8) otherwise.
            boolean loading = mLoadingObservable != null && mLoadingObservable.get();
            // Before onFieldChange has reported slot 0, mLoadingObservable is null, so the first
            // pass shows the text and hides the progress bar.
            visibility = loading ? 0 : 8;
            textVisibility = loading ? 8 : 0;
        } else {
            visibility = 0;
            textVisibility = 0;
        }
        // The slot 1 observable's value is never read; its bit only reloads the same background.
        // Example: flags of 2 give 2 & 5 = 0, so visibility is untouched, and 2 & 6 = 2, so
        // bc_edit_btn is set again.
        long j3 = j & 6L;
        Drawable drawable;
        if (j3 != 0L) {
            if (j3 != 0L) {
                j |= 0x20L;
            }
            drawable = DrawableLoader.getDrawable(buttonLayout.getContext(), R.drawable.bc_edit_btn);
        } else {
            drawable = null;
        }
        if ((6L & j) != 0L) {
            buttonLayout.setBackground(drawable);
        }
        // The button text is shown when the progress bar is hidden, in the same pass.
        if ((j & 5L) != 0L) {
            buttonProgress.setVisibility(visibility);
            buttonText.setVisibility(textVisibility);
        }
    }

    /**
     * True while any bit is pending, including the initial state.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces pending bits with 4, so one pass updates both the visibility and the background.
     */
    @Override
    public final void requestRebind() {
        synchronized(this) {
            this.mDirtyFlags = 4;
        }
        scheduleRebind();
    }

    /**
     * Slot 0 stores the reported observable before the property id is checked, so the next pass
     * reads it even when the id is not 0; slot 1 marks bit 2 only for property id 0; other slots
     * return false.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        ObservableBoolean observableBoolean;
        switch(i) {
            case 0:
                observableBoolean = (ObservableBoolean)obj;
                this.mLoadingObservable = observableBoolean;
                return onChangeObservableField(i2);
            case 1:
                observableBoolean = (ObservableBoolean)obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized(this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 and returns true only for property id 0; any other id returns false and leaves
     * the flags unchanged.
     */
    public final boolean onChangeObservableField(int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
