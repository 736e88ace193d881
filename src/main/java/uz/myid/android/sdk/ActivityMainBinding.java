/*
 * Inflates or wraps the main layout, a ConstraintLayout holding the fragment container, the tab
 * row, the tab indicator and the view pager. bind finds these by id and passes them to the private
 * constructor, and callers read them as final fields.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import uz.anormobile.retail.R;

/**
 * Binding of the main screen's layout, activity_main.
 */
public final class ActivityMainBinding implements ViewBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final LinearLayout linearTabView;

  /**
   * Typed as a plain View, so only View methods are available on the indicator without a cast.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView,
      @NonNull LinearLayout linearTabView, @NonNull View tabIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.linearTabView = linearTabView;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root gets layout params for the parent. It is added
    // afterwards only when attachToParent is true, and that case then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree below the root, so these ids must be unique in
    // activity_main for the fields to reach the intended views.
    return new ActivityMainBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.containerView), rootView.findViewById(R.id.linearTabView),
        rootView.findViewById(R.id.tabIndicator), rootView.findViewById(R.id.viewPager));
  }
}
