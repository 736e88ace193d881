package uz.gallenex.feature.auth.waiting.ui.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the screen that waits for the bank to confirm a sign-in, and the entry point the
 * sign-in flow was started from.
 */
@Parcelize
data class AuthWaitingUiArgs(
    val password: String?,
    val otpCode: String?,
    val hash: String?,
    val extra: String?,
) : Parcelable
