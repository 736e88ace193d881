/*
 * Holds direct references to one screen layout's four views: a ConstraintLayout root, an
 * ImageView, a LinearLayout container and a TextView title. Callers reach them through fields
 * instead of looking them up, and getRoot hands back the root.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    public ContentBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull LinearLayout container,
            @NonNull TextView title) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
