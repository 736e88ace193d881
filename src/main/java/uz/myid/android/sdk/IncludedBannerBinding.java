/*
 * Abstract binding for the banner layout. It holds the root constraint layout, a frame container,
 * an icon and title and subtitle text views.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class IncludedBannerBinding extends androidx.databinding.ViewDataBinding {

    public IncludedBannerBinding(Object _bindingComponent, View _root, ConstraintLayout root, FrameLayout container, ImageView icon, TextView title, TextView subtitle) {
        // Zero local observable fields are declared, so this binding registers no observables.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }


    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;


    /**
     * Constant 0, assigned in the static block below.
     */
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

}
