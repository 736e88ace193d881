/*
 * Binds a cheque screen layout by mapping the inflated views into an array, handing most of them
 * to the superclass, and keeping one image tied to the favorite observable. setFavorite registers
 * that observable in slot 0 and marks dirty bit 1. onFieldChange sets the same bit when the
 * observable changes, and requestRebind sets bit 2 for a full pass. executeBindings takes and
 * clears the flags under the lock, then picks the image drawable from the observable's value
 * whenever bit 1 or 2 was set.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

public final class ChequeBinding3 extends ChequeBinding2 {

    /**
     * Maps each layout view id to its slot in the 48-entry array filled by mapBindings; slots 0
     * and 1 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a favorite change and bit 2 a full rebind; after construction it is read and
     * written under this object's lock.
     */
    public long mDirtyFlags;

    /**
     * Image whose drawable follows favoriteState; it comes from slot 1 of the bindings array.
     */
    @NonNull
    public final ImageView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewCheque, 2);
        sViewsWithIds.put(R.id.imageViewLogoText, 3);
        sViewsWithIds.put(R.id.imageViewDone, 4);
        sViewsWithIds.put(R.id.text0, 5);
        sViewsWithIds.put(R.id.textViewAmount, 6);
        sViewsWithIds.put(R.id.switchNotificationsIncome, 7);
        sViewsWithIds.put(R.id.senderName, 8);
        sViewsWithIds.put(R.id.textViewSenderName, 9);
        sViewsWithIds.put(R.id.text1, 10);
        sViewsWithIds.put(R.id.textViewCardNumber, 11);
        sViewsWithIds.put(R.id.text2, 12);
        sViewsWithIds.put(R.id.textViewReceiver, 13);
        sViewsWithIds.put(R.id.text22, 14);
        sViewsWithIds.put(R.id.textViewReceiverCardName, 15);
        sViewsWithIds.put(R.id.text55, 16);
        sViewsWithIds.put(R.id.textViewOperator, 17);
        sViewsWithIds.put(R.id.text3, 18);
        sViewsWithIds.put(R.id.textViewSum, 19);
        sViewsWithIds.put(R.id.textusd, 20);
        sViewsWithIds.put(R.id.textAmountUSD, 21);
        sViewsWithIds.put(R.id.text4, 22);
        sViewsWithIds.put(R.id.textAmountCommission, 23);
        sViewsWithIds.put(R.id.text5, 24);
        sViewsWithIds.put(R.id.textViewDateTransaction, 25);
        sViewsWithIds.put(R.id.textViewWholePaymentTitle, 26);
        sViewsWithIds.put(R.id.textViewWholePayment, 27);
        sViewsWithIds.put(R.id.textStockTitle, 28);
        sViewsWithIds.put(R.id.layoutStock, 29);
        sViewsWithIds.put(R.id.guideLineHalfVertical, 30);
        sViewsWithIds.put(R.id.tvTitleCurStock, 31);
        sViewsWithIds.put(R.id.tvTitleStock, 32);
        sViewsWithIds.put(R.id.tvCurrentStock, 33);
        sViewsWithIds.put(R.id.tvStock, 34);
        sViewsWithIds.put(R.id.linearCardOptions, 35);
        sViewsWithIds.put(R.id.btnChequeSave, 36);
        sViewsWithIds.put(R.id.btnChequeDownload, 37);
        sViewsWithIds.put(R.id.imageViewDownload, 38);
        sViewsWithIds.put(R.id.progressbar, 39);
        sViewsWithIds.put(R.id.textViewDownload, 40);
        sViewsWithIds.put(R.id.btnChequeShare, 41);
        sViewsWithIds.put(R.id.btnChequeRepeat, 42);
        sViewsWithIds.put(R.id.layoutChequeQR, 43);
        sViewsWithIds.put(R.id.img_fiscal, 44);
        sViewsWithIds.put(R.id.fiscal_loading, 45);
        sViewsWithIds.put(R.id.rvBtnContinue, 46);
        sViewsWithIds.put(R.id.textContinue, 47);
    }

    public ChequeBinding3(BindingComponent bindingComponent, @NonNull View view) {
        // Builds the view array with 48 slots before delegating, so every index from 0 to 47 used
        // below is in range.
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 48, null, sViewsWithIds));
    }

    private ChequeBinding3(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, and the argument order must match
        // that constructor; a slot in the wrong place either fails the cast or binds the wrong
        // view.
        super(bindingComponent, view,
                (LinearLayout) bindings[37],
                (LinearLayout) bindings[42],
                (LinearLayout) bindings[36],
                (LinearLayout) bindings[41],
                (ProgressBar) bindings[45],
                (ImageView) bindings[4],
                (ImageView) bindings[38],
                (ImageView) bindings[3],
                (AppCompatImageView) bindings[44],
                (LinearLayoutCompat) bindings[43],
                (ConstraintLayout) bindings[29],
                (LinearLayout) bindings[35],
                (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[39],
                (RelativeLayout) bindings[46],
                (ScrollView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[18],
                (TextView) bindings[16],
                (TextView) bindings[23],
                (TextView) bindings[21],
                (TextView) bindings[28],
                (TextView) bindings[6],
                (TextView) bindings[11],
                (TextView) bindings[25],
                (TextView) bindings[40],
                (TextView) bindings[17],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[9],
                (TextView) bindings[19],
                (TextView) bindings[27],
                (TextView) bindings[26],
                (TextView) bindings[20],
                (TextView) bindings[33],
                (TextView) bindings[34]);
        // Starts with all bits set; requestRebind below replaces this with 2.
        this.mDirtyFlags = -1L;
        // The remaining views have no bindings; these casts only check their types.
        Guideline guideLineHalfVertical = (Guideline) bindings[30];
        SwitchCompat switchNotificationsIncome = (SwitchCompat) bindings[7];
        TextView text4 = (TextView) bindings[22];
        TextView text5 = (TextView) bindings[24];
        TextView textContinue = (TextView) bindings[47];
        TextView tvTitleCurStock = (TextView) bindings[31];
        TextView tvTitleStock = (TextView) bindings[32];
        // Assigned before requestRebind schedules the pass that reads it in executeBindings.
        this.mboundView0 = (ImageView) bindings[1];
        this.mboundView0.setTag(null);
        layoutCheque.setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        Drawable drawable;
        Drawable imageViewDrawableValue;
        // Reads and clears the flags in one locked step, so a change that arrives during the pass
        // sets bits for the next pass instead of being lost. Example: after requestRebind the
        // flags are 2, and 2 & 3 is 2, so the drawable is recomputed; a null favoriteState counts
        // as false.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableBoolean observableBoolean = this.favoriteState;
        // Bits 1 and 2 together; if neither is set, the image is left as it is.
        long j2 = 3 & j;
        if (j2 == 0) {
            drawable = null;
        } else {
            if (observableBoolean != null) {
                z = observableBoolean.mValue;
            } else {
                z = false;
            }
            if (j2 != 0) {
                j |= z ? 8L : 4L;
            }
            // True loads the filled star; false loads the drawable with the raw resource id below;
            // both use the image's own context.
            if (z) {
                imageViewDrawableValue = DrawableLoader.getDrawable(this.mboundView0.getContext(), R.drawable.ic_star_fill);
            } else {
                imageViewDrawableValue = DrawableLoader.getDrawable(this.mboundView0.getContext(), 2131232114);
            }
            drawable = imageViewDrawableValue;
        }
        // Uses the same mask that computed the drawable, so the null set in the first branch is
        // never applied.
        if ((j & 3) != 0) {
            this.mboundView0.setImageDrawable(drawable);
        }
    }

    /**
     * True while any dirty bit is still set, including before the first pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces all pending bits with 2, the full-rebind bit, then asks the base class to schedule
     * a pass.
     */
    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        scheduleRebind();
    }

    /**
     * Only slot 0 with property id 0 marks bit 1 and returns true; any other slot or property id
     * returns false.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        boolean onChangeObservableField = false;
        if (i != 0) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            onChangeObservableField = true;
        }
        return onChangeObservableField;
    }

    /**
     * Registers the observable in slot 0 so its later changes reach onFieldChange, stores it,
     * marks bit 1 and schedules a pass; a null observable is read as false by executeBindings.
     */
    @Override
    public final void setFavorite(ObservableBoolean observableBoolean) {
        updateRegistration(0, observableBoolean);
        this.favoriteState = observableBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(158);
        scheduleRebind();
    }

}
