package uz.gallenex.feature.amirsoy.flow.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.EntryPoint

/**
 * The Amirsoy flow's arguments, stored under the class name: the recipient's category and id, its
 * logo, and where the flow was opened from. The flow hands them on to its main screen.
 */
@Parcelize
data class AmirsoyFlowArgs(
    val accountId: Long?,
    val optionalId: Long,
    val recipientLogo: String,
    val type: EntryPoint?,
) : Parcelable
