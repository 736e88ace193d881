/*
 * Holds the add-home sheet's views, found once by id so callers reach them as fields. inflate
 * builds the layout and passes its root to bind. bind looks up the name field, counter, add
 * button, its label and the progress bar, and hands them to the private constructor. getRoot
 * returns the root for the sheet to show.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the home tab's "add my home" sheet, bottomsheet_add_my_home.
 */
public final class BottomsheetAddMyHomeBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHomeName;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final View btnAddHome;

  @NonNull
  public final TextView tvAddHome;

  @NonNull
  public final ProgressBar loading;

  private BottomsheetAddMyHomeBinding(@NonNull LinearLayout rootView, @NonNull EditText etHomeName,
      @NonNull TextView tvCounter, @NonNull View btnAddHome, @NonNull TextView tvAddHome,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.etHomeName = etHomeName;
    this.tvCounter = tvCounter;
    this.btnAddHome = btnAddHome;
    this.tvAddHome = tvAddHome;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, and bind needs
    // that root; parent still supplies the layout params. When attachToParent is true, parent must
    // be non-null, since the root is added to it.
    View root = inflater.inflate(R.layout.bottomsheet_add_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddMyHomeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a LinearLayout.
    return new BottomsheetAddMyHomeBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.etHomeName), rootView.findViewById(R.id.tvCounter),
        rootView.findViewById(R.id.btnAddHome), rootView.findViewById(R.id.tvAddHome),
        rootView.findViewById(R.id.loading));
  }
}
