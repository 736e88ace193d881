/*
 * Holds one string resource id; toString prints it as Error(textResId=…).
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes

data class ErrorItem internal constructor(
    @param:StringRes val textResId: Int,
) {
    override fun toString(): String = "Error(textResId=$textResId)"
}
