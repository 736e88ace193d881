/*
 * Binds a card-transfer layout in three steps: views are found by index in a bindings array, seven
 * observable boolean fields set bits in a dirty mask, and executeBindings turns those bits into
 * view updates. The constructor maps views through the id table, takes slot 0 as the root and
 * slots 1 to 11 as the base-class fields, clears their tags and calls invalidateAll. onFieldChange
 * records which field changed. executeBindings then snapshots and clears the mask under the object
 * lock, computes backgrounds, colors, drawables and visibility per group, and applies only the
 * groups whose bits are set. Bit 0x80 is in every group mask, so a full invalidation refreshes all
 * groups.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;

public final class CardTransferBinding extends CardTransferBindingBase {
  /**
   * Maps layout resource ids to slots 12 through 38 of the bindings array. These are the views
   * with no bound expression, placed after the 0 to 11 slots the constructor casts into fields.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(uz.anormobile.retail.R.id.imageViewBack, 12);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textViewTitle, 13);
    sViewsWithIds.put(uz.anormobile.retail.R.id.text1, 14);
    sViewsWithIds.put(uz.anormobile.retail.R.id.constraintReceiverCard, 15);
    sViewsWithIds.put(uz.anormobile.retail.R.id.imageViewReceiverCardType, 16);
    sViewsWithIds.put(uz.anormobile.retail.R.id.guideline2, 17);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textViewReceiverCardName, 18);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textViewBalance1, 19);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textViewReceiverCardNumber, 20);
    sViewsWithIds.put(uz.anormobile.retail.R.id.text5, 21);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textAmountConverted, 22);
    sViewsWithIds.put(uz.anormobile.retail.R.id.layoutChooseMoney, 23);
    sViewsWithIds.put(uz.anormobile.retail.R.id.imageViewMagnet2, 24);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textViewCurrency2, 25);
    sViewsWithIds.put(uz.anormobile.retail.R.id.dropMyCards, 26);
    sViewsWithIds.put(uz.anormobile.retail.R.id.imageViewCardType, 27);
    sViewsWithIds.put(uz.anormobile.retail.R.id.guideline, 28);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textViewCardNumber, 29);
    sViewsWithIds.put(uz.anormobile.retail.R.id.imageViewSwap, 30);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textFromCurrency, 31);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textToCurrency, 32);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textSum, 33);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textAmountToPay, 34);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textCom, 35);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textAmountCommission, 36);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textAll, 37);
    sViewsWithIds.put(uz.anormobile.retail.R.id.textAmountWhole, 38);
  }

  /**
   * Starts as -1, with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the mask to 128; every access in this class is inside
   * synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public CardTransferBinding(BindingComponent bindingComponent, @NonNull View view) {
    // 39 is the bindings array length, one more than 38, the highest slot in the id table.
    this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 39, null, sViewsWithIds));
  }

  private CardTransferBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root, and slots 1 to 11 fill the base-class view fields in the order passed; a
    // view whose type differs from its cast throws ClassCastException here.
    super(bindingComponent, root
        , (ConstraintLayout) bindings[2], (EditText) bindings[1], (ImageView) bindings[7]
        , (ImageView) bindings[8], (ProgressBar) bindings[10], (RelativeLayout) bindings[9]
        , (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[3]
        , (TextView) bindings[4]);
    // views without bound expressions are only type-checked here
    ConstraintLayout constraintReceiverCard = (ConstraintLayout) bindings[15];
    ImageView dropMyCards = (ImageView) bindings[26];
    Guideline guideline = (Guideline) bindings[28];
    Guideline guideline2 = (Guideline) bindings[17];
    ImageView imageViewBack = (ImageView) bindings[12];
    ImageView imageViewCardType = (ImageView) bindings[27];
    ImageView imageViewMagnet2 = (ImageView) bindings[24];
    ImageView imageViewReceiverCardType = (ImageView) bindings[16];
    ImageView imageViewSwap = (ImageView) bindings[30];
    LinearLayout layoutChooseMoney = (LinearLayout) bindings[23];
    TextView text1 = (TextView) bindings[14];
    TextView text5 = (TextView) bindings[21];
    TextView textAll = (TextView) bindings[37];
    TextView textAmountCommission = (TextView) bindings[36];
    TextView textAmountConverted = (TextView) bindings[22];
    TextView textAmountToPay = (TextView) bindings[34];
    TextView textAmountWhole = (TextView) bindings[38];
    TextView textCom = (TextView) bindings[35];
    TextView textFromCurrency = (TextView) bindings[31];
    TextView textSum = (TextView) bindings[33];
    TextView textToCurrency = (TextView) bindings[32];
    TextView textViewBalance1 = (TextView) bindings[19];
    TextView textViewCardNumber = (TextView) bindings[29];
    AutoCompleteTextView textViewCurrency2 = (AutoCompleteTextView) bindings[25];
    TextView textViewReceiverCardName = (TextView) bindings[18];
    TextView textViewReceiverCardNumber = (TextView) bindings[20];
    TextView textViewTitle = (TextView) bindings[13];
    // Clears the tag on each bound view and on the root at slot 0 once the views have been mapped.
    this.cardLayout.setTag(null);
    this.amountEditText.setTag(null);
    this.currencyImage.setTag(null);
    this.flagImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    this.editButtonLayout.setTag(null);
    this.labelText.setTag(null);
    this.statusText.setTag(null);
    this.errorText.setTag(null);
    this.cardNameText.setTag(null);
    this.balanceText.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 mask with 128 and requests the first binding pass.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the mask under the same lock its writers hold; any nonzero bit, including the initial
    // -1, counts as pending.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 128 is 0x80, the bit every group mask in executeBindings
        // contains, so this bit alone makes all groups recompute and apply.
        mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Fields 0 to 5 set bits 0x1 to 0x20 through the helpers below, and field 6 sets 0x40 inline.
    // For example, field 3 with fieldId 0 ORs in 0x8 and returns true; an unknown localFieldId
    // returns false and leaves the mask alone.
    switch (localFieldId) {
        case 0: {
            ObservableBoolean field = (ObservableBoolean) object;
            return onChangeField0(fieldId);
        }
        case 1: {
            ObservableBoolean field = (ObservableBoolean) object;
            return onChangeField1(fieldId);
        }
        case 2: {
            ObservableBoolean field = (ObservableBoolean) object;
            return onChangeField2(fieldId);
        }
        case 3: {
            ObservableBoolean field = (ObservableBoolean) object;
            return onChangeField3(fieldId);
        }
        case 4: {
            ObservableBoolean field = (ObservableBoolean) object;
            return onChangeField4(fieldId);
        }
        case 5: {
            ObservableBoolean field = (ObservableBoolean) object;
            return onChangeField5(fieldId);
        }
        case 6: {
            ObservableBoolean field = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    changed = true;
                }
            }
            return changed;
        }
    }
    return false;
  }
  /**
   * Each onChangeFieldN ORs 1 shifted left by N into the mask under the lock and returns true only
   * for fieldId 0; here field 0 sets 0x1.
   */
  public final boolean onChangeField0(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeField1(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeField2(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeField3(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeField4(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeField5(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshots and zeroes the mask in one locked step, so a change that arrives mid-pass sets
        // fresh bits for a later pass instead of being wiped at the end.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    // 0x82 means field 1 or a full invalidation. For a lone field-1 change the snapshot is 0x2,
    // and 0x2 & 0x82 = 0x2, so the bar gets GONE; the VISIBLE value is never applied, because the
    // apply step tests the same mask.
    long statusDirty = dirtyFlags & 0x82L;
    int progressVisibility;
    if (statusDirty != 0L) {
        if (statusDirty != 0L) { dirtyFlags |= 0x404000L; }
        progressVisibility = View.GONE;
    } else {
        progressVisibility = View.VISIBLE;
    }

    // 0x84 means field 2 or a full invalidation, and then the error background and red text colors
    // are loaded. Otherwise the zeros and null stay unapplied, since the matching apply block runs
    // under the same mask.
    long errorDirty = dirtyFlags & 0x84L;
    int cardNameColor;
    Drawable cardErrorBackground;
    int labelColor;
    int balanceColor;
    if (errorDirty != 0L) {
        if (errorDirty != 0L) { dirtyFlags |= 0x5010500L; }
        cardNameColor = BindingInflater.resolveColor(uz.anormobile.retail.R.color.red, cardNameText);
        cardErrorBackground = ContextDrawables.getDrawable(cardLayout.getContext(), uz.anormobile.retail.R.drawable.bc_card_data_white_error);
        labelColor = BindingInflater.resolveColor(uz.anormobile.retail.R.color.red, labelText);
        balanceColor = BindingInflater.resolveColor(uz.anormobile.retail.R.color.red, balanceText);
    } else {
        cardNameColor = 0;
        balanceColor = 0;
        cardErrorBackground = null;
        labelColor = 0;
    }

    // 0x88 means field 3 or a full invalidation; only then is the edit-button drawable loaded.
    long editDirty = dirtyFlags & 0x88L;
    Drawable editButtonBackground;
    if (editDirty != 0L) {
        if (editDirty != 0L) { dirtyFlags |= 0x100000L; }
        editButtonBackground = ContextDrawables.getDrawable(editButtonLayout.getContext(), uz.anormobile.retail.R.drawable.bc_edit_btn);
    } else {
        editButtonBackground = null;
    }

    // 0x90 means field 4 or a full invalidation, and it loads the plain white amount background.
    long amountDirty = dirtyFlags & 0x90L;
    Drawable amountBackground;
    if (amountDirty != 0L) {
        if (amountDirty != 0L) { dirtyFlags |= 0x40000L; }
        amountBackground = ContextDrawables.getDrawable(amountEditText.getContext(), uz.anormobile.retail.R.drawable.bc_card_data_white);
    } else {
        amountBackground = null;
    }

    // 0xc0 means field 6 (bit 0x40) or a full invalidation; the currency and flag icons are loaded
    // together.
    long currencyDirty = dirtyFlags & 0xc0L;
    Drawable currencyDrawable;
    Drawable flagDrawable;
    if (currencyDirty != 0L) {
        if (currencyDirty != 0L) { dirtyFlags |= 0x10001000L; }
        currencyDrawable = ContextDrawables.getDrawable(currencyImage.getContext(), uz.anormobile.retail.R.drawable.ic_uzs_circle);
        flagDrawable = ContextDrawables.getDrawable(flagImage.getContext(), uz.anormobile.retail.R.drawable.ic_uzb_round);
    } else {
        flagDrawable = null;
        currencyDrawable = null;
    }

    // Each apply block re-tests its group mask on the snapshot. The bits ORed in while computing
    // all lie above 0xff, so they never change which blocks run; on a full pass all five run.
    if ((dirtyFlags & 0x84L) != 0) {
        cardLayout.setBackground(cardErrorBackground);
        labelText.setTextColor(labelColor);
        // errorText is shown whenever this group applies, together with the red styling.
        errorText.setVisibility(View.VISIBLE);
        cardNameText.setTextColor(cardNameColor);
        balanceText.setTextColor(balanceColor);
    }
    if ((dirtyFlags & 0x90L) != 0) {
        amountEditText.setBackground(amountBackground);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        currencyImage.setImageDrawable(currencyDrawable);
        flagImage.setImageDrawable(flagDrawable);
    }
    if ((dirtyFlags & 0x82L) != 0) {
        progressBar.setVisibility(progressVisibility);
        // statusText is made visible in the same pass that hides the progress bar.
        statusText.setVisibility(View.VISIBLE);
    }
    if ((dirtyFlags & 0x88L) != 0) {
        editButtonLayout.setBackground(editButtonBackground);
    }
  }
}
