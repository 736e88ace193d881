/*
 * Holds the views of the home tab's fragment_actions layout and an optional HomeViewModel
 * reference. inflate builds the view tree and hands it to bind, which finds seventeen views by id
 * under the root and passes them with the root to the private constructor. The constructor then
 * finds the sections and orders containers itself. The root must be a FrameLayout, since bind
 * casts it. The view model is only stored and returned; nothing in this class reads it.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uz.anormobile.retail.R;
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel;

/**
 * Binding of the home tab's layout, fragment_actions, with its viewModel variable.
 */
public final class FragmentActionsBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final View topUpButton;

  @NonNull
  public final View transferButton;

  @NonNull
  public final View qrButton;

  @NonNull
  public final View exchangeButton;

  @NonNull
  public final View myHomeButton;

  @NonNull
  public final RecyclerView productsScrollView;

  @NonNull
  public final View promoButton;

  @NonNull
  public final FrameLayout invoiceWidget;

  @NonNull
  public final TextView collapsedTitle;

  @NonNull
  public final SeasonalEffectView seasonalEffectView;

  @NonNull
  public final SwapLayout swapLayout;

  /** The home's sections, filled by HomeSectionsBinder. */
  @NonNull
  public final LinearLayout sectionsContainer;

  /** The order status card of the client's card application, filled by OrderStatusListHandler. */
  @NonNull
  public final LinearLayout ordersContainer;

  /**
   * Null until setViewModel is called; setting it triggers no view updates here.
   */
  @Nullable
  private HomeViewModel viewModel;

  /**
   * Stores the views bind found; the two containers not passed in are found here under the same
   * root, so they come from the same inflated tree.
   */
  private FragmentActionsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull CardView headerCard, @NonNull ImageView heroImage,
      @NonNull LinearLayout header, @NonNull TextView textViewBalance, @NonNull View topUpButton,
      @NonNull View transferButton, @NonNull View qrButton, @NonNull View exchangeButton,
      @NonNull View myHomeButton, @NonNull RecyclerView productsScrollView, @NonNull View promoButton,
      @NonNull FrameLayout invoiceWidget, @NonNull TextView collapsedTitle,
      @NonNull SeasonalEffectView seasonalEffectView, @NonNull SwapLayout swapLayout) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scrollView = scrollView;
    this.headerCard = headerCard;
    this.heroImage = heroImage;
    this.header = header;
    this.textViewBalance = textViewBalance;
    this.topUpButton = topUpButton;
    this.transferButton = transferButton;
    this.qrButton = qrButton;
    this.exchangeButton = exchangeButton;
    this.myHomeButton = myHomeButton;
    this.productsScrollView = productsScrollView;
    this.promoButton = promoButton;
    this.invoiceWidget = invoiceWidget;
    this.collapsedTitle = collapsedTitle;
    this.seasonalEffectView = seasonalEffectView;
    this.swapLayout = swapLayout;
    this.sectionsContainer = rootView.findViewById(R.id.sectionsContainer);
    this.ordersContainer = rootView.findViewById(R.id.ordersContainer);
  }

  /**
   * Returns the root exactly as bind received it, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Replaces the stored reference and nothing else; no view is refreshed by this call.
   */
  public void setViewModel(@Nullable HomeViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params; when attachToParent
    // is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionsBinding bind(@NonNull View rootView) {
    // Casts the root to FrameLayout, so any other root type throws ClassCastException; each child
    // is found with findViewById under that root, e.g. R.id.qrButton becomes qrButton.
    return new FragmentActionsBinding((FrameLayout) rootView, rootView.findViewById(R.id.swipeRefreshLayout),
        rootView.findViewById(R.id.scrollView), rootView.findViewById(R.id.headerCard),
        rootView.findViewById(R.id.heroImage), rootView.findViewById(R.id.header),
        rootView.findViewById(R.id.textViewBalance), rootView.findViewById(R.id.topUpButton),
        rootView.findViewById(R.id.transferButton), rootView.findViewById(R.id.qrButton),
        rootView.findViewById(R.id.exchangeButton), rootView.findViewById(R.id.myHomeButton),
        rootView.findViewById(R.id.productsScrollView), rootView.findViewById(R.id.promoButton),
        rootView.findViewById(R.id.invoiceWidget), rootView.findViewById(R.id.collapsedTitle),
        rootView.findViewById(R.id.seasonalEffectView), rootView.findViewById(R.id.swapLayout));
  }
}
