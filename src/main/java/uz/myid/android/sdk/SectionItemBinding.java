package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of section_item, one section row of the home settings screen (HomeSettingsFragment).
 */
public final class SectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  /** The handle the row is dragged by. */
  @NonNull
  public final View dragHandle;

  private SectionItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
    this.titleView = rootView.findViewById(R.id.titleView);
    this.dragHandle = rootView.findViewById(R.id.dragHandle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflated with [parent]'s layout params but not attached: the caller adds the row. */
  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return new SectionItemBinding((LinearLayout) inflater.inflate(R.layout.section_item, parent, false));
  }
}
