package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uz.anormobile.retail.R;
import uz.gallenex.retail.ui.main.MainViewModel;

/**
 * Binding of the cards list page's layout, fragment_cards_list: the card and wallet lists, the
 * refresh and settings buttons, the transport banner, the empty state and the view-model and
 * flag variables.
 */
public final class CardsBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** The same pull-to-refresh view, under the name that the refresh handler uses. */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView cardsPager;

  /** The cards list, under the name that the cards handler uses. */
  @NonNull
  public final RecyclerView recyclerViewCards;

  @NonNull
  public final RecyclerView walletsPager;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final TextView text1;

  @NonNull
  public final View fragmentCardsSettingsButton;

  @NonNull
  public final View simpleButtonIc;

  @NonNull
  public final View simpleRefreshButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final View attoBanner;

  @NonNull
  public final View bannerClose;

  @NonNull
  public final View transportContent;

  @NonNull
  public final View roleNotClientView;

  @NonNull
  public final EmptyState emptyState;

  @Nullable
  private MainViewModel model;

  @Nullable
  private ObservableBoolean isLoading;

  @Nullable
  private ObservableBoolean isEmpty;

  @Nullable
  private ObservableBoolean isRefreshing;

  /** The empty state's two actions: add a card, and unblock blocked cards. */
  public static final class EmptyState {
    @NonNull
    public final View addCard;

    @NonNull
    public final View unblockCard;

    EmptyState(@NonNull View addCard, @NonNull View unblockCard) {
      this.addCard = addCard;
      this.unblockCard = unblockCard;
    }
  }

  private CardsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    this.swipeRefreshLayout = swipeRefresh;
    this.cardsPager = rootView.findViewById(R.id.cards_pager);
    this.recyclerViewCards = cardsPager;
    this.walletsPager = rootView.findViewById(R.id.wallets_pager);
    this.cardsList = rootView.findViewById(R.id.cards_list);
    this.text1 = rootView.findViewById(R.id.text1);
    this.fragmentCardsSettingsButton = rootView.findViewById(R.id.fragment_cards_settings_button);
    this.simpleButtonIc = rootView.findViewById(R.id.simple_button_ic);
    this.simpleRefreshButton = rootView.findViewById(R.id.simple_refresh_button);
    this.refreshButton = rootView.findViewById(R.id.refresh_button);
    this.progressIndicator = simpleRefreshButton;
    this.attoBanner = rootView.findViewById(R.id.atto_banner);
    this.bannerClose = rootView.findViewById(R.id.banner_close);
    this.transportContent = rootView.findViewById(R.id.transport_content);
    this.roleNotClientView = rootView.findViewById(R.id.role_not_client_view);
    this.emptyState = new EmptyState(rootView.findViewById(R.id.add_card),
        rootView.findViewById(R.id.unblock_card));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public MainViewModel getModel() {
    return model;
  }

  public void setModel(@Nullable MainViewModel model) {
    this.model = model;
  }

  @Nullable
  public ObservableBoolean getIsLoading() {
    return isLoading;
  }

  public void setIsLoading(@Nullable ObservableBoolean isLoading) {
    this.isLoading = isLoading;
  }

  @Nullable
  public ObservableBoolean getIsEmpty() {
    return isEmpty;
  }

  /**
   * The cards handler sets isEmpty while cards exist, so the empty state shows while it is clear,
   * and follows its changes.
   */
  public void setIsEmpty(@Nullable ObservableBoolean isEmpty) {
    this.isEmpty = isEmpty;
    if (isEmpty == null) {
      return;
    }
    View empty = rootView.findViewById(R.id.empty_state);
    // The screen's flags outlive its view: the empty state follows the flag while the view is attached.
    SubCardToCardBindingKt.follow(isEmpty, rootView, shown -> {
      empty.setVisibility(shown ? View.GONE : View.VISIBLE);
      return kotlin.Unit.INSTANCE;
    });
  }

  @Nullable
  public ObservableBoolean getIsRefreshing() {
    return isRefreshing;
  }

  public void setIsRefreshing(@Nullable ObservableBoolean isRefreshing) {
    this.isRefreshing = isRefreshing;
  }

  @NonNull
  public static CardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsBinding bind(@NonNull View rootView) {
    return new CardsBinding(rootView);
  }
}
