/*
 * Holds the two views of a small layout, a linear root and a text view, and returns the root as
 * the binding's view.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LayoutBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView textView;

  public LayoutBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root given to the constructor, never the text view.
    return rootLayout;
  }
}
