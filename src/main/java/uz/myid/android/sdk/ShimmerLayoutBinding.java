/*
 * Holds two ShimmerFrameLayout views from a layout: the outer shimmerLayout is the binding's root,
 * and the inner shimmerContent is exposed alongside it.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding implements ViewBinding2 {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerContent;

    /**
     * Argument order is root first, then content.
     */
    public ShimmerLayoutBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout2, @NonNull ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerLayout = shimmerFrameLayout2;
        this.shimmerContent = shimmerFrameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.shimmerLayout;
    }
}
