/*
 * Binds a digit keypad of ten digit keys and four image keys, and shows the fingerprint key from
 * an observable flag. The constructor looks up every view and calls invalidateAll.
 * setFingerprintEnabled registers the flag with the data-binding base class, which calls
 * onFieldChange when the flag changes. Both paths set bits in dirtyFlags and request a rebind, and
 * executeBindings clears the flags and sets the fingerprint key's visibility. Each read and write
 * of dirtyFlags happens under the binding's own lock.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import uz.anormobile.retail.R;

/**
 * Binding of the digit keypad (layout keyboard_pin). The fingerprint key is shown while
 * fingerprintEnabled is true.
 */
public class KeyboardPinBindingImpl extends ViewDataBinding {
  @NonNull public final TextView text0;
  @NonNull public final TextView text1;
  @NonNull public final TextView text2;
  @NonNull public final TextView text3;
  @NonNull public final TextView text4;
  @NonNull public final TextView text5;
  @NonNull public final TextView text6;
  @NonNull public final TextView text7;
  @NonNull public final TextView text8;
  @NonNull public final TextView text9;
  @NonNull public final ImageView imageDelete;
  @NonNull public final ImageView imageRepeat;
  @NonNull public final ImageView imageExit;
  @NonNull public final ImageView imageFingerprint;

  @Nullable private ObservableBoolean fingerprintEnabled;

  /**
   * Bit 1 marks a change of the fingerprint flag and bit 2 is set by invalidateAll. Any nonzero
   * value means a rebind is pending.
   */
  private long dirtyFlags = -1L;

  public KeyboardPinBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // The last argument, 1, tells ViewDataBinding there is one observable slot.
    // setFingerprintEnabled uses slot 0.
    super(bindingComponent, root, 1);
    text0 = root.findViewById(R.id.text0);
    text1 = root.findViewById(R.id.text1);
    text2 = root.findViewById(R.id.text2);
    text3 = root.findViewById(R.id.text3);
    text4 = root.findViewById(R.id.text4);
    text5 = root.findViewById(R.id.text5);
    text6 = root.findViewById(R.id.text6);
    text7 = root.findViewById(R.id.text7);
    text8 = root.findViewById(R.id.text8);
    text9 = root.findViewById(R.id.text9);
    imageDelete = root.findViewById(R.id.imageDelete);
    imageRepeat = root.findViewById(R.id.imageRepeat);
    imageExit = root.findViewById(R.id.imageExit);
    imageFingerprint = root.findViewById(R.id.imageFingerprint);
    setRootTag(root);
    invalidateAll();
  }

  public void setFingerprintEnabled(@Nullable ObservableBoolean fingerprintEnabled) {
    // updateRegistration stops observing any flag previously in slot 0 and listens to the new one,
    // so a later set() on it reaches onFieldChange.
    updateRegistration(0, fingerprintEnabled);
    this.fingerprintEnabled = fingerprintEnabled;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // requestRebind schedules executeBindings instead of running it immediately.
    super.requestRebind();
  }

  @Nullable
  public ObservableBoolean getFingerprintEnabled() {
    return fingerprintEnabled;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than ORing into them, since a full invalidation covers whatever
      // was pending. executeBindings does not distinguish the bits.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the fingerprint flag, is observed; any other slot reports no change.
    if (localFieldId != 0) return false;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // Returning true tells the base class to schedule a rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared before the flag is read, so a change that arrives during this update sets
    // them again and causes another pass.
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // A null flag counts as disabled, so the key stays GONE, taking no space, until a true flag is
    // set.
    boolean visible = fingerprintEnabled != null && fingerprintEnabled.get();
    imageFingerprint.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
