/*
 * Runs when the message queue goes idle: it clears the search field's text if there is any, resets
 * the theme controller, and returns false so the queue drops this handler after one run.
 */
package uz.myid.android.sdk

import android.os.MessageQueue
import android.text.Editable

class ClearTextOnIdle(
    private val holder: SearchScreenBinding,
    private val viewModel: PaymentsSearchFragment
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val input: Editable? = holder.inputField.getText()

        if (input != null) {
            input.clear()
        }

        viewModel.themeController.value.controller.reset()
        return false
    }

}
