/*
 * Inflates or wraps the lost-connection layout; its binding holds only the FrameLayout root,
 * because no child view is looked up.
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
 * Binding of the screen shown while the connection is lost, activity_lost_connection.
 */
public final class ActivityLostConnectionBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLostConnectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLostConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLostConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the parent's layout params,
    // and bind runs on the new root whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_lost_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLostConnectionBinding bind(@NonNull View rootView) {
    // The root is cast, so a view of any other type throws ClassCastException.
    return new ActivityLostConnectionBinding((FrameLayout) rootView);
  }
}
