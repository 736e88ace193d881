/*
 * Binds a PIN screen made of four digit views, an error text and an included keyboard_pin layout.
 * The static tables tell BindingInflater.mapBindings which slot of a 12-element array each view
 * lands in, and the constructor unpacks that array. Change callbacks set bits in dirtyFlags under
 * the object's lock. executeBindings takes and clears those bits, applies the error look to the
 * digits, then flushes the included binding.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;

public final class KeyboardPinBinding extends ViewDataBindingBase {
  
  /**
   * There are 12 view slots. The view in slot 6 contains the keyboard_pin include, and that
   * include's binding object fills slot 7.
   */
  public static final BindingInflater.IncludeSpec includedLayouts;
  
  /**
   * Views found only by id go to slots 8 to 11. The constructor reads them as two guidelines, a
   * text view and an image view.
   */
  public static final SparseIntArray viewIdToIndex;
  
  static {
    includedLayouts = new BindingInflater.IncludeSpec(12);
    includedLayouts.addIncludes(6, new int[] {7}, new int[] {uz.anormobile.retail.R.layout.keyboard_pin}, new String[] {"keyboard_pin"});
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(uz.anormobile.retail.R.id.guideline, 8);
    viewIdToIndex.put(uz.anormobile.retail.R.id.guidelineVertical, 9);
    viewIdToIndex.put(uz.anormobile.retail.R.id.textRegister, 10);
    viewIdToIndex.put(uz.anormobile.retail.R.id.imageViewPhone1, 11);
  }
  
  /**
   * -1L sets every bit, but the constructor's requestRebind replaces it with 4 before any pass
   * runs.
   */
  public long dirtyFlags = -1L;
  
  @NonNull
  public final TextView errorText;
  
  public KeyboardPinBinding(BindingComponent component, @NonNull View root) {
    // Slot 0 is the root ConstraintLayout and slots 1 to 4 are the text views handed to the base
    // class. Slot 5 is the error text.
    this(component, root, BindingInflater.mapBindings(component, root, 12, includedLayouts, viewIdToIndex));
  }
  
  private KeyboardPinBinding(BindingComponent component, View root, Object[] views) {
    super(component, root, (PinViewModel)views[7], (ConstraintLayout)views[6], (TextView)views[1], (TextView)views[2], (TextView)views[3], (TextView)views[4]);
    Guideline guideline = (Guideline)views[8];
    Guideline guideline1 = (Guideline)views[9];
    ImageView imageView = (ImageView)views[11];
    TextView textView = (TextView)views[10];
    BindingInflater binding = this.keyboardPin;
    // Links the included binding back to this one. The link is skipped when keyboardPin is null.
    if (binding != null)
      binding.parentBinding = this; 
    ((ConstraintLayout)views[0]).setTag(null);
    this.errorText = (TextView)views[5];
    this.errorText.setTag(null);
    this.pinContainer.setTag(null);
    this.pinDigit1.setTag(null);
    this.pinDigit2.setTag(null);
    this.pinDigit3.setTag(null);
    this.pinDigit4.setTag(null);
    setRootTag(root);
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    // The flags are read and zeroed in one locked step, so a bit set by another thread during this
    // pass is kept for the next pass.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Bit 0 is the error flag, bit 2 a full rebind.
    long errorFlags = flags & 0x5L;
    int digit3Color;
    Drawable digit2Background;
    Drawable digit1Background;
    int digit4Color;
    Drawable digit3Background;
    int digit1Color;
    Drawable digit4Background;
    int digit2Color;
    // Flags of 4 (rebind) or 1 (flag change) both take this branch, but 2 alone does not. Red
    // comes from R.color.red and the background from bc_pin_error, each resolved through its own
    // digit view's context.
    if (errorFlags != 0L) {
      if (errorFlags != 0L)
        flags |= 0xAAAA8L; 
      digit3Color = BindingInflater.colorFromResource(uz.anormobile.retail.R.color.red, this.pinDigit3);
      digit2Background = ContextDrawables.getDrawable(this.pinDigit2.getContext(), uz.anormobile.retail.R.drawable.bc_pin_error);
      digit1Background = ContextDrawables.getDrawable(this.pinDigit1.getContext(), uz.anormobile.retail.R.drawable.bc_pin_error);
      digit4Color = BindingInflater.colorFromResource(uz.anormobile.retail.R.color.red, this.pinDigit4);
      digit3Background = ContextDrawables.getDrawable(this.pinDigit3.getContext(), uz.anormobile.retail.R.drawable.bc_pin_error);
      digit1Color = BindingInflater.colorFromResource(uz.anormobile.retail.R.color.red, this.pinDigit1);
      digit4Background = ContextDrawables.getDrawable(this.pinDigit4.getContext(), uz.anormobile.retail.R.drawable.bc_pin_error);
      digit2Color = BindingInflater.colorFromResource(uz.anormobile.retail.R.color.red, this.pinDigit2);
    } else {
      digit2Background = null;
      digit4Background = null;
      digit1Background = null;
      digit3Background = null;
      digit3Color = 0;
      digit2Color = 0;
      digit4Color = 0;
      digit1Color = 0;
    } 
    // This uses the same mask as above, so the values applied here are the resource values loaded
    // in the first branch. Visibility 0 is View.VISIBLE.
    if ((flags & 0x5L) != 0L) {
      this.errorText.setVisibility(0);
      this.pinDigit1.setTextColor(digit1Color);
      this.pinDigit1.setBackground(digit1Background);
      this.pinDigit2.setTextColor(digit2Color);
      this.pinDigit2.setBackground(digit2Background);
      this.pinDigit3.setTextColor(digit3Color);
      this.pinDigit3.setBackground(digit3Background);
      this.pinDigit4.setTextColor(digit4Color);
      this.pinDigit4.setBackground(digit4Background);
    } 
    // Runs on every pass, even with no bits of its own set, so the included binding is flushed
    // along with this one.
    this.keyboardPin.executePendingBindings();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // The included binding's pending work counts too, so a clean parent with a dirty include still
    // returns true.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.keyboardPin.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void requestRebind() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending bits are replaced by bit 2, which executeBindings
      // treats the same as bit 0.
      this.dirtyFlags = 4L;
    } 
    // The included binding is asked to rebind before postRebind runs for this one.
    this.keyboardPin.requestRebind();
    postRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // localFieldId 0 is the ObservableBoolean and sets bit 0, and localFieldId 1 is the
    // PinViewModel and sets bit 1. Both do so only when fieldId is 0, and any other localFieldId
    // returns false.
    switch (localFieldId) {
      default:
        return false;
      case 0:
        ObservableBoolean flag = (ObservableBoolean)object;
        return onPinFlagChanged(fieldId);
      case 1:
        break;
    } 
    PinViewModel pinViewModel = (PinViewModel)object;
    if (fieldId != 0)
      return changed; 
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
      changed = true;
      return changed;
    } 
  }
  
  public final boolean onPinFlagChanged(int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
}
