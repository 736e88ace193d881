/*
 * Binds the identified-info layout's views and ties the banner's visibility to one observable flag
 * through the data binding runtime. setVisibleState registers the flag as local field 0. Any
 * change to that flag reaches onFieldChange, which marks bindings pending so the runtime schedules
 * executeBindings to redraw the banner.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import uz.anormobile.retail.R;

/**
 * Binding of the identified client's info (layout sub_identified_info): the "identified now" banner,
 * shown while visibleState is set, its close button and the info button.
 */
public class SubIdentifiedInfoBinding extends ViewDataBinding {
  @NonNull public final FrameLayout bannerIdentifiedNow;
  @NonNull public final ImageView bannerIdentifiedNowClose;
  @NonNull public final Button identifiedInfoButton;

  @Nullable private ObservableBoolean visibleState;
  private boolean pendingBindings = true;

  private SubIdentifiedInfoBinding(@NonNull View root) {
    // One local observable field slot is reserved here; setVisibleState fills it as id 0.
    super(null, root, 1);
    bannerIdentifiedNow = root.findViewById(R.id.bannerIdentifiedNow);
    bannerIdentifiedNowClose = root.findViewById(R.id.bannerIdentifiedNowClose);
    identifiedInfoButton = root.findViewById(R.id.identifiedInfoButton);
    setRootTag(root);
  }

  @Nullable
  public ObservableBoolean getVisibleState() {
    return visibleState;
  }

  public void setVisibleState(@Nullable ObservableBoolean visibleState) {
    // Registration runs before the field is replaced, so the change listener moves from the
    // previous flag to the new one; a null flag only clears the slot.
    updateRegistration(0, visibleState);
    this.visibleState = visibleState;
    pendingBindings = true;
    requestRebind();
  }

  @NonNull
  public static SubIdentifiedInfoBinding bind(@NonNull View view) {
    return new SubIdentifiedInfoBinding(view);
  }

  @Override
  public void invalidateAll() {
    pendingBindings = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return pendingBindings;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is declined, so the flag can be supplied only through setVisibleState.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      pendingBindings = true;
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    pendingBindings = false;
    // A null flag counts as false, so the banner stays GONE until a flag holding true is set.
    bannerIdentifiedNow.setVisibility(visibleState != null && visibleState.get() ? View.VISIBLE : View.GONE);
  }
}
