/*
 * Actions a screen can take: pick a recipient, pick a group by id, or leave. ExitAction is a
 * singleton that equals only itself and prints as ExitScreen.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient

sealed interface UiAction {
    class SelectRecipientAction(val recipient: Recipient) : UiAction
    class SelectGroupAction(val groupId: Long) : UiAction
    object ExitAction : UiAction {
        override fun equals(other: Any?): Boolean {
            return this === other || other is ExitAction
        }

        override fun hashCode(): Int {
            return -1196068143
        }

        override fun toString(): String {
            return "ExitScreen"
        }
    }
}
