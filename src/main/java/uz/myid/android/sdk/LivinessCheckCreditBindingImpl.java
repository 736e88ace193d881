/*
 * Keeps a bit mask of what changed and redraws two views from three flags when the data binding
 * framework runs executeBindings. Each setter registers its flag under a local field id, sets a
 * bit and requests a rebind; later changes of a registered flag arrive through onFieldChange.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

/**
 * Binds the photo check's flags to its views: the continue button shows once the check passed
 * (loading), and the progress bar hides once either result flag is set.
 */
public class LivinessCheckCreditBindingImpl extends LivinessCheckCreditBinding {
  /**
   * Bits 1, 2 and 4 mark the three flags and 8 a full rebind; -1 sets every bit, so bindings are
   * pending from the start.
   */
  private long dirtyFlags = -1L;

  public LivinessCheckCreditBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLoading(@Nullable ObservableBoolean loading) {
    updateRegistration(0, loading);
    mLoading = loading;
    markDirty(1L);
  }

  @Override
  public void setShowRetry(@Nullable ObservableBoolean showRetry) {
    updateRegistration(1, showRetry);
    mShowRetry = showRetry;
    markDirty(2L);
  }

  @Override
  public void setShowCamera(@Nullable ObservableBoolean showCamera) {
    updateRegistration(2, showCamera);
    mShowCamera = showCamera;
    markDirty(4L);
  }

  private void markDirty(long flag) {
    synchronized (this) {
      dirtyFlags |= flag;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8L;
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
    // Only ids 0 to 2 are registered; id 1 (showRetry) sets bit 2, id 2 sets bit 4.
    if (localFieldId < 0 || localFieldId > 2) return false;
    synchronized (this) {
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // Null flags read as false. For example, showRetry true with loading false hides both the
    // continue button and the progress bar.
    boolean passed = mLoading != null && mLoading.get();
    boolean done = (mShowRetry != null && mShowRetry.get()) || (mShowCamera != null && mShowCamera.get());
    continueButton.setVisibility(passed ? View.VISIBLE : View.GONE);
    progressBar.setVisibility(done ? View.GONE : View.VISIBLE);
  }
}
