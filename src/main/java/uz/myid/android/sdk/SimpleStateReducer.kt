/*
 * Applies content-loading messages to ContactDetailsFormState. Every message that can set
 * isContentLoading to true also clears the failure flag.
 */
package uz.myid.android.sdk

internal object SimpleStateReducer : Reducer<ContactDetailsFormState, LoadContentState> {
    override fun reduce(state: ContactDetailsFormState, message: LoadContentState): ContactDetailsFormState {
        return when (message) {
            is LoadContentState.ContentVisibility -> state.copy(
                isContentLoading = message.visible,
                isFailureLoadingContent = false
            )

            is LoadContentState.ContactDetailsLoaded -> state.copy(
                isContentLoading = false,
                contactDetailsItems = message.contactDetails
            )

            is LoadContentState.LoadContentFailure -> state.copy(
                isContentLoading = false,
                isFailureLoadingContent = true
            )
        }
    }
}
