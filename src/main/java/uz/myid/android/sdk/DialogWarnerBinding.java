/*
 * Inflates dialog_warner and keeps its LinearLayout root with the icon, title, message, button and
 * button label; inflate only adds the view to parent and then defers to bind, which does the cast
 * and lookups.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the home tab's message dialog, dialog_warner.
 */
public final class DialogWarnerBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageWarn;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textMessage;

  /**
   * The button is kept as a plain View and its label as a separate TextView, so the tappable area
   * and its text are reached through different fields.
   */
  @NonNull
  public final View buttonOk;

  @NonNull
  public final TextView textButton;

  private DialogWarnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageWarn,
      @NonNull TextView textTitle, @NonNull TextView textMessage, @NonNull View buttonOk,
      @NonNull TextView textButton) {
    this.rootView = rootView;
    this.imageWarn = imageWarn;
    this.textTitle = textTitle;
    this.textMessage = textMessage;
    this.buttonOk = buttonOk;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // There is no one-argument overload; callers pass parent, which must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_warner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnerBinding bind(@NonNull View rootView) {
    // Java infers each findViewById type from the matching constructor parameter.
    return new DialogWarnerBinding((LinearLayout) rootView, rootView.findViewById(R.id.imageWarn),
        rootView.findViewById(R.id.textTitle), rootView.findViewById(R.id.textMessage),
        rootView.findViewById(R.id.buttonOk), rootView.findViewById(R.id.textButton));
  }
}
