/*
 * Binds a loan offer screen whose visibility toggles, conditions text and action-button background
 * follow seven ObservableBoolean fields held by the superclass. Each setter registers its
 * observable in a numbered slot N, ORs bit 1 << N into pendingFlags and requests a rebind.
 * onFieldChange later routes a change in slot N to code that sets that same bit. executeBindings
 * takes and clears pendingFlags under the object lock, computes every affected value first and
 * only then writes to the views. invalidateAll sets bit 512, which every mask in executeBindings
 * includes, so all bound views are written.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

public final class LoanOfferBinding extends CreditResultBinding {
    /**
     * Maps view ids to slots 11 to 62 of the array that mapBindings returns; slots 0 to 10 are not
     * listed here, and the constructor picks views from both ranges by index.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Dirty bits for the next executeBindings. Bit 1 << N marks the observable in registration
     * slot N (switchVisible 0, conditionsForUi 1, actionEnabled 2, summaryVisible 4, extraVisible
     * 5, detailsVisible 6, infoVisible 8), and 512 requests a full rebind. All reads and writes
     * happen under synchronized (this).
     */
    public long pendingFlags;

    /**
     * The one bound view this class keeps itself rather than passing to the superclass;
     * executeBindings shows it only when conditionsForUi is true.
     */
    @NonNull
    public final ImageView statusImage;

    static {
        SparseIntArray views = VIEW_INDEXES;

        views.put(uz.anormobile.retail.R.id.textViewTitle, 11);
        views.put(uz.anormobile.retail.R.id.stateProgressBar, 12);
        views.put(uz.anormobile.retail.R.id.state_5, 13);
        views.put(uz.anormobile.retail.R.id.appCamImg, 14);
        views.put(uz.anormobile.retail.R.id.appCamImgSix, 15);
        views.put(uz.anormobile.retail.R.id.ic_back, 16);

        views.put(uz.anormobile.retail.R.id.linearStatus, 17);
        views.put(uz.anormobile.retail.R.id.imageViewScoringBc, 18);
        views.put(uz.anormobile.retail.R.id.textViewStatus, 19);
        views.put(uz.anormobile.retail.R.id.textViewExplanation, 20);

        views.put(uz.anormobile.retail.R.id.textViewAmountOffered, 21);
        views.put(uz.anormobile.retail.R.id.textViewMonthly, 22);
        views.put(uz.anormobile.retail.R.id.textViewFullAmount, 23);
        views.put(uz.anormobile.retail.R.id.textViewRate, 24);
        views.put(uz.anormobile.retail.R.id.textViewDuration, 25);
        views.put(uz.anormobile.retail.R.id.textViewAmountOfferedWithPackage, 26);

        views.put(uz.anormobile.retail.R.id.textViewRateWithPackage, 27);
        views.put(uz.anormobile.retail.R.id.textViewDurationWithPackage, 28);
        views.put(uz.anormobile.retail.R.id.textViewPackageName, 29);
        views.put(uz.anormobile.retail.R.id.textViewPackagePayment, 30);
        views.put(uz.anormobile.retail.R.id.linearGrace, 31);
        views.put(uz.anormobile.retail.R.id.textViewGrace, 32);
        views.put(uz.anormobile.retail.R.id.rateReduction, 33);
        views.put(uz.anormobile.retail.R.id.textViewRateReduction, 34);

        views.put(uz.anormobile.retail.R.id.linearSPSWithPackage, 35);
        views.put(uz.anormobile.retail.R.id.textViewAprWithPackage, 36);
        views.put(uz.anormobile.retail.R.id.textViewAmountRasrochka, 37);

        views.put(uz.anormobile.retail.R.id.alternativeAmountOffered, 38);
        views.put(uz.anormobile.retail.R.id.linear2, 39);
        views.put(uz.anormobile.retail.R.id.alternativeMonths, 40);

        views.put(uz.anormobile.retail.R.id.linearExp, 41);
        views.put(uz.anormobile.retail.R.id.tt1, 42);
        views.put(uz.anormobile.retail.R.id.alternativeMonths2, 43);

        views.put(uz.anormobile.retail.R.id.clientApprovedAmount, 44);
        views.put(uz.anormobile.retail.R.id.clientApprovedTerm, 45);
        views.put(uz.anormobile.retail.R.id.imageViewError, 46);

        views.put(uz.anormobile.retail.R.id.layoutSuccess, 47);
        views.put(uz.anormobile.retail.R.id.imageViewSuccess, 48);
        views.put(uz.anormobile.retail.R.id.textView1, 49);
        views.put(uz.anormobile.retail.R.id.textView12, 50);

        views.put(uz.anormobile.retail.R.id.imageViewMore, 51);
        views.put(uz.anormobile.retail.R.id.layoutIndividualConditions, 52);
        views.put(uz.anormobile.retail.R.id.linearPDF, 53);
        views.put(uz.anormobile.retail.R.id.checkBoxForCard, 54);
        views.put(uz.anormobile.retail.R.id.textViewTerms, 55);

        views.put(uz.anormobile.retail.R.id.layoutAlternativeOffer, 56);
        views.put(uz.anormobile.retail.R.id.orderCardLayout, 57);
        views.put(uz.anormobile.retail.R.id.linearButtons, 58);
        views.put(uz.anormobile.retail.R.id.rvBtnContinue, 59);
        views.put(uz.anormobile.retail.R.id.textContinue, 60);

        views.put(uz.anormobile.retail.R.id.rvBtnReject, 61);
        views.put(uz.anormobile.retail.R.id.textReject, 62);
    }

    public LoanOfferBinding(BindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 63-slot array, indices 0 to 62, which the private constructor casts
        // slot by slot. A view of another type in a slot fails there with ClassCastException.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 63, null, VIEW_INDEXES));
    }

    private LoanOfferBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[38], (TextView) bindings[40], (TextView) bindings[43], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[15], (CheckBox) bindings[7], (CheckBox) bindings[54], (TextView) bindings[44], (TextView) bindings[45], (AppCompatImageView) bindings[16], (ImageView) bindings[46], (ImageView) bindings[18], (LinearLayout) bindings[56], (LinearLayout) bindings[52], (ConstraintLayout) bindings[47], (LinearLayout) bindings[4], (LinearLayoutCompat) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[41], (LinearLayout) bindings[31], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[53], (LinearLayout) bindings[35], (LinearLayout) bindings[57], (ConstraintLayout) bindings[0], (LinearLayout) bindings[33], (RelativeLayout) bindings[10], (RelativeLayout) bindings[59], (RelativeLayout) bindings[61], (ImageView) bindings[13], (LinearLayout) bindings[12], (SwitchCompat) bindings[1], (TextView) bindings[62], (TextView) bindings[8], (TextView) bindings[21], (TextView) bindings[26], (TextView) bindings[36], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[32], (TextView) bindings[22], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[24], (TextView) bindings[34], (TextView) bindings[27], (TextView) bindings[19], (TextView) bindings[55], (TextView) bindings[11]);
        // invalidateAll at the end of the constructor overwrites this, leaving only bit 512 set.
        this.pendingFlags = -1L;
        this.conditionsCheckBox.setTag(null);
        this.detailsLayout.setTag(null);
        this.detailsCompatLayout.setTag(null);
        this.summaryLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.extraLayout.setTag(null);
        // Apart from rootLayout, the views whose tags are cleared here are exactly the ones
        // executeBindings writes to.
        this.statusImage = (ImageView) bindings[6];
        this.statusImage.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.optionSwitch.setTag(null);
        this.conditionsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All setters follow one order: register the observable so its later changes reach
     * onFieldChange, store it, set its dirty bit under the lock, notify listeners under this
     * binding's property id, then request a rebind. A null argument still marks the bit, and
     * executeBindings then treats the value as false.
     */
    @Override
    public final void setDetailsVisible(ObservableBoolean b) {
        updateRegistration(6, b);
        this.detailsVisible = b;
        synchronized (this) {
            this.pendingFlags |= 64L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Slot 2, bit 4: executeBindings switches the action button background between bc_btn_auth and
     * bc_btn_no.
     */
    @Override
    public final void setActionEnabled(ObservableBoolean b) {
        updateRegistration(2, b);
        this.actionEnabled = b;
        synchronized (this) {
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Slot 4, bit 16: drives summaryLayout visibility.
     */
    @Override
    public final void setSummaryVisible(ObservableBoolean b) {
        updateRegistration(4, b);
        this.summaryVisible = b;
        synchronized (this) {
            this.pendingFlags |= 16L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Slot 0, bit 1: drives optionSwitch visibility.
     */
    @Override
    public final void setSwitchVisible(ObservableBoolean b) {
        updateRegistration(0, b);
        this.switchVisible = b;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    /**
     * Slot 1, bit 2: one value sets the checkbox and status image to opposite visibilities and
     * also picks the conditions text.
     */
    @Override
    public final void setConditionsForUi(ObservableBoolean b) {
        updateRegistration(1, b);
        this.conditionsForUi = b;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    /**
     * The change helpers share one pattern: a change id of 0 marks the bit and returns true so the
     * caller counts the change as handled. Any other id leaves the flags alone and returns false.
     * This one sets bit 128 for slot 7.
     */
    public final boolean invalidateAppCamFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 128L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 5, the extraVisible observable, maps to bit 32.
     */
    public final boolean invalidateMonthlyFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 32L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 6, the detailsVisible observable, maps to bit 64.
     */
    public final boolean invalidateShowLoadingFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 64L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 2, the actionEnabled observable, maps to bit 4.
     */
    public final boolean invalidateTermsFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 4L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 4, the summaryVisible observable, maps to bit 16.
     */
    public final boolean invalidateRateFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 16L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 3 maps to bit 8.
     */
    public final boolean invalidateAmountFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 8L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 0, the switchVisible observable, maps to bit 1.
     */
    public final boolean invalidatePackageFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 1L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Slot 1, the conditionsForUi observable, maps to bit 2.
     */
    public final boolean invalidateOrderFlag(int reason) {
        switch (reason) {
            case 0 :
                synchronized (this) {
                    this.pendingFlags |= 2L;
                    return true;
                }
            default :
                return false;
        }
    }

    /**
     * Runs in two phases. First, each block whose mask (512 plus one observable bit) hits the
     * snapshot computes its values. Then the view writes repeat the same masks, so only views tied
     * to a changed observable, or all views on a full rebind, are touched.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int visibility;
        int visibility2;
        int visibility3;
        int visibility4;
        int visibility5;
        int visibility6;
        int visibility7;
        Drawable drawable2;
        String string;


        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // Reading the fields once into locals gives every block in this pass the same observables.
        ObservableBoolean observableBoolean = this.switchVisible;
        ObservableBoolean observableBoolean2 = this.conditionsForUi;
        ObservableBoolean observableBoolean3 = this.actionEnabled;
        ObservableBoolean observableBoolean4 = this.summaryVisible;
        ObservableBoolean observableBoolean5 = this.extraVisible;
        ObservableBoolean observableBoolean6 = this.detailsVisible;
        ObservableBoolean observableBoolean7 = this.infoVisible;

        // Bit 0x200 forces a full rebind; each lower bit marks one changed observable.
        if ((dirtyFlags & 513) != 0) {
            // A null observable counts as false, so an unset switchVisible hides the switch.
            boolean value1 = observableBoolean != null && observableBoolean.mValue;

            if ((dirtyFlags & 513) != 0) {
                // The high bits ORed in here only change the local copy; pendingFlags is already
                // zero.
                dirtyFlags = value1 ? dirtyFlags | 2097152 : dirtyFlags | 1048576;
            }

            // 0 and 8 are View.VISIBLE and View.GONE.
            visibility = value1 ? 0 : 8;
        } else {
            visibility = 0;
        }

        // Example: conditionsForUi true gives visibility2 8 and visibility3 0, so the checkbox is
        // hidden, statusImage is shown and the text is individual_conditions_for_ui. False gives
        // the reverse, with individual_conditions.
        if ((dirtyFlags & 514) != 0) {
            boolean value2 = observableBoolean2 != null && observableBoolean2.mValue;

            if ((dirtyFlags & 514) != 0) {
                dirtyFlags = value2 ? dirtyFlags | 8521728 : dirtyFlags | 4260864;
            }

            visibility2 = value2 ? 8 : 0;

            string = this.conditionsText.getResources().getString(value2 ? uz.anormobile.retail.R.string.individual_conditions_for_ui : uz.anormobile.retail.R.string.individual_conditions);

            visibility3 = value2 ? 0 : 8;
        } else {
            visibility2 = 0;
            string = null;
            visibility3 = 0;
        }

        // The drawable is loaded through the button's own context, with a fresh lookup on each
        // pass where bit 4 or 512 is set.
        if ((dirtyFlags & 516) != 0) {
            boolean value3 = observableBoolean3 != null && observableBoolean3.mValue;

            if ((dirtyFlags & 516) != 0) {
                dirtyFlags = value3 ? dirtyFlags | 33554432 : dirtyFlags | 16777216;
            }

            drawable2 = value3 ? ContextDrawables.getDrawable(this.actionButton.getContext(), uz.anormobile.retail.R.drawable.bc_btn_auth) : ContextDrawables.getDrawable(this.actionButton.getContext(), uz.anormobile.retail.R.drawable.bc_btn_no);
        } else {
            drawable2 = null;
        }

        if ((dirtyFlags & 528) != 0) {
            boolean value4 = observableBoolean4 != null && observableBoolean4.mValue;

            if ((dirtyFlags & 528) != 0) {
                dirtyFlags = value4 ? dirtyFlags | 32768 : dirtyFlags | 16384;
            }

            visibility4 = value4 ? 0 : 8;
        } else {
            visibility4 = 0;
        }

        if ((dirtyFlags & 544) != 0) {
            boolean value5 = observableBoolean5 != null && observableBoolean5.mValue;

            if ((dirtyFlags & 544) != 0) {
                dirtyFlags = value5 ? dirtyFlags | 134217728L : dirtyFlags | 67108864L;
            }

            visibility5 = value5 ? 0 : 8;
        } else {
            visibility5 = 0;
        }

        if ((dirtyFlags & 576) != 0) {
            boolean value6 = observableBoolean6 != null && observableBoolean6.mValue;

            if ((dirtyFlags & 576) != 0) {
                dirtyFlags = value6 ? dirtyFlags | 8192L : dirtyFlags | 4096L;
            }

            visibility6 = value6 ? 0 : 8;
        } else {
            visibility6 = 0;
        }

        // Mask 768 is 512 plus infoVisible's bit 256.
        if ((dirtyFlags & 768) != 0) {
            boolean value7 = observableBoolean7 != null && observableBoolean7.mValue;

            if ((dirtyFlags & 768) != 0) {
                dirtyFlags = value7 ? dirtyFlags | 524288L : dirtyFlags | 262144L;
            }

            visibility7 = value7 ? 0 : 8;
        } else {
            visibility7 = 0;
        }

        // Apply phase: each write repeats its block's mask, so a default such as string = null is
        // never pushed to a view.
        if ((dirtyFlags & 514) != 0) {
            this.conditionsCheckBox.setVisibility(visibility2);
            this.statusImage.setVisibility(visibility3);
            TextBindingAdapter.setText(this.conditionsText, string);
        }

        // One detailsVisible value sets both detailsLayout and detailsCompatLayout.
        if ((dirtyFlags & 576) != 0) {
            this.detailsLayout.setVisibility(visibility6);
            this.detailsCompatLayout.setVisibility(visibility6);
        }

        if ((dirtyFlags & 528) != 0) {
            this.summaryLayout.setVisibility(visibility4);
        }

        if ((dirtyFlags & 768) != 0) {
            this.infoLayout.setVisibility(visibility7);
        }

        if ((dirtyFlags & 544) != 0) {
            this.extraLayout.setVisibility(visibility5);
        }

        // Example: after setActionEnabled, pendingFlags is 4. 4 & 516 is non-zero while 4 & 513,
        // 514, 528, 544, 576 and 768 are all zero, so this pass changes only the button
        // background.
        if ((dirtyFlags & 516) != 0) {
            this.actionButton.setBackground(drawable2);
        }

        if ((dirtyFlags & 513) != 0) {
            this.optionSwitch.setVisibility(visibility);
        }
    }

    /**
     * True from any setter or accepted field change until executeBindings clears the flags, and
     * also right after construction.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs 512, dropping any single bits; that is enough because 512 alone
     * makes every block in executeBindings run.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 512L;
        }
        super.requestRebind();
    }

    /**
     * reason is the registration slot and i the change id. Slots 0 to 7 go to their helpers and
     * slot 8 is handled inline, each setting bit 1 << reason when i is 0. Each cast throws
     * ClassCastException if a slot reports an object that is not an ObservableBoolean.
     */
    @Override
    public final boolean onFieldChange(int reason, int i, Object object) {
        switch (reason) {
            case 0 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidatePackageFlag(i);
            }

            case 1 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateOrderFlag(i);
            }

            case 2 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateTermsFlag(i);
            }

            case 3 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateAmountFlag(i);
            }

            case 4 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateRateFlag(i);
            }

            case 5 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateMonthlyFlag(i);
            }

            case 6 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateShowLoadingFlag(i);
            }

            case 7 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                return invalidateAppCamFlag(i);
            }

            // Slot 8, the infoVisible observable, maps to bit 256.
            case 8 : {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (i == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 256L;
                        return true;
                    }
                }
                return false;
            }

            default:
                return false;
        }
    }

    /**
     * Slot 8, bit 256: drives infoLayout visibility.
     */
    @Override
    public final void setInfoVisible(ObservableBoolean b) {
        updateRegistration(8, b);
        this.infoVisible = b;
        synchronized (this) {
            this.pendingFlags |= 256L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Slot 5, bit 32: drives extraLayout visibility.
     */
    @Override
    public final void setExtraVisible(ObservableBoolean b) {
        updateRegistration(5, b);
        this.extraVisible = b;
        synchronized (this) {
            this.pendingFlags |= 32L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
