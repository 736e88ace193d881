package uz.myid.android.sdk

class StateReducer4 : Reducer<AuthOtpState, EmptyMarker4> {
    override fun reduce(state: AuthOtpState, message: EmptyMarker4): AuthOtpState = state.next(message)

    private fun AuthOtpState.next(msg: EmptyMarker4): AuthOtpState {
        // The first flag is reset to false, and requireConfirmation and isLoading are kept unchanged.
        return when (msg) {
            is EmptyMarker4.DefaultMarkerImpl -> AuthOtpState(
                false,
                requireConfirmation,
                isLoading,
            )
            else -> this
        }
    }
}
