/*
 * Parcelable arguments holding a client id, a session id and a list of already added card strings.
 */
package uz.gallenex.feature.microloan.add.card.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MicroloanAddCardArgs(
    val clientId: String,
    val sessionId: Long,
    val addedCards: List<String>,
) : Parcelable
