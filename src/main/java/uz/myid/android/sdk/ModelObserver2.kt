package uz.myid.android.sdk

import uz.anormobile.retail.R
import uz.gallenex.feature.main.data.model.MessageModel

// Written for the main screen (MainFragment): the renderer of the state's message, which no file holds.

/** Shows the state's message (its title and text) once each time it changes. */
class ModelObserver2(private val fragment: MainFragment) : ValueListener<MainState> {
    private var lastMessage: MessageModel? = null

    override fun accept(state: MainState) {
        val message = state.messageModel
        if (message == lastMessage) return
        lastMessage = message
        if (message != null) {
            StatusDialog.start(
                fragment.childFragmentManager,
                message.title.orEmpty(),
                message.body.orEmpty(),
                fragment.getString(R.string.ok),
            )
        }
    }
}
