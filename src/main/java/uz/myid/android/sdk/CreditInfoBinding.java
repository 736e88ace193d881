/*
 * Binds the credit_info layout: bind casts the given view to its root LinearLayout and looks up
 * the buttons, containers, package switch and three status views. Each flag setter passes an
 * ObservableBoolean to showWhile, which sets the view's visibility at once and keeps it in step
 * with the flag while the view is attached. A cleanup action stored per view in unbinders lets a
 * later call for the same view drop the earlier flag's listeners first, so only the latest flag
 * drives that view.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binding of the credit product's info screen, credit_info. The three flags show the progress bar,
 * the error text and the no-documents text while they are set.
 */
public final class CreditInfoBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final View backButton;
  @NonNull public final View settingsButton;
  @NonNull public final View itemsCard;
  @NonNull public final LinearLayout itemsContainer;
  @NonNull public final TextView installmentConditions;
  @NonNull public final CompoundButton packageSwitch;
  @NonNull public final LinearLayout documentsContainer;
  @NonNull public final View amountButton;
  @NonNull public final View applyButton;
  @NonNull private final View progressBar;
  @NonNull private final View errorText;
  @NonNull private final View noDocumentsText;
  /**
   * One cleanup action per status view, keyed by the view; showWhile stores it, then runs and
   * removes it when that view is given a new flag.
   */
  private final Map<View, Runnable> unbinders = new HashMap<>();

  private CreditInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.backButton);
    settingsButton = rootView.findViewById(R.id.settingsButton);
    itemsCard = rootView.findViewById(R.id.itemsCard);
    itemsContainer = rootView.findViewById(R.id.itemsContainer);
    installmentConditions = rootView.findViewById(R.id.installmentConditions);
    packageSwitch = rootView.findViewById(R.id.packageSwitch);
    documentsContainer = rootView.findViewById(R.id.documentsContainer);
    amountButton = rootView.findViewById(R.id.amountButton);
    applyButton = rootView.findViewById(R.id.applyButton);
    progressBar = rootView.findViewById(R.id.progressBar);
    errorText = rootView.findViewById(R.id.errorText);
    noDocumentsText = rootView.findViewById(R.id.noDocumentsText);
  }

  public void setIsLoading(ObservableBoolean isLoading) {
    showWhile(progressBar, isLoading);
  }

  public void setIsError(ObservableBoolean isError) {
    showWhile(errorText, isError);
  }

  public void setHasNoDocuments(ObservableBoolean hasNoDocuments) {
    showWhile(noDocumentsText, hasNoDocuments);
  }

  private void showWhile(View view, ObservableBoolean flag) {
    // Undo the earlier binding first: without it, the old flag would still flip this view after a
    // new flag has been set.
    Runnable previous = unbinders.remove(view);
    if (previous != null) previous.run();
    // true shows the view, false takes it out of the layout (GONE rather than INVISIBLE).
    view.setVisibility(flag.get() ? View.VISIBLE : View.GONE);
    Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        view.setVisibility(flag.get() ? View.VISIBLE : View.GONE);
      }
    };
    View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        // Read the flag again on attach, because it may have changed while the view was detached
        // and no callback was registered.
        view.setVisibility(flag.get() ? View.VISIBLE : View.GONE);
        flag.addOnPropertyChangedCallback(callback);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        // A detached view stops listening, so the flag holds no callback for it until it is
        // attached again.
        flag.removeOnPropertyChangedCallback(callback);
      }
    };
    view.addOnAttachStateChangeListener(listener);
    // The attach listener fires only on later attaches, so a view that is already attached
    // subscribes here directly.
    if (view.isAttachedToWindow()) flag.addOnPropertyChangedCallback(callback);
    // Removes both the attach listener and the callback, whether or not the view is attached when
    // it runs.
    unbinders.put(view, () -> {
      view.removeOnAttachStateChangeListener(listener);
      flag.removeOnPropertyChangedCallback(callback);
    });
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditInfoBinding bind(@NonNull View view) {
    return new CreditInfoBinding((LinearLayout) view);
  }
}
