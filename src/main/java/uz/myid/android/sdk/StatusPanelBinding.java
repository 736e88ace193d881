/*
 * Abstract data-binding base for a status panel. It keeps the text, icon, two linear panels and
 * progress bar that a subclass passes in, and leaves the handling of one ObservableBoolean to the
 * subclass's onStateChanged.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

public abstract class StatusPanelBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   @NonNull
   public final ImageView statusIcon;
   @NonNull
   public final LinearLayout leftPanel;
   /**
    * Not final and not set by the constructor, so it stays null until assigned.
    */
   public ObservableBoolean stateFlag;
   @NonNull
   public final ProgressBar loadingBar;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final LinearLayout rightPanel;

   static {
      DEFAULT_ID = 0;
   }

   public StatusPanelBinding(final Object o, final View view, final TextView textView, final ImageView imageView, final LinearLayout linearLayout, final LinearLayout linearLayout2, final ProgressBar progressBar) {
      // 1 is the number of observable local fields this binding tracks, as the data-binding base
      // constructor expects.
      super(o, view, 1);
      this.statusText = textView;
      this.statusIcon = imageView;
      this.leftPanel = linearLayout;
      this.rightPanel = linearLayout2;
      this.loadingBar = progressBar;
   }

   public abstract void onStateChanged(final ObservableBoolean p0);
}
