/*
 * Keeps typed references to a screen's views, taken from the constructor: a LinearLayout root, a
 * primary Button, a ViewGroup container, an Informer and a ShimmerFrameLayout. It exposes the root
 * through getRoot to satisfy ViewBinding2.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import uz.gallenex.uikit.view.button.Button;
import uz.gallenex.uikit.view.informer.Informer;

public final class ShimmerScreenBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final Informer informer;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * All arguments are marked NonNull and the fields are final, so the stored references stay
     * fixed for the life of the binding.
     */
    public ShimmerScreenBinding(@NonNull LinearLayout root,
            @NonNull Button primaryButton,
            @NonNull ViewGroup container,
            @NonNull Informer informer,
            @NonNull Button secondaryButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmer) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.container = container;
        this.informer = informer;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
