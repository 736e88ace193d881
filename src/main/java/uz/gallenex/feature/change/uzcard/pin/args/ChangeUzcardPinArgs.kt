package uz.gallenex.feature.change.uzcard.pin.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The Uzcard PIN page to open: its [url], and the [redirectUrl] that it ends on. */
@Parcelize
data class ChangeUzcardPinArgs(
    val url: String,
    val redirectUrl: String,
) : Parcelable
