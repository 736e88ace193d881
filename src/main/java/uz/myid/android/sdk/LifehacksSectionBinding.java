/*
 * Wraps the lifehacks section's views and ties the visibility of its content to an observable
 * flag. setHide swaps the watched flag and applies it at once, and from then on each change of the
 * flag re-runs applyHide through one shared callback.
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
 * Binding of section_lifehacks, the lifehacks section of the home screen (HomeSectionsBinder).
 */
public final class LifehacksSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View infoButton;

  @NonNull
  public final View lifehacksMore;

  @NonNull
  public final RecyclerView lifehacksList;

  /** The section's content, hidden while hide is set. */
  @NonNull
  public final View sectionContent;

  @Nullable
  private ObservableBoolean hide;

  private final Observable.OnPropertyChangedCallback hideCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyHide();
    }
  };

  /** While hide is set, the section's content is gone; the header stays. */
  public void setHide(@Nullable ObservableBoolean hide) {
    // The callback leaves the previous flag first, so a later change of that flag no longer
    // toggles this section.
    if (this.hide != null) {
      this.hide.removeOnPropertyChangedCallback(hideCallback);
    }
    this.hide = hide;
    if (hide != null) {
      hide.addOnPropertyChangedCallback(hideCallback);
    }
    applyHide();
  }

  @Nullable
  public ObservableBoolean getHide() {
    return hide;
  }

  private void applyHide() {
    // A null flag counts as false: with no flag, or one set to false, the content is VISIBLE; only
    // a true flag makes it GONE.
    sectionContent.setVisibility(hide != null && hide.get() ? View.GONE : View.VISIBLE);
  }

  private LifehacksSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.infoButton = rootView.findViewById(R.id.infoButton);
    this.lifehacksMore = rootView.findViewById(R.id.lifehacksMore);
    this.lifehacksList = rootView.findViewById(R.id.lifehacksList);
    this.sectionContent = rootView.findViewById(R.id.sectionContent);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifehacksSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params; it
    // is added by hand only when asked and a parent exists. The layout's root must be a
    // LinearLayout for the cast below.
    View root = inflater.inflate(R.layout.section_lifehacks, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new LifehacksSectionBinding((LinearLayout) root);
  }
}
