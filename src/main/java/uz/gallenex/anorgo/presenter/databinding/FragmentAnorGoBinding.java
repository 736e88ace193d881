/*
 * Holds typed references to the sixteen child views of fragment_anor_go plus its root
 * LinearLayout. The references are found once in bind, so the screen reads fields instead of
 * searching the tree. inflate creates the layout and then delegates to bind. bind casts each found
 * view to its field's class and passes it to the private constructor.
 */
package uz.gallenex.anorgo.presenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import uz.anormobile.retail.R;

/**
 * Binding of the payment code screen's layout, fragment_anor_go.
 */
public final class FragmentAnorGoBinding implements ViewBinding {
  /**
   * This is the layout's root as given to bind; getRoot returns it.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ImageView bankIcon;
  @NonNull public final TextView cardNameText;
  @NonNull public final TextView cardPanText;
  @NonNull public final TextView amountText;
  @NonNull public final ProgressBar cardLoadingIndicator;
  @NonNull public final TextView cardsEmptyTitle;
  @NonNull public final Button cardsEmptyButton;
  @NonNull public final ImageView qrImage;
  @NonNull public final ProgressBar qrLoadingIndicator;
  @NonNull public final ImageView barcodeImage;
  @NonNull public final ProgressBar loader;
  @NonNull public final TextView loaderText;
  /**
   * Typed as the Material LinearProgressIndicator, so the layout must declare that class here, or
   * the cast in bind fails.
   */
  @NonNull public final LinearProgressIndicator lifetimeProgressBar;
  @NonNull public final TextView remainingSecondsText;
  @NonNull public final Button actionButton;

  private FragmentAnorGoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView bankIcon, @NonNull TextView cardNameText, @NonNull TextView cardPanText,
      @NonNull TextView amountText, @NonNull ProgressBar cardLoadingIndicator,
      @NonNull TextView cardsEmptyTitle, @NonNull Button cardsEmptyButton, @NonNull ImageView qrImage,
      @NonNull ProgressBar qrLoadingIndicator, @NonNull ImageView barcodeImage,
      @NonNull ProgressBar loader, @NonNull TextView loaderText,
      @NonNull LinearProgressIndicator lifetimeProgressBar, @NonNull TextView remainingSecondsText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bankIcon = bankIcon;
    this.cardNameText = cardNameText;
    this.cardPanText = cardPanText;
    this.amountText = amountText;
    this.cardLoadingIndicator = cardLoadingIndicator;
    this.cardsEmptyTitle = cardsEmptyTitle;
    this.cardsEmptyButton = cardsEmptyButton;
    this.qrImage = qrImage;
    this.qrLoadingIndicator = qrLoadingIndicator;
    this.barcodeImage = barcodeImage;
    this.loader = loader;
    this.loaderText = loaderText;
    this.lifetimeProgressBar = lifetimeProgressBar;
    this.remainingSecondsText = remainingSecondsText;
    this.actionButton = actionButton;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnorGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the inflater returns the new layout itself
    // rather than the parent. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_anor_go, parent, false);
    // Attaching is done by hand so the bound root stays the inflated layout. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the first cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAnorGoBinding bind(@NonNull View rootView) {
    // findViewById yields null for an id the layout lacks. That null passes the cast and reaches
    // the constructor unchecked, so the NonNull fields depend on the layout containing all sixteen
    // ids. A view of the wrong class throws ClassCastException instead.
    return new FragmentAnorGoBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (ImageView) rootView.findViewById(R.id.bankIcon),
        (TextView) rootView.findViewById(R.id.cardNameText),
        (TextView) rootView.findViewById(R.id.cardPanText),
        (TextView) rootView.findViewById(R.id.amountText),
        (ProgressBar) rootView.findViewById(R.id.cardLoadingIndicator),
        (TextView) rootView.findViewById(R.id.cardsEmptyTitle),
        (Button) rootView.findViewById(R.id.cardsEmptyButton),
        (ImageView) rootView.findViewById(R.id.qrImage),
        (ProgressBar) rootView.findViewById(R.id.qrLoadingIndicator),
        (ImageView) rootView.findViewById(R.id.barcodeImage),
        (ProgressBar) rootView.findViewById(R.id.loader),
        (TextView) rootView.findViewById(R.id.loaderText),
        (LinearProgressIndicator) rootView.findViewById(R.id.lifetimeProgressBar),
        (TextView) rootView.findViewById(R.id.remainingSecondsText),
        (Button) rootView.findViewById(R.id.actionButton));
  }
}
