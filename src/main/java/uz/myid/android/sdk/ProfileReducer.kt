/*
 * Builds the next ProfileState2 by copying the state with the fields that the FormAction carries:
 * the query text, the chips together with the selected chip, or the recipients.
 */
package uz.myid.android.sdk

class ProfileReducer : Reducer<ProfileState2, FormAction> {

    override fun reduce(state: ProfileState2, msg: FormAction): ProfileState2 = with(state) {
        // There is no else branch, so this when must cover every FormAction subtype.
        return when (msg) {
            is FormAction.UpdateQuery -> {
                copy(
                    query = msg.value,
                )
            }
            is FormAction.UpdateChip -> {
                copy(
                    chips = msg.chips,
                    selectedChip = msg.selectedChip,
                )
            }
            is FormAction.UpdateRecipients -> {
                copy(
                    recipients = msg.pd
                )
            }
        }
    }
}
