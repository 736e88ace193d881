/*
 * Binds the notification detail layout: eleven views are found from the root, ten of them go to
 * the base binding, and then a first rebind is requested. The binding holds no variables, so a
 * rebind only clears the dirty flags and field changes are ignored.
 */
package uz.myid.android.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.gallenex.legacy.image.SquareImageViewW;
import uz.anormobile.retail.R;

public final class NotificationDetailBinding extends NotificationDetailBindingBase {
  /**
   * Maps each view id to its slot in the bindings array, and slot 0 is the root, so ten ids need
   * eleven slots.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Nonzero means bindings are pending: invalidateAll sets it to 1 and executeBindings resets it
   * to 0.
   */
  public long mDirtyFlags = -1;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.linearHeader, 1);
    sViewsWithIds.put(R.id.imageViewNotificationHeader, 2);
    sViewsWithIds.put(R.id.imageViewBack, 3);
    sViewsWithIds.put(R.id.textViewImageTitle, 4);
    sViewsWithIds.put(R.id.textViewDateNotification, 5);
    sViewsWithIds.put(R.id.textViewViewCount, 6);
    sViewsWithIds.put(R.id.imageViewEye, 7);
    sViewsWithIds.put(R.id.textViewLikeCount, 8);
    sViewsWithIds.put(R.id.textViewHeaderContent, 9);
    sViewsWithIds.put(R.id.textViewBodyContent, 10);
  }

  public NotificationDetailBinding(BindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
  }

  private NotificationDetailBinding(BindingComponent bindingComponent, View view, Object[] mapBindings) {
    // Slot numbers follow sViewsWithIds, so for example slot 3 is imageViewBack and slot 2 is the
    // header image.
    super(bindingComponent, view, (ImageView) mapBindings[3], (SquareImageViewW) mapBindings[2],
        (TextView) mapBindings[10], (TextView) mapBindings[5], (TextView) mapBindings[9],
        (TextView) mapBindings[4], (TextView) mapBindings[8], (TextView) mapBindings[6]);
    // Views the base binding keeps no field for are only type-checked.
    ImageView imageViewEye = (ImageView) mapBindings[7];
    LinearLayout linearHeader = (LinearLayout) mapBindings[1];
    ((ConstraintLayout) mapBindings[0]).setTag(null);
    setRootTag(view);
    // Marks the binding dirty so the first rebind pass runs.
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
    // There are no observable fields, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
