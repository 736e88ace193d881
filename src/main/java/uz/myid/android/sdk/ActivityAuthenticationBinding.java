/*
 * Binds the sign-in layout to typed fields: inflate builds the view tree and hands it to bind,
 * which looks up the two inner frames by id and keeps the root for getRoot.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the sign-in screen: the container its steps are shown in, activity_authentication.
 */
public final class ActivityAuthenticationBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout containerView;

  private ActivityAuthenticationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView, @NonNull FrameLayout containerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is never passed to the inflater for attaching; it is added afterwards, so a null
    // parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // The root view must itself be a FrameLayout, or the cast throws ClassCastException.
    return new ActivityAuthenticationBinding((FrameLayout) rootView, rootView.findViewById(R.id.contentView), rootView.findViewById(R.id.containerView));
  }
}
