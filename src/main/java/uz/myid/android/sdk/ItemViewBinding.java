/*
 * Abstract base binding that holds non-null references to a list item's root ConstraintLayout and
 * its title, icon, subtitle and counter views, all assigned once in the constructor.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemViewBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final AppCompatTextView counterView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public ItemViewBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, AppCompatTextView appCompatTextView) {
        // The third argument is the count of local observable field slots that ViewDataBinding
        // tracks for this binding.
        super(obj, view, 2);
        // The parameters are assigned by position, and the order differs from the field order:
        // title comes before icon, then subtitle, then counter.
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.iconView = imageView;
        this.subtitleView = textView2;
        this.counterView = appCompatTextView;
    }
}
