package uz.gallenex.feature.parent.recipient.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The parent-recipient screen's arguments: the parent whose children it lists, and where it was opened from. */
@Parcelize
data class ParentRecipientArgs(
    val parentId: Long,
    val screenFrom: String?,
) : Parcelable
