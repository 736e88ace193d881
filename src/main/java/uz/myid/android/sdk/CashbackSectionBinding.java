/*
 * Wraps the inflated cashback section and exposes its info button, percent text and content view.
 * An optional observable hide flag controls the content's visibility: setHide moves one shared
 * callback from the old flag to the new one and applies the current value at once, and each later
 * change of the flag goes through applyHide.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of section_cashback, the cashback section of the home screen (HomeSectionsBinder).
 */
public final class CashbackSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View infoButton;

  @NonNull
  public final TextView stubCashbackPercent;

  /** The section's content, hidden while hide is set. */
  @NonNull
  public final View sectionContent;

  @Nullable
  private ObservableBoolean hide;

  /**
   * A single instance, so removeOnPropertyChangedCallback can find the same object that was added.
   */
  private final Observable.OnPropertyChangedCallback hideCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyHide();
    }
  };

  /** While hide is set, the section's content is gone; the header stays. */
  public void setHide(@Nullable ObservableBoolean hide) {
    // Detaching first stops a replaced flag from still toggling this view.
    if (this.hide != null) {
      this.hide.removeOnPropertyChangedCallback(hideCallback);
    }
    this.hide = hide;
    if (hide != null) {
      hide.addOnPropertyChangedCallback(hideCallback);
    }
    // Adding a callback does not fire it, so the flag's current value is applied here.
    applyHide();
  }

  @Nullable
  public ObservableBoolean getHide() {
    return hide;
  }

  private void applyHide() {
    // A null flag counts as false, which leaves the content visible.
    sectionContent.setVisibility(hide != null && hide.get() ? View.GONE : View.VISIBLE);
  }

  private CashbackSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.infoButton = rootView.findViewById(R.id.infoButton);
    this.stubCashbackPercent = rootView.findViewById(R.id.stub_cashback_percent);
    this.sectionContent = rootView.findViewById(R.id.sectionContent);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when asked and a parent exists.
    View root = inflater.inflate(R.layout.section_cashback, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new CashbackSectionBinding((LinearLayout) root);
  }
}
