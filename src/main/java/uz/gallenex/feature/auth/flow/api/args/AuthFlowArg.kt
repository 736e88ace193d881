package uz.gallenex.feature.auth.flow.api.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the sign-in flow: its first screen, and the entry point the flow was started from,
 * which every screen of the flow is handed on.
 */
@Parcelize
data class AuthFlowArg(
    val screen: AuthRootScreen,
    val extra: String?,
) : Parcelable
