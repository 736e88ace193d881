/*
 * Binds the saved-payments section's layout to fields looked up by id once, at construction, and
 * keeps the section content's visibility in step with an optional ObservableBoolean. setHide moves
 * one shared callback from the old flag to the new one and then applies the current value at once.
 * After that, each change of the bound flag runs applyHide again. Inflation never attaches the
 * view while inflating; the root is added to the parent afterwards, when asked.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of section_saved, the saved-payments section of the home screen (HomeSectionsBinder).
 */
public final class SectionSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View expandButton;

  @NonNull
  public final View addButton;

  @NonNull
  public final View hideButton;

  @NonNull
  public final View infoButton;

  @NonNull
  public final RecyclerView listView;

  /** The section's content, hidden while hide is set. */
  @NonNull
  public final View sectionContent;

  /** Shown in place of the list when there are no saved payments. */
  @NonNull
  public final View emptyView;

  /**
   * Null means no flag is bound, and the content is then visible.
   */
  @Nullable
  private ObservableBoolean hide;

  /**
   * One callback instance is kept so that setHide can remove exactly the callback it added.
   */
  private final Observable.OnPropertyChangedCallback hideCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyHide();
    }
  };

  /** While hide is set, the section's content is gone; the header stays. */
  public void setHide(@Nullable ObservableBoolean hide) {
    // Detaching from the previous flag first stops that flag from still toggling this content
    // after a swap. Passing the same flag again removes and re-adds the callback, so it stays
    // registered once.
    if (this.hide != null) {
      this.hide.removeOnPropertyChangedCallback(hideCallback);
    }
    this.hide = hide;
    if (hide != null) {
      hide.addOnPropertyChangedCallback(hideCallback);
    }
    // Applied right away because adding a callback does not fire it for the flag's current value.
    applyHide();
  }

  @Nullable
  public ObservableBoolean getHide() {
    return hide;
  }

  private void applyHide() {
    // For example, a flag holding true gives GONE, while a flag holding false, or no flag, gives
    // VISIBLE.
    sectionContent.setVisibility(hide != null && hide.get() ? View.GONE : View.VISIBLE);
  }

  private SectionSavedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.expandButton = rootView.findViewById(R.id.expandButton);
    this.addButton = rootView.findViewById(R.id.addButton);
    this.hideButton = rootView.findViewById(R.id.hideButton);
    this.infoButton = rootView.findViewById(R.id.infoButton);
    this.listView = rootView.findViewById(R.id.listView);
    this.sectionContent = rootView.findViewById(R.id.sectionContent);
    this.emptyView = rootView.findViewById(R.id.emptyView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. The root is added by hand when
    // attachToParent is set; with a null parent, attachToParent is ignored.
    View root = inflater.inflate(R.layout.section_saved, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new SectionSavedBinding((LinearLayout) root);
  }
}
