/*
 * Binds the cards tab's main_cards layout. bind looks up each child view by id once and keeps it
 * in a field, and inflate inflates the layout before calling bind. Besides the views, it holds a
 * MainViewModel and six ObservableBoolean flags. Their setters only store the value and the
 * getters return it, so nothing in this class pushes them to any view. getRoot returns the view
 * that bind was given.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import uz.anormobile.retail.R;
import uz.gallenex.retail.ui.main.MainViewModel;

/**
 * Binding of the cards tab's layout, main_cards, with its view-model and tab-flag variables.
 */
public final class MainCardsBinding implements ViewBinding2 {
  /**
   * The view that bind received; getRoot hands it back, so it is the inflated layout's root when
   * inflate is used.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as a ViewPager, so the view with id tabs must be one; a view of another class fails
   * with a ClassCastException when bind runs.
   */
  @NonNull
  public final ViewPager tabs;

  @NonNull
  public final View blockCard;

  @NonNull
  public final View installmentBlockCard;

  @NonNull
  public final View limitWarning;

  @NonNull
  public final View setCardPin;

  @NonNull
  public final View permissionsBlock;

  @NonNull
  public final View rassrochbutton;

  /**
   * The only other view with a narrower type: card_count must be a TextView for the same reason.
   */
  @NonNull
  public final TextView cardCount;

  @NonNull
  public final View installmentLayout;

  @NonNull
  public final View attoFragment;

  @NonNull
  public final View cardsFragment;

  @NonNull
  public final View btnUnblock;

  @NonNull
  public final View btnInstallmentUnblock;

  @NonNull
  public final View actionsView;

  @NonNull
  public final View pagerView;

  /**
   * Null until setVm is called; nothing here observes it.
   */
  @Nullable
  private MainViewModel vm;

  /**
   * The tab flags and hasLimitedCards follow the same pattern: each starts null and changes only
   * through its setter.
   */
  @Nullable
  private ObservableBoolean firstTab;

  @Nullable
  private ObservableBoolean secondTab;

  @Nullable
  private ObservableBoolean thirdTab;

  @Nullable
  private ObservableBoolean fourthTab;

  @Nullable
  private ObservableBoolean hasLimitedCards;

  @Nullable
  private ObservableBoolean fifthTab;

  /**
   * Private, so bind is the one way to build an instance; the arguments come in the order bind
   * passes them.
   */
  private MainCardsBinding(@NonNull View rootView, @NonNull ViewPager tabs, @NonNull View blockCard, @NonNull View installmentBlockCard, @NonNull View limitWarning, @NonNull View setCardPin, @NonNull View permissionsBlock, @NonNull View rassrochbutton, @NonNull TextView cardCount, @NonNull View installmentLayout, @NonNull View attoFragment, @NonNull View cardsFragment, @NonNull View btnUnblock, @NonNull View btnInstallmentUnblock, @NonNull View actionsView, @NonNull View pagerView) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.blockCard = blockCard;
    this.installmentBlockCard = installmentBlockCard;
    this.limitWarning = limitWarning;
    this.setCardPin = setCardPin;
    this.permissionsBlock = permissionsBlock;
    this.rassrochbutton = rassrochbutton;
    this.cardCount = cardCount;
    this.installmentLayout = installmentLayout;
    this.attoFragment = attoFragment;
    this.cardsFragment = cardsFragment;
    this.btnUnblock = btnUnblock;
    this.btnInstallmentUnblock = btnInstallmentUnblock;
    this.actionsView = actionsView;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Stores the model only; no binding expression runs here.
   */
  public void setVm(@Nullable MainViewModel vm) {
    this.vm = vm;
  }

  @Nullable
  public MainViewModel getVm() {
    return vm;
  }

  public void setFirstTab(@Nullable ObservableBoolean firstTab) {
    this.firstTab = firstTab;
  }

  @Nullable
  public ObservableBoolean getFirstTab() {
    return firstTab;
  }

  public void setSecondTab(@Nullable ObservableBoolean secondTab) {
    this.secondTab = secondTab;
  }

  @Nullable
  public ObservableBoolean getSecondTab() {
    return secondTab;
  }

  public void setThirdTab(@Nullable ObservableBoolean thirdTab) {
    this.thirdTab = thirdTab;
  }

  @Nullable
  public ObservableBoolean getThirdTab() {
    return thirdTab;
  }

  public void setFourthTab(@Nullable ObservableBoolean fourthTab) {
    this.fourthTab = fourthTab;
  }

  @Nullable
  public ObservableBoolean getFourthTab() {
    return fourthTab;
  }

  public void setHasLimitedCards(@Nullable ObservableBoolean hasLimitedCards) {
    this.hasLimitedCards = hasLimitedCards;
  }

  @Nullable
  public ObservableBoolean getHasLimitedCards() {
    return hasLimitedCards;
  }

  public void setFifthTab(@Nullable ObservableBoolean fifthTab) {
    this.fifthTab = fifthTab;
  }

  @Nullable
  public ObservableBoolean getFifthTab() {
    return fifthTab;
  }

  @NonNull
  public static MainCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so the layout params come from parent but the view is
    // added manually below. parent may be null only when attachToParent is false; otherwise
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCardsBinding bind(@NonNull View rootView) {
    // Each findViewById searches the root's subtree by id, and the results go in the constructor's
    // parameter order, tabs through pager_view.
    return new MainCardsBinding(rootView,
        rootView.findViewById(R.id.tabs),
        rootView.findViewById(R.id.block_card),
        rootView.findViewById(R.id.installment_block_card),
        rootView.findViewById(R.id.limit_warning),
        rootView.findViewById(R.id.set_card_pin),
        rootView.findViewById(R.id.permissions_block),
        rootView.findViewById(R.id.rassrochbutton),
        rootView.findViewById(R.id.card_count),
        rootView.findViewById(R.id.installment_layout),
        rootView.findViewById(R.id.atto_fragment),
        rootView.findViewById(R.id.cards_fragment),
        rootView.findViewById(R.id.btn_unblock),
        rootView.findViewById(R.id.btn_installment_unblock),
        rootView.findViewById(R.id.actions_view),
        rootView.findViewById(R.id.pager_view));
  }
}
