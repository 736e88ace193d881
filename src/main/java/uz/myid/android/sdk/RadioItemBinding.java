/*
 * View binding for a radio item row. inflate inflates the radio item layout, looks up four
 * children by id and passes them, with the root cast to LinearLayout, to the constructor. getRoot
 * returns that root.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RadioItemBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root LinearLayout given as the constructor's first argument.
        return this.rootLayout;
    }

    public RadioItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull RadioButton radioButton, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.iconView = imageView;
        this.contentLayout = linearLayout2;
        this.radioButton = radioButton;
        this.textView = textView;
    }

    @NonNull
    public static RadioItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent instead of the inflated
        // layout, so the cast and the lookups below then act on the parent.
        View root = inflater.inflate(uz.anormobile.retail.R.layout.radio_item, parent, attachToParent);
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout
        // missing any of the four children fails here instead of leaving a null field.
        return new RadioItemBinding((LinearLayout) root,
                androidx.core.view.ViewCompat.requireViewById(root, uz.anormobile.retail.R.id.icon_view),
                androidx.core.view.ViewCompat.requireViewById(root, uz.anormobile.retail.R.id.content_layout),
                androidx.core.view.ViewCompat.requireViewById(root, uz.anormobile.retail.R.id.radio_button),
                androidx.core.view.ViewCompat.requireViewById(root, uz.anormobile.retail.R.id.text_view));
    }
}
