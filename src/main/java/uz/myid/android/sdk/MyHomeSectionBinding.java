/*
 * Holds the views of the my-home section layout and ties the section content's visibility to an
 * observable flag. inflate builds the layout and can add it to the parent, then the private
 * constructor looks up each child view once by id. setHide switches which ObservableBoolean the
 * binding listens to and applies its value at once. Every later change of that flag re-runs
 * applyHide through hideCallback.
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
 * Binding of section_my_home, the my-homes section of the home screen (HomeSectionsBinder).
 */
public final class MyHomeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View expandButton;

  @NonNull
  public final View hideButton;

  @NonNull
  public final View infoButton;

  @NonNull
  public final View addButton;

  @NonNull
  public final RecyclerView listView;

  /** The section's content, hidden while hide is set. */
  @NonNull
  public final View sectionContent;

  @Nullable
  private ObservableBoolean hide;

  /**
   * This one instance is registered on every flag passed to setHide, so it can be removed from the
   * old flag. It ignores the property id and re-reads the whole flag.
   */
  private final Observable.OnPropertyChangedCallback hideCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyHide();
    }
  };

  /** While hide is set, the section's content is gone; the header stays. */
  public void setHide(@Nullable ObservableBoolean hide) {
    // Detach from the previous flag first, or it would keep toggling this section after being
    // replaced.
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
    // A null flag counts as false, so passing null to setHide shows the content again.
    sectionContent.setVisibility(hide != null && hide.get() ? View.GONE : View.VISIBLE);
  }

  @Nullable
  private ObservableBoolean hideBanners;

  public void setHideBanners(@Nullable ObservableBoolean hideBanners) {
    this.hideBanners = hideBanners;
  }

  @Nullable
  public ObservableBoolean getHideBanners() {
    return hideBanners;
  }

  private MyHomeSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.expandButton = rootView.findViewById(R.id.expandButton);
    this.hideButton = rootView.findViewById(R.id.hideButton);
    this.infoButton = rootView.findViewById(R.id.infoButton);
    this.addButton = rootView.findViewById(R.id.addButton);
    this.listView = rootView.findViewById(R.id.listView);
    this.sectionContent = rootView.findViewById(R.id.sectionContent);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHomeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned root is the layout's LinearLayout rather
    // than the parent; it is added by hand only when a parent is given.
    View root = inflater.inflate(R.layout.section_my_home, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new MyHomeSectionBinding((LinearLayout) root);
  }
}
