package uz.gallenex.feature.auth.login.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the phone number screen: the entry point the sign-in flow was started from, handed
 * on to the screens it opens.
 */
@Parcelize
data class AuthLoginArgs(
    val tokenId: String?,
) : Parcelable
