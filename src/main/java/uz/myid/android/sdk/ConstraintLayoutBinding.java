/*
 * Wraps a constraint-layout view tree for the ViewBinding2 contract, exposing only its root.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2) {
        // Only the root is stored; the other views passed in are accepted but not kept, so this
        // binding gives no direct access to them.
        this.root = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
