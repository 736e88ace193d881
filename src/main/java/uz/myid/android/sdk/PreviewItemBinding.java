package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of one caption/value row of the merchant payment cheque, preview_item. inflate uses the
 * parent's layout params but does not attach: the caller adds the row itself.
 */
public final class PreviewItemBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView value;

  private PreviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView caption, @NonNull TextView value) {
    this.rootView = rootView;
    this.container = rootView;
    this.caption = caption;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The row, the caption and the value as the insurance form's presenter names them. */
  @NonNull
  public LinearLayout getItemContainer() {
    return container;
  }

  @NonNull
  public TextView getCaptionText() {
    return caption;
  }

  @NonNull
  public TextView getValueText() {
    return value;
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.preview_item, parent, false));
  }

  @NonNull
  public static PreviewItemBinding bind(@NonNull View rootView) {
    return new PreviewItemBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.caption),
        (TextView) rootView.findViewById(R.id.value));
  }
}
