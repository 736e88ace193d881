/*
 * A hand-written data binding for auth_form. Each setter registers its flag for change callbacks
 * under a fixed slot, stores it and asks for a rebind. A change to any registered flag sets the
 * dirty mark. executeBindings clears the mark and pushes the current flag values onto the views.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * The binding of auth_form (the requisite payment form, RequisitePayFragment2), as data binding
 * would bind its five flags: the pay button is enabled while payment is allowed (the "loading"
 * slot holds canSubmit) and no request runs (the "focused" slot holds isLoading, which also shows
 * the progress), and the funds warning shows when funds are short (the "error" slot).
 */
public class AuthFormBindingImpl extends AuthFormBinding {

  /**
   * Starts true, and every read or write holds this object's lock, so hasPendingBindings stays in
   * step with the setters and with change callbacks.
   */
  private boolean dirty = true;

  public AuthFormBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, root.findViewById(R.id.inputPin), root.findViewById(R.id.layoutRoot),
        root.findViewById(R.id.inputCode), root.findViewById(R.id.icon1), root.findViewById(R.id.icon2),
        root.findViewById(R.id.label1), root.findViewById(R.id.inputPhone), root.findViewById(R.id.progressBar),
        root.findViewById(R.id.contentLayout), root.findViewById(R.id.label2), root.findViewById(R.id.label3),
        root.findViewById(R.id.label4), root.findViewById(R.id.label5), root.findViewById(R.id.label6),
        root.findViewById(R.id.label7), root.findViewById(R.id.label8), root.findViewById(R.id.caption1),
        root.findViewById(R.id.caption2));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setIsEnabled(@Nullable ObservableBoolean flag) {
    // Slot 0 starts listening to the new flag and stops listening to the one set before; slots 0
    // to 4 belong to the five setters.
    updateRegistration(0, flag);
    this.enabledFlag = flag;
    markDirty();
  }

  @Override
  public void setIsError(@Nullable ObservableBoolean flag) {
    updateRegistration(1, flag);
    this.errorFlag = flag;
    markDirty();
  }

  @Override
  public void setIsFocused(@Nullable ObservableBoolean flag) {
    updateRegistration(2, flag);
    this.focusedFlag = flag;
    markDirty();
  }

  @Override
  public void setIsLoading(@Nullable ObservableBoolean flag) {
    updateRegistration(3, flag);
    this.loadingFlag = flag;
    markDirty();
  }

  @Override
  public void setIsVisible(@Nullable ObservableBoolean flag) {
    updateRegistration(4, flag);
    this.visibleFlag = flag;
    markDirty();
  }

  private void markDirty() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    markDirty();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No layout variable is accepted by id; flags reach the binding only through the typed
    // setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    // Returning true tells the framework a rebind is due; the slot and field ids are not checked,
    // so a change to any flag rebinds every view.
    return true;
  }

  private static boolean isSet(@Nullable ObservableBoolean flag) {
    return flag != null && flag.get();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the flags are read, so a change arriving during this pass marks the binding
      // dirty again and gets its own pass.
      dirty = false;
    }
    boolean busy = isSet(focusedFlag);
    // For example, loading true and focused false enable the content at full alpha; focused true
    // disables it at alpha 0.5 and shows the progress bar.
    contentLayout.setEnabled(isSet(loadingFlag) && !busy);
    contentLayout.setAlpha(contentLayout.isEnabled() ? 1f : 0.5f);
    progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    // caption1 shows only when an error flag is set and holds false; with no flag, or a flag
    // holding true, it is gone.
    caption1.setVisibility(errorFlag == null || errorFlag.get() ? View.GONE : View.VISIBLE);
  }
}
