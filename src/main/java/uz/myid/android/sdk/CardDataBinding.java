/*
 * Binds a card-data entry screen to four observable flags, each driving its own group of views.
 * Every setter registers its observable under a local field id (card 0, data 1, success 2, action
 * 3), ORs the matching dirty bit (1, 2, 4, 8) and requests a rebind. Later changes inside those
 * observables reach onFieldChange, which sets the same bits, and invalidateAll sets bit 16.
 * executeBindings takes and clears the bits. For each flag whose own bit or bit 16 is set, it
 * computes that group's drawables, colors and visibilities and applies only that group, so the
 * other views are not rewritten.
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

public final class CardDataBinding extends CardDataBindingBase {
    /**
     * Slots 10 to 22 of the mapBindings array are filled through these ids; the constructor also
     * casts slots 0 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: 1 card flag, 2 data flag, 4 success flag, 8 action flag, 16 full
     * rebind. They are guarded by this object's lock outside the constructor.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageViewMenu, 10);
        sViewsWithIds.put(R.id.textViewTitle, 11);
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.constraintReceiverCard, 13);
        sViewsWithIds.put(R.id.textViewCreditID, 14);
        sViewsWithIds.put(R.id.imageViewCancel, 15);
        sViewsWithIds.put(R.id.textViewCreditOwner, 16);
        sViewsWithIds.put(R.id.linearData, 17);
        sViewsWithIds.put(R.id.bcPay, 18);
        sViewsWithIds.put(R.id.textAmountRange, 19);
        sViewsWithIds.put(R.id.imageViewCardType, 20);
        sViewsWithIds.put(R.id.guideline, 21);
        sViewsWithIds.put(R.id.textViewCardNumber, 22);
    }

    public CardDataBinding(BindingComponent BindingComponent, @NonNull View view) {
        this(BindingComponent, view, BindingInflater.mapBindings(BindingComponent, view, 23, null, sViewsWithIds));
    }

    private CardDataBinding(BindingComponent BindingComponent, @NonNull View view, Object[] objArr) {
        super(BindingComponent, view, (ConstraintLayout) objArr[3], (EditText) objArr[1], (ImageView) objArr[15], (ImageView) objArr[20], (ImageView) objArr[10], (LinearLayout) objArr[17], (ProgressBar) objArr[8], (RelativeLayout) objArr[7], (TextView) objArr[2], (TextView) objArr[19], (TextView) objArr[9], (TextView) objArr[6], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[22], (TextView) objArr[14], (TextView) objArr[16], (TextView) objArr[11]);
        this.dirtyFlags = -1;
        this.cardContainer.setTag(null);
        this.cardInput.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.progressBar.setTag(null);
        this.payButton.setTag(null);
        this.cardLabelText.setTag(null);
        this.payButtonText.setTag(null);
        this.errorText.setTag(null);
        this.primaryHintText.setTag(null);
        this.secondaryHintText.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with bit 16, so the first executeBindings passes every mask
        // and sets all four view groups.
        invalidateAll();
    }

    @Override
    public void setSuccessFlag(ObservableBoolean observableBoolean) {
        // Local field id 2 ties later changes in this observable to onFieldChange, which routes
        // them to onSuccessFlagChanged.
        updateRegistration(2, observableBoolean);
        this.successFlag = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setDataFlag(ObservableBoolean observableBoolean) {
        // Local field id 1 routes later changes in this observable to onDataFlagChanged.
        updateRegistration(1, observableBoolean);
        this.dataFlag = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(170);
        requestRebind();
    }

    /**
     * Accepts only property id 0, a change of the whole observable value. Any other id returns
     * false and leaves the bits unchanged.
     */
    public boolean onCardFlagChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as onCardFlagChanged, marking bit 4 for the success group.
     */
    public boolean onSuccessFlagChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same rule again, marking bit 2 for the data group.
     */
    public boolean onDataFlagChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        Drawable drawable;
        Drawable drawable2;
        int i;
        int i2;
        Drawable drawable3;
        int i3;
        int i4;
        int i5;
        int i6;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each flag is read once after the snapshot; in every block below, a null observable
        // counts as false.
        ObservableBoolean observableBoolean = this.cardFlag;
        ObservableBoolean observableBoolean2 = this.dataFlag;
        ObservableBoolean observableBoolean3 = this.successFlag;
        ObservableBoolean observableBoolean4 = this.actionFlag;
        // Mask 17 is bit 1 plus the full-rebind bit 16; the other blocks use 18, 20 and 24 the
        // same way. Example: after setSuccessFlag only bit 4 is set, so only mask 20 matches, and
        // only the success group is recomputed and applied.
        long j2 = j & 17;
        if (j2 != 0) {
            boolean z2 = observableBoolean != null ? observableBoolean.mValue : false;
            if (j2 != 0) {
                j |= z2 ? 4194304L : 2097152L;
            }
            // True picks the bc_card_data_white_green background for the card input; false picks
            // the plain bc_card_data_white one.
            if (z2) {
                drawable2 = ContextDrawables.getDrawable(this.cardInput.getContext(), R.drawable.bc_card_data_white_green);
            } else {
                drawable2 = ContextDrawables.getDrawable(this.cardInput.getContext(), R.drawable.bc_card_data_white);
            }
        } else {
            drawable2 = null;
        }
        long j3 = j & 18;
        if (j3 != 0) {
            boolean z3 = observableBoolean2 != null ? observableBoolean2.mValue : false;
            if (j3 != 0) {
                j |= z3 ? 66560L : 33280L;
            }
            // Data flag true shows the progress bar (0, View.VISIBLE) and hides the pay button
            // text (8, View.GONE); false does the opposite.
            i2 = z3 ? 0 : 8;
            i = z3 ? 8 : 0;
        } else {
            i = 0;
            i2 = 0;
        }
        long j4 = j & 20;
        if (j4 != 0) {
            boolean z4 = observableBoolean3 != null ? observableBoolean3.mValue : false;
            if (j4 != 0) {
                j |= z4 ? 1315136L : 657568L;
            }
            // Success true hides the error text, gives the container the plain white background
            // and colors the label and both hints textColorSecondary. False shows the error text
            // with the error background and turns all three red.
            i3 = z4 ? 8 : 0;
            if (z4) {
                drawable3 = ContextDrawables.getDrawable(this.cardContainer.getContext(), R.drawable.bc_card_data_white);
            } else {
                drawable3 = ContextDrawables.getDrawable(this.cardContainer.getContext(), R.drawable.bc_card_data_white_error);
            }
            int k = z4 ? BindingInflater.getColorFromResource(R.color.textColorSecondary, this.primaryHintText) : BindingInflater.getColorFromResource(R.color.red, this.primaryHintText);
            if (z4) {
                i5 = BindingInflater.getColorFromResource(R.color.textColorSecondary, this.cardLabelText);
            } else {
                i5 = BindingInflater.getColorFromResource(R.color.red, this.cardLabelText);
            }
            if (z4) {
                i6 = BindingInflater.getColorFromResource(R.color.textColorSecondary, this.secondaryHintText);
            } else {
                i6 = BindingInflater.getColorFromResource(R.color.red, this.secondaryHintText);
            }
            // The temporaries are reshuffled here: i4 ends with the secondary hint color and i6
            // with the primary hint color, matching the setTextColor calls below.
            i4 = i6;
            i6 = k;
        } else {
            // These zeros are never applied, because the apply step below tests the same mask 20
            // that skipped this block.
            drawable3 = null;
            i3 = 0;
            i6 = 0;
            i5 = 0;
            i4 = 0;
        }
        long j5 = j & 24;
        if (j5 != 0) {
            boolean z5 = observableBoolean4 != null ? observableBoolean4.mValue : false;
            if (j5 != 0) {
                j |= z5 ? 16384L : 8192L;
            }
            // Action flag true gives the pay button the bc_btn_auth background; false gives it
            // bc_edit_btn.
            if (z5) {
                drawable = ContextDrawables.getDrawable(this.payButton.getContext(), R.drawable.bc_btn_auth);
            } else {
                drawable = ContextDrawables.getDrawable(this.payButton.getContext(), R.drawable.bc_edit_btn);
            }
        } else {
            drawable = null;
        }
        // Apply step: each group is written only when its mask matched above, so only values
        // computed in this pass reach the views.
        if ((j & 20) != 0) {
            this.cardContainer.setBackground(drawable3);
            this.cardLabelText.setTextColor(i5);
            this.errorText.setVisibility(i3);
            this.primaryHintText.setTextColor(i6);
            this.secondaryHintText.setTextColor(i4);
        }
        if ((j & 17) != 0) {
            this.cardInput.setBackground(drawable2);
        }
        if ((j & 18) != 0) {
            this.progressBar.setVisibility(i2);
            this.payButtonText.setVisibility(i);
        }
        if ((j & 24) != 0) {
            this.payButton.setBackground(drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, int i2, Object obj) {
        // Dispatches by the local field id given to updateRegistration: 0 card, 1 data, 2 success,
        // 3 action; any other id returns false. The action flag has no helper, so its property-id
        // check and bit 8 are handled inline.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    if (i2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return onSuccessFlagChanged(i2);
            }
            return onDataFlagChanged(i2);
        }
        return onCardFlagChanged(i2);
    }

    @Override
    public void setCardFlag(ObservableBoolean observableBoolean) {
        updateRegistration(0, observableBoolean);
        this.cardFlag = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setActionFlag(ObservableBoolean observableBoolean) {
        // Field id 3 matches the inline branch of onFieldChange that sets bit 8.
        updateRegistration(3, observableBoolean);
        this.actionFlag = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
