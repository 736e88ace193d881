/*
 * View-binding wrapper for the home action button item. inflate builds the layout, checks that
 * each required child view exists, and returns a holder with the root and four of those children.
 * A missing view stops binding with a NullPointerException that names that view's resource.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.anormobile.retail.R;

public final class ItemHomeActionBtnBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TextView label;

  public ItemHomeActionBtnBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull ImageView optionIcon, @NonNull ImageView removeIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.optionIcon = optionIcon;
    this.removeIcon = removeIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeActionBtnBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
    // decides when to add the view.
    View root = inflater.inflate(R.layout.item_home_action_btn, parent, false);
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out of the block,
    // id still names the view that was missing.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewFinder.findChildViewById(id, root);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.imageViewOption1;
      ImageView optionIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (optionIcon == null) {
        break missingId;
      }
      id = R.id.imageViewRemove;
      ImageView removeIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (removeIcon == null) {
        break missingId;
      }
      id = R.id.label_new_feature;
      // label_new_feature and view3 must exist for binding to succeed, even though neither is kept
      // in the result.
      AppCompatTextView labelNewFeature = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (labelNewFeature == null) {
        break missingId;
      }
      id = R.id.text1;
      TextView label = (TextView) ViewFinder.findChildViewById(id, root);
      if (label == null) {
        break missingId;
      }
      id = R.id.view3;
      View view3 = ViewFinder.findChildViewById(id, root);
      if (view3 == null) {
        break missingId;
      }
      // The layout root is cast to ConstraintLayout, so a different root element type would fail
      // here with ClassCastException.
      return new ItemHomeActionBtnBinding((ConstraintLayout) root, emptyView, optionIcon,
              removeIcon, label);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
