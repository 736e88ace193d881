package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/** A message of the support chat. */
interface ChatMessage

/** A chat message that carries a link; [LinkSource] is where a tapped link comes from. */
class LinkMessage {
    interface LinkSource
}

/** A chat message with an attached file. */
class FileLinkMessage {
    /** The tapped attachment of a file message. */
    class Source(val item: ActionSource.ActionItem) : LinkMessage.LinkSource

    /** The attached file: its name and where it is downloaded from. */
    class LinkItem(val fileName: String, val url: String) : ActionSource.ActionItem
}

/** The actions offered on a long-pressed chat message: its delete button goes to [listener]. */
class MessageActionsDialog(
    private val message: ChatMessage,
    val listener: Listener,
) : DialogFragment() {

    interface Listener {
        fun onDeleteMessageAction(message: ChatMessage)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val delete = Button(requireContext()).apply {
            setText(R.string.delete_message)
            setOnClickListener(OnClickDispatcher(0, this@MessageActionsDialog, message))
        }
        return AlertDialog.Builder(requireContext()).setView(delete).create()
    }
}
