/*
 * Holds direct references to one panel's views: a ConstraintLayout root, an image view and four
 * LinearLayoutCompat containers. Callers build it once with every view already found, then read
 * the public final fields instead of looking the views up again.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat firstLayout;
    @NonNull
    public final LinearLayoutCompat secondLayout;
    @NonNull
    public final LinearLayoutCompat thirdLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayoutCompat fourthLayout;

    /**
     * The argument order differs from the field order: the image view comes second, before the
     * four linear layouts, so callers must pass it in that position.
     */
    public PanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull LinearLayoutCompat firstLayout,
            @NonNull LinearLayoutCompat secondLayout,
            @NonNull LinearLayoutCompat thirdLayout,
            @NonNull LinearLayoutCompat fourthLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
