/*
 * Sets the line-break strategy on a StaticLayout.Builder and drops the builder's return value.
 */
package uz.myid.android.sdk;

import android.text.StaticLayout;

public final class StaticLayoutHelper {

    public static void applyBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }
}
