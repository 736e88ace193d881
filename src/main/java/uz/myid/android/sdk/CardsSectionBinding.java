/*
 * Holds the views of the cards section layout, looks each up once by id when inflate builds the
 * binding, and ties the content's visibility to an observable flag. setHide moves a single
 * property-change callback from the old flag to the new one and applies the flag's value at once.
 * Later flips of the flag reach applyHide through that callback. The view model is only stored and
 * handed back.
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
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel;

/**
 * Binding of section_cards, the cards section of the home screen (HomeSectionsBinder).
 */
public final class CardsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addButton;

  @NonNull
  public final View orderButton;

  @NonNull
  public final View settingsButton;

  @NonNull
  public final View hideButton;

  @NonNull
  public final RecyclerView cardsList;

  /** The section's content, hidden while hide is set. */
  @NonNull
  public final View sectionContent;

  @Nullable
  private ObservableBoolean hide;

  /**
   * Kept in one field so that setHide removes the very instance it added to the previous flag.
   */
  private final Observable.OnPropertyChangedCallback hideCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyHide();
    }
  };

  /** While hide is set, the section's content is gone; the header stays. */
  public void setHide(@Nullable ObservableBoolean hide) {
    // The old flag is unhooked first, so it can no longer toggle this section once it has been
    // replaced.
    if (this.hide != null) {
      this.hide.removeOnPropertyChangedCallback(hideCallback);
    }
    this.hide = hide;
    if (hide != null) {
      hide.addOnPropertyChangedCallback(hideCallback);
    }
    // Adding a callback does not fire it, so the current value is applied here; a flag that is
    // already true hides the content at once.
    applyHide();
  }

  @Nullable
  public ObservableBoolean getHide() {
    return hide;
  }

  private void applyHide() {
    // A null flag counts as false, so setHide(null) shows the content again.
    sectionContent.setVisibility(hide != null && hide.get() ? View.GONE : View.VISIBLE);
  }

  @Nullable
  private HomeViewModel viewModel;

  public void setViewModel(@Nullable HomeViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return viewModel;
  }

  private CardsSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.addButton = rootView.findViewById(R.id.addButton);
    this.orderButton = rootView.findViewById(R.id.orderButton);
    this.settingsButton = rootView.findViewById(R.id.settingsButton);
    this.hideButton = rootView.findViewById(R.id.hideButton);
    this.cardsList = rootView.findViewById(R.id.cardsList);
    this.sectionContent = rootView.findViewById(R.id.sectionContent);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own LinearLayout root comes back, not the
    // parent, and is added by hand afterwards; the cast needs the layout's root to be a
    // LinearLayout.
    View root = inflater.inflate(R.layout.section_cards, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new CardsSectionBinding((LinearLayout) root);
  }
}
