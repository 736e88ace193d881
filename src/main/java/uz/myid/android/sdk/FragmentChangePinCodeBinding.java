/*
 * Data binding that colours the four PIN digits from an observed ObservableBoolean and forwards
 * binding work to the nested keypad binding. setKeypadEnabled and changes to the observable set a
 * dirty flag and request a rebind. executeBindings then clears the flags, picks the colour and
 * runs the keypad's pending bindings.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import uz.anormobile.retail.R;

/**
 * Binding of the PIN change screen (layout fragment_change_pin_code, ChangePinCodeFragment): the
 * back button, the title, four PIN dots, the mismatch warning and the keypad. While keypadEnabled
 * is false the dots show the error colour.
 */
public class FragmentChangePinCodeBinding extends ViewDataBinding {
  @NonNull public final ImageView imageBack;
  @NonNull public final TextView textTitle;
  @NonNull public final TextView textPin1;
  @NonNull public final TextView textPin2;
  @NonNull public final TextView textPin3;
  @NonNull public final TextView textPin4;
  @NonNull public final TextView textWarning;
  @NonNull public final KeyboardPinBindingImpl layoutKeypad;

  @Nullable private ObservableBoolean keypadEnabled;

  /**
   * Bit 1 marks a keypadEnabled change and bit 2 a full invalidation; any nonzero value means a
   * rebind is pending.
   */
  private long dirtyFlags = -1L;

  public FragmentChangePinCodeBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The 1 reserves one observed local field, index 0, which setKeypadEnabled registers.
    super(bindingComponent, root, 1);
    imageBack = root.findViewById(R.id.imageBack);
    textTitle = root.findViewById(R.id.textTitle);
    textPin1 = root.findViewById(R.id.textPin1);
    textPin2 = root.findViewById(R.id.textPin2);
    textPin3 = root.findViewById(R.id.textPin3);
    textPin4 = root.findViewById(R.id.textPin4);
    textWarning = root.findViewById(R.id.textWarning);
    layoutKeypad = new KeyboardPinBindingImpl(bindingComponent, root.findViewById(R.id.layoutKeypad));
    setRootTag(root);
    invalidateAll();
  }

  public void setKeypadEnabled(@Nullable ObservableBoolean keypadEnabled) {
    updateRegistration(0, keypadEnabled);
    this.keypadEnabled = keypadEnabled;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    layoutKeypad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) return true;
    }
    return layoutKeypad.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids are accepted, so every call reports the variable as unused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the keypadEnabled observable, triggers a rebind; returning true asks the base
    // class to schedule one.
    if (localFieldId != 0) return false;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared before the value is read, so a change arriving during binding sets them
    // again and schedules another pass.
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // A null observable counts as enabled: null or true gives pin_text, false gives pin_error.
    boolean valid = keypadEnabled == null || keypadEnabled.get();
    int color = ContextCompat.getColor(getRoot().getContext(), valid ? R.color.pin_text : R.color.pin_error);
    textPin1.setTextColor(color);
    textPin2.setTextColor(color);
    textPin3.setTextColor(color);
    textPin4.setTextColor(color);
    layoutKeypad.executePendingBindings();
  }

  @NonNull
  public static FragmentChangePinCodeBinding bind(@NonNull View view) {
    return new FragmentChangePinCodeBinding(null, view);
  }
}
