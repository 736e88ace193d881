/*
 * Binds the result screen layout: eight views are found from the root, and only the cancel and
 * confirm containers reach the base binding. With no variables, executeBindings just clears the
 * dirty flags and onFieldChange always returns false.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.anormobile.retail.R;

public final class ResultScreenBinding extends ResultScreenBindingBase {
  /**
   * Id-to-slot table in which slot 0 is the root ConstraintLayout, so seven ids give the eight
   * slots requested below.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, is set to 1 by invalidateAll and to 0 by executeBindings, and hasPendingBindings
   * is true while it is nonzero.
   */
  public long mDirtyFlags = -1;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.imageViewSuccess, 1);
    sViewsWithIds.put(R.id.textViewTitle, 2);
    sViewsWithIds.put(R.id.textViewDetails, 3);
    sViewsWithIds.put(R.id.rvBtnCancel, 4);
    sViewsWithIds.put(R.id.textCancel, 5);
    sViewsWithIds.put(R.id.rvBtnConfirm, 6);
    sViewsWithIds.put(R.id.textContinue, 7);
  }

  public ResultScreenBinding(BindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
  }

  private ResultScreenBinding(BindingComponent bindingComponent, View view, Object[] mapBindings) {
    // Slots 4 and 6 are rvBtnCancel and rvBtnConfirm, the only views the base binding receives.
    super(bindingComponent, view, (RelativeLayout) mapBindings[4], (RelativeLayout) mapBindings[6]);
    // Views the base binding keeps no field for are only type-checked.
    ImageView imageViewSuccess = (ImageView) mapBindings[1];
    TextView textCancel = (TextView) mapBindings[5];
    TextView textContinue = (TextView) mapBindings[7];
    TextView textViewDetails = (TextView) mapBindings[3];
    TextView textViewTitle = (TextView) mapBindings[2];
    ((ConstraintLayout) mapBindings[0]).setTag(null);
    setRootTag(view);
    // Flags the binding dirty and asks for the first rebind once the views are in place.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int i, int i2, Object obj) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
