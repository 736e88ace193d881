package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import gallenex.legacy.feature.tinkoff.api.models.Arguments

/** The transfer's participants (receiving banks) to pick from; a pick goes to [listener]. */
class ParticipantDialog : DialogFragment() {
    var listener: Listener? = null

    interface Listener {
        fun onParticipantClick(participant: Arguments.Participant)
    }
}
