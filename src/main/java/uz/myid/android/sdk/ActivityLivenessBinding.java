/*
 * Inflates or wraps the liveness layout and exposes its FrameLayout root, back button and step
 * container. bind resolves all of these by id, and both inflate overloads end there.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the identity check screen: its back button over the container of its steps, activity_liveness.
 */
public final class ActivityLivenessBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout containerView;

  /**
   * The views arrive already resolved by bind, so the binding only keeps references and does no
   * lookup of its own.
   */
  private ActivityLivenessBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull FrameLayout containerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivenessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView is then called on it
    // directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_liveness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivenessBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the root is not a FrameLayout.
    return new ActivityLivenessBinding((FrameLayout) rootView, rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.containerView));
  }
}
