/*
 * Holds direct references to the views of a search screen whose root is a CoordinatorLayout, so
 * that callers look each view up only once. bind is the entry point: it finds each view by id and
 * passes them positionally to the constructor. The constructor stores every view except the one
 * that arrives as padding. getRoot returns the root for the ViewBinding2 contract.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import uz.gallenex.uikit.view.icon.IconCell;
import uz.anormobile.retail.R;

public final class SearchScreenBinding implements ViewBinding2 {
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final IconCell iconCell;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CoordinatorLayout rootView;

  // padding is accepted but not kept as a field
  public SearchScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatEditText inputField, @NonNull final ImageView leadingIcon,
      @NonNull final IconCell iconCell, @NonNull final ImageView trailingIcon,
      @NonNull final AppCompatImageView padding,
      @NonNull final CircularProgressIndicator progressIndicator,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.leadingIcon = leadingIcon;
    this.iconCell = iconCell;
    this.trailingIcon = trailingIcon;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds the payments search layout (R.layout.payments_search_fragment) whose root is [rootView]. */
  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a CoordinatorLayout. The argument
    // order must match the constructor: for example, R.id.icSearch fills padding and is dropped,
    // R.id.loading becomes progressIndicator and R.id.rv becomes recyclerView.
    return new SearchScreenBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.etSearch), rootView.findViewById(R.id.imgBack),
        rootView.findViewById(R.id.icNotFound), rootView.findViewById(R.id.ivClear),
        rootView.findViewById(R.id.icSearch), rootView.findViewById(R.id.loading),
        rootView.findViewById(R.id.rv), rootView.findViewById(R.id.tvNotFound));
  }

}
