/*
 * Resolves the error color resource against the held context on each call.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.anormobile.retail.R

class ErrorColorProvider(val context: Context) : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(context, R.color.myid_color_error)
}
