package uz.gallenex.feature.amirsoy.main.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.EntryPoint

/**
 * The Amirsoy main screen's arguments, stored under the class name: what the flow was opened
 * with (the recipient's category and id, its logo, and where the flow was opened from).
 */
@Parcelize
data class AmirsoyMainArgs(
    val accountId: Long?,
    val optionalId: Long,
    val recipientLogo: String,
    val type: EntryPoint?,
) : Parcelable
