/*
 * Exposes a view of type T, covariant so holders of subtypes fit.
 */
package uz.myid.android.sdk

import android.view.View

public interface ViewHolder<out T : View> : PlaceholderCallback{
    public val view: T
}
