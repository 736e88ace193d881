/*
 * Binds one credit_item_detail row. inflate builds the row without attaching it, adds it to the
 * parent only when asked, and the constructor looks up the key and value texts. setIsOdd then sets
 * the row's background from the flag.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/** Binding of one term row of the credit info screen, credit_item_detail; odd rows are shaded. */
public final class CreditItemDetailBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView keyText;
  @NonNull public final TextView valueText;

  private CreditItemDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    keyText = rootView.findViewById(R.id.keyText);
    valueText = rootView.findViewById(R.id.valueText);
  }

  public void setIsOdd(ObservableBoolean isOdd) {
    // In ARGB, 0x0F000000 is black at alpha 0x0F, a faint tint, and 0 is transparent. The flag is
    // read only once here, so the row does not follow later changes to it.
    rootView.setBackgroundColor(isOdd.get() ? 0x0F000000 : 0);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here; the row is attached by hand below, so the
    // returned root is the row itself.
    View root = inflater.inflate(R.layout.credit_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CreditItemDetailBinding((LinearLayout) root);
  }
}
