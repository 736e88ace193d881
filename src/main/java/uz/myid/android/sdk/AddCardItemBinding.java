/*
 * Wraps an add-card item root supplied by the caller and returns it from getRoot; it has no
 * inflate or bind and looks up no child view.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binding of the home card carousel's add-card item, item_add_card_small.
 */
public final class AddCardItemBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayoutCompat rootView;

  public AddCardItemBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
