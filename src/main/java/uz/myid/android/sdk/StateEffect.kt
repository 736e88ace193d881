/*
 * Handles the fragment's view model events by calling navigation on the screen when it implements
 * ParentRecipientNavigator; any other event, or a screen that does not implement it, is ignored.
 */
package uz.myid.android.sdk

class StateEffect(
    private val screen: ParentRecipientFragment2,
) : suspend (TransferAction2) -> Unit {

    override suspend fun invoke(updatedState: TransferAction2) {
        when (updatedState) {
            TransferAction2.ExitScreen ->
                (screen as? ParentRecipientNavigator)?.back()

            is TransferAction2.RecipientSelected ->
                (screen as? ParentRecipientNavigator)?.onRecipientSelected(
                    updatedState.recipient,
                    updatedState.sheet,
                )

            else -> Unit
        }
    }
}
