/*
 * Binds the header views and the list, and hides the list while the observable loading flag is
 * true. A new flag, a change of the flag or invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings then clears the mark and sets the list's visibility.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import uz.anormobile.retail.R;

/**
 * The binding of content_list (the home's installments section): the list is gone while the
 * loadingVisible flag is set, as data binding would bind it.
 */
public class ContentListBindingImpl extends ContentListBinding {

  /**
   * Starts true so that the first pending-bindings pass runs executeBindings.
   */
  private boolean dirty = true;

  public ContentListBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, (ImageView) root.findViewById(R.id.iconView),
        (RecyclerView) root.findViewById(R.id.listView), (TextView) root.findViewById(R.id.titleView),
        (TextView) root.findViewById(R.id.subtitleView));
    this.tvInstallment = root.findViewById(R.id.tvInstallment);
    this.tvAllInstallments = root.findViewById(R.id.tvAllInstallments);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLoadingVisible(@Nullable ObservableBoolean loadingVisible) {
    // Watches the flag under local field id 0, the id that onFieldChange checks.
    updateRegistration(0, loadingVisible);
    this.loadingFlag = loadingVisible;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true asks data binding to rebind.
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
      // The mark is cleared before the flag is read, so a change during the bind marks the binding
      // dirty again.
      dirty = false;
    }
    // A null flag counts as false, so the list is shown.
    boolean hidden = loadingFlag != null && loadingFlag.get();
    listView.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }
}
