package uz.myid.android.sdk

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the merchant payment screen shows of its invoice: loading, the failure that stopped the load,
 * or the loaded invoice (amount in minor units).
 */
sealed interface PaymentStatus {
    data object Loading : PaymentStatus

    /** messageArgs is a string resource id or the server's own message. */
    data class Failure(@DrawableRes val iconRes: Int, @StringRes val messageRes: Int, val messageArgs: Any) : PaymentStatus

    data class Success(val title: String, val logoPath: String?, val amount: Long) : PaymentStatus
}

/** A string resource id is read from the resources; any other message is shown as it is. */
fun resolveText(context: Context, text: Any): CharSequence =
    if (text is Int) context.getString(text) else text.toString()
