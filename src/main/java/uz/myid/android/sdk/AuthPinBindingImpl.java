package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binds keypadEnabled of the PIN screen to the colour of its four PIN dots.
 */
public class AuthPinBindingImpl extends AuthPinBinding {
  private long dirtyFlags = -1L;

  public AuthPinBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setKeypadEnabled(@Nullable ObservableBoolean keypadEnabled) {
    updateRegistration(0, keypadEnabled);
    mKeypadEnabled = keypadEnabled;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) return false;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    boolean valid = mKeypadEnabled == null || mKeypadEnabled.get();
    int color = ContextCompat.getColor(getRoot().getContext(), valid ? R.color.pin_text : R.color.pin_error);
    textPin1.setTextColor(color);
    textPin2.setTextColor(color);
    textPin3.setTextColor(color);
    textPin4.setTextColor(color);
    layoutKeypad.executePendingBindings();
  }
}
