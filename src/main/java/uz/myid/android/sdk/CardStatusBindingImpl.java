/*
 * A data binding for card status: setLoading registers the observable flag in slot 0, and a change
 * to that flag, a new flag or invalidateAll sets the dirty mark and requests a rebind.
 * executeBindings then clears the mark and applies the loading state to the progress bar and the
 * container.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * The binding of card_status (the virtual Mastercard offer): the progress shows and the issue
 * button is disabled while the loading flag is set, as data binding would bind it.
 */
public class CardStatusBindingImpl extends CardStatusBinding {

  /**
   * Starts true so that the first executeBindings applies the state. It is read and written under
   * the object's lock, like the pending-bindings check.
   */
  private boolean dirty = true;

  public CardStatusBindingImpl(@NonNull View root) {
    super(null, root, (ImageView) root.findViewById(R.id.image_view),
        (ProgressBar) root.findViewById(R.id.progress_bar),
        (RelativeLayout) root.findViewById(R.id.container),
        (TextView) root.findViewById(R.id.text_view));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLoading(@Nullable ObservableBoolean loading) {
    // Slot 0 routes later set() calls on the flag to onFieldChange, which marks the binding dirty.
    updateRegistration(0, loading);
    this.loading = loading;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is bound by id; only setLoading sets the flag.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        dirty = true;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A null flag counts as not loading, so the progress is hidden and the container enabled.
    boolean busy = loading != null && loading.get();
    progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    container.setEnabled(!busy);
  }
}
