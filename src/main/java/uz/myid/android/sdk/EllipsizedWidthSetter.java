/*
 * Passes a width to StaticLayout.Builder, which ellipsizes text at that width.
 */
package uz.myid.android.sdk;

import android.text.StaticLayout;

public final class EllipsizedWidthSetter {
    public static void setEllipsizedWidth(StaticLayout.Builder builder, int i) {
        builder.setEllipsizedWidth(i);
    }
}
