/*
 * Tracks pending rebinds in dirtyFlags: bit value 1 marks a change of the isScanning observable
 * and bit value 2 a full invalidation. executeBindings clears both flags without updating any
 * view.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

/**
 * The ID card scanner's binding. It holds the isScanning flag, which its layout binds to no view.
 */
public class ActivityIdCardScannerBindingImpl extends ActivityIdCardScannerBinding {
  /**
   * Starts at -1 so every bit is set, and hasPendingBindings is true until the first
   * executeBindings.
   */
  private long dirtyFlags = -1L;

  public ActivityIdCardScannerBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // Reserves one observable slot, index 0, which setIsScanning fills through updateRegistration.
    super(bindingComponent, root, 1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setIsScanning(@Nullable ObservableBoolean isScanning) {
    updateRegistration(0, isScanning);
    mIsScanning = isScanning;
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
    // Only slot 0 is registered, so any other id is not a change of this binding; returning true
    // marks the change as handled.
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
  }
}
