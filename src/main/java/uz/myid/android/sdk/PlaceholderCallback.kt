/*
 * Receives a load's placeholder drawable and its nullable success or error drawables.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Drawable

interface PlaceholderCallback {
    fun onPlaceholder(placeholder: Drawable)
    fun onSuccess(result: Drawable?)
    fun onError(error: Drawable?)
}
