/*
 * Binds a card-transfer screen's views to seven observable boolean fields through a dirty-bit
 * scheme. The constructor resolves 39 view slots, passes eleven of them to the base binding,
 * clears the tags of slots 0 to 11 and requests a first full pass. onFieldChange and the
 * setDirtyFlag methods OR one bit per field into dirtyFlags under the object lock. executeBindings
 * then takes and clears those bits and rewrites only the views whose mask matched. Bit 0x80 means
 * a full rebind and is part of every mask.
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

import uz.anormobile.retail.R;

public final class CardTransferBinding2 extends BaseCardTransferBinding {
   /**
    * Maps layout view ids to their slots, 12 to 38, in the array mapBindings returns. The private
    * constructor reads views back by these same indices, so changing a number here means changing
    * the matching cast there.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Pending-update bits: 1, 2, 4, 8, 16, 32 and 64 for observable fields 0 to 6 in order, and 128
    * for a full rebind. The start value -1 sets every bit, so hasPendingBindings is true until the
    * constructor's requestRebind replaces it with 128.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdMap.put(R.id.imageViewBack, 12);
      viewIdMap.put(R.id.textViewTitle, 13);
      viewIdMap.put(R.id.text1, 14);
      viewIdMap.put(R.id.constraintReceiverCard, 15);
      viewIdMap.put(R.id.imageViewReceiverCardType, 16);
      viewIdMap.put(R.id.guideline2, 17);
      viewIdMap.put(R.id.textViewReceiverCardName, 18);
      viewIdMap.put(R.id.textViewBalance1, 19);
      viewIdMap.put(R.id.textViewReceiverCardNumber, 20);
      viewIdMap.put(R.id.text5, 21);
      viewIdMap.put(R.id.textAmountConverted, 22);
      viewIdMap.put(R.id.layoutChooseMoney, 23);
      viewIdMap.put(R.id.imageViewMagnet2, 24);
      viewIdMap.put(R.id.textViewCurrency2, 25);
      viewIdMap.put(R.id.dropMyCards, 26);
      viewIdMap.put(R.id.imageViewCardType, 27);
      viewIdMap.put(R.id.guideline, 28);
      viewIdMap.put(R.id.textViewCardNumber, 29);
      viewIdMap.put(R.id.imageViewSwap, 30);
      viewIdMap.put(R.id.textFromCurrency, 31);
      viewIdMap.put(R.id.textToCurrency, 32);
      viewIdMap.put(R.id.textSum, 33);
      viewIdMap.put(R.id.textAmountToPay, 34);
      viewIdMap.put(R.id.textCom, 35);
      viewIdMap.put(R.id.textAmountCommission, 36);
      viewIdMap.put(R.id.textAll, 37);
      viewIdMap.put(R.id.textAmountWhole, 38);
   }

   /**
    * 39 is the slot count, one past the highest index (38) in viewIdMap.
    */
   public CardTransferBinding2(final BindingComponent bindingComponent, @NonNull final View view) {
      this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 39, null, CardTransferBinding2.viewIdMap));
   }

   /**
    * Casts each slot to its view type, so a layout with a different view type at a slot fails here
    * with ClassCastException. The base class receives slots 2, 1, 7, 8, 10, 9, 5, 11, 6, 3 and 4,
    * in its parameter order.
    */
   private CardTransferBinding2(final BindingComponent bindingComponent, @NonNull final View view, final Object[] mapBindings) {
      super(bindingComponent, view, (ConstraintLayout)mapBindings[2], (EditText)mapBindings[1], (ImageView)mapBindings[7], (ImageView)mapBindings[8], (ProgressBar)mapBindings[10], (RelativeLayout)mapBindings[9], (TextView)mapBindings[5], (TextView)mapBindings[11], (TextView)mapBindings[6], (TextView)mapBindings[3], (TextView)mapBindings[4]);
      final ConstraintLayout constraintLayout = (ConstraintLayout)mapBindings[15];
      final ConstraintLayout constraintLayout2 = (ConstraintLayout)mapBindings[2];
      final ImageView imageView = (ImageView)mapBindings[26];
      final EditText editText = (EditText)mapBindings[1];
      final Guideline guideline = (Guideline)mapBindings[28];
      final Guideline guideline2 = (Guideline)mapBindings[17];
      final ImageView imageView2 = (ImageView)mapBindings[7];
      final ImageView imageView3 = (ImageView)mapBindings[8];
      final ImageView imageView4 = (ImageView)mapBindings[12];
      final ImageView imageView5 = (ImageView)mapBindings[27];
      final ImageView imageView6 = (ImageView)mapBindings[24];
      final ImageView imageView7 = (ImageView)mapBindings[16];
      final ImageView imageView8 = (ImageView)mapBindings[30];
      final LinearLayout linearLayout = (LinearLayout)mapBindings[23];
      final ProgressBar progressBar = (ProgressBar)mapBindings[10];
      final RelativeLayout relativeLayout = (RelativeLayout)mapBindings[9];
      final TextView textView = (TextView)mapBindings[14];
      final TextView textView2 = (TextView)mapBindings[5];
      final TextView textView3 = (TextView)mapBindings[21];
      final TextView textView4 = (TextView)mapBindings[37];
      final TextView textView5 = (TextView)mapBindings[36];
      final TextView textView6 = (TextView)mapBindings[22];
      final TextView textView7 = (TextView)mapBindings[34];
      final TextView textView8 = (TextView)mapBindings[38];
      final TextView textView9 = (TextView)mapBindings[35];
      final TextView textView10 = (TextView)mapBindings[11];
      final TextView textView11 = (TextView)mapBindings[6];
      final TextView textView12 = (TextView)mapBindings[31];
      final TextView textView13 = (TextView)mapBindings[33];
      final TextView textView14 = (TextView)mapBindings[32];
      final TextView textView15 = (TextView)mapBindings[3];
      final TextView textView16 = (TextView)mapBindings[19];
      final TextView textView17 = (TextView)mapBindings[4];
      final TextView textView18 = (TextView)mapBindings[29];
      final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)mapBindings[25];
      final TextView textView19 = (TextView)mapBindings[18];
      final TextView textView20 = (TextView)mapBindings[20];
      final TextView textView21 = (TextView)mapBindings[13];
      // Resets the tag of each view in slots 0 to 11 to null once it has been fetched; slots 12 to
      // 38 are left as they are.
      this.cardContainer.setTag(null);
      this.amountInput.setTag(null);
      this.uzsIcon.setTag(null);
      this.uzbIcon.setTag(null);
      ((ConstraintLayout)mapBindings[0]).setTag(null);
      this.progressBar.setTag(null);
      this.editButtonContainer.setTag(null);
      this.cardNumberText.setTag(null);
      this.errorText.setTag(null);
      this.errorLabel.setTag(null);
      this.cardNumberError.setTag(null);
      this.expiryError.setTag(null);
      this.setRootTag(view);
      // Starts with a full rebind, so the first executeBindings pass applies every mask.
      this.requestRebind();
   }

   /**
    * Marks field 0 dirty only when the property id is 0; any other id leaves dirtyFlags unchanged
    * and returns false. Example: setDirtyFlag0(0) ORs in 1 and returns true, while
    * setDirtyFlag0(3) returns false.
    */
   public final boolean setDirtyFlag0(int n) {
      if (n == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Same rule as setDirtyFlag0, for field 1 and bit 2.
    */
   public final boolean setDirtyFlag1(int n) {
      if (n == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Field 2, bit 4.
    */
   public final boolean setDirtyFlag2(int n) {
      if (n == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Field 3, bit 8.
    */
   public final boolean setDirtyFlag3(int n) {
      if (n == 0) {
         synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   /**
    * Field 4, bit 16.
    */
   public final boolean setDirtyFlag4(int n) {
      if (n == 0) {
         synchronized (this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }

   /**
    * Used for field 5; sets bit 32.
    */
   public final boolean setDirtyFlag6(int n) {
      if (n == 0) {
         synchronized (this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      }
      return false;
   }

   /**
    * Runs one binding pass: it snapshots and clears dirtyFlags under the lock, computes values for
    * each mask whose bits are set, then applies them. Because the clear happens in the same
    * synchronized block as the read, a field that changes during the pass sets its bit again and
    * is picked up by the next pass instead of being lost.
    */
   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // 0x82 covers field 1 or a full rebind; when it is set, the progress bar is given visibility
      // 8 (View.GONE).
      final long n2 = dirtyFlags & 0x82L;
      int progressVisibility;
      if (n2 != 0L) {
         if (n2 != 0L) {
            dirtyFlags |= 0x404000L;
         }
         progressVisibility = 8;
      } else {
         progressVisibility = 0;
      }
      // 0x84 covers field 2 or a full rebind. It loads the red colour for three texts and the
      // error card background, each resolved against its own view.
      final long n7 = dirtyFlags & 0x84L;
      int cardNumberErrorColor;
      Drawable cardContainerBackground;
      int cardNumberTextColor;
      int expiryErrorColor;
      if (n7 != 0L) {
         if (n7 != 0L) {
            dirtyFlags |= 0x5010500L;
         }
         cardNumberErrorColor = BindingInflater.getColorFromResource(R.color.red, this.cardNumberError);
         cardContainerBackground = DrawableResolver.getDrawableFromResource(this.cardContainer.getContext(), R.drawable.bc_card_data_white_error);
         cardNumberTextColor = BindingInflater.getColorFromResource(R.color.red, this.cardNumberText);
         expiryErrorColor = BindingInflater.getColorFromResource(R.color.red, this.expiryError);
      } else {
         // These defaults are never written, because each apply block below tests the same mask as
         // its compute block.
         cardNumberErrorColor = 0;
         expiryErrorColor = 0;
         cardContainerBackground = null;
         cardNumberTextColor = 0;
      }
      // 0x88 covers field 3 or a full rebind: the edit button background.
      final long n9 = dirtyFlags & 0x88L;
      Drawable editButtonBackground;
      if (n9 != 0L) {
         if (n9 != 0L) {
            dirtyFlags |= 0x100000L;
         }
         editButtonBackground = DrawableResolver.getDrawableFromResource(this.editButtonContainer.getContext(), R.drawable.bc_edit_btn);
      } else {
         editButtonBackground = null;
      }
      // 0x90 covers field 4 or a full rebind: the amount input background.
      final long n10 = dirtyFlags & 0x90L;
      Drawable amountInputBackground;
      if (n10 != 0L) {
         if (n10 != 0L) {
            dirtyFlags |= 0x40000L;
         }
         amountInputBackground = DrawableResolver.getDrawableFromResource(this.amountInput.getContext(), R.drawable.bc_card_data_white);
      } else {
         amountInputBackground = null;
      }
      // 0xc0 covers field 6 or a full rebind: both icon drawables.
      final long n12 = dirtyFlags & 0xc0L;
      Drawable uzsDrawable;
      Drawable uzbDrawable;
      if (n12 != 0L) {
         if (n12 != 0L) {
            dirtyFlags |= 0x10001000L;
         }
         uzsDrawable = DrawableResolver.getDrawableFromResource(this.uzsIcon.getContext(), R.drawable.ic_uzs_circle);
         uzbDrawable = DrawableResolver.getDrawableFromResource(this.uzbIcon.getContext(), R.drawable.ic_uzb_round);
      } else {
         uzbDrawable = null;
         uzsDrawable = null;
      }
      // Each apply block repeats its compute mask, so a view is written only when its inputs were
      // marked. errorLabel is set to 0 (View.VISIBLE) whenever this block runs.
      if ((dirtyFlags & 0x84L) != 0L) {
         this.cardContainer.setBackground(cardContainerBackground);
         this.cardNumberText.setTextColor(cardNumberTextColor);
         this.errorLabel.setVisibility(0);
         this.cardNumberError.setTextColor(cardNumberErrorColor);
         this.expiryError.setTextColor(expiryErrorColor);
      }
      if ((dirtyFlags & 0x90L) != 0L) {
         this.amountInput.setBackground(amountInputBackground);
      }
      if ((dirtyFlags & 0xc0L) != 0L) {
         this.uzsIcon.setImageDrawable(uzsDrawable);
         this.uzbIcon.setImageDrawable(uzbDrawable);
      }
      // Whenever field 1 or a full rebind is pending, the progress bar is hidden and errorText is
      // made visible.
      if ((dirtyFlags & 0x82L) != 0L) {
         this.progressBar.setVisibility(progressVisibility);
         this.errorText.setVisibility(0);
      }
      if ((dirtyFlags & 0x88L) != 0L) {
         this.editButtonContainer.setBackground(editButtonBackground);
      }
   }

   /**
    * True while any bit is set, including the initial -1.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Assigns 0x80 instead of ORing it in. This loses nothing, because 0x80 sits in every mask
    * executeBindings tests. invalidateAll is called outside the lock.
    */
   @Override
   public void requestRebind() {
      synchronized (this) {
         this.dirtyFlags = 128L;
      }
      this.invalidateAll();
   }

   /**
    * Routes a change on local field n (0 to 6) with property id n2 to that field's bit. It returns
    * true only when a bit was set; unknown field ids and any n2 other than 0 give false. Each cast
    * of a non-null o to another type throws ClassCastException.
    */
   @Override
   public boolean onFieldChange(int n, final int n2, final Object o) {
      boolean setDirtyFlag0 = false;
      switch (n) {
         default: {
            n = (setDirtyFlag0 ? 1 : 0);
            break;
         }
         // Field 6 is handled inline with bit 64, under the same lock and property-id rule.
         case 6: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            if (n2 == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 64L;
                  setDirtyFlag0 = true;
               }
            }
            n = (setDirtyFlag0 ? 1 : 0);
            break;
         }
         // Field 5 goes through setDirtyFlag6, which sets bit 32.
         case 5: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            n = (this.setDirtyFlag6(n2) ? 1 : 0);
            break;
         }
         case 4: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            n = (this.setDirtyFlag4(n2) ? 1 : 0);
            break;
         }
         case 3: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            n = (this.setDirtyFlag3(n2) ? 1 : 0);
            break;
         }
         case 2: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            n = (this.setDirtyFlag2(n2) ? 1 : 0);
            break;
         }
         case 1: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            n = (this.setDirtyFlag1(n2) ? 1 : 0);
            break;
         }
         case 0: {
            final ObservableBoolean observableBoolean = (ObservableBoolean)o;
            n = (this.setDirtyFlag0(n2) ? 1 : 0);
            break;
         }
      }
      return n != 0;
   }
}
