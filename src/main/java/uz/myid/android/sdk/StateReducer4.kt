package uz.myid.android.sdk

class StateReducer4 : Reducer<AuthOtpState, EmptyMarker4> {
    override fun AuthOtpState.reduce(msg: EmptyMarker4): AuthOtpState {
        // The first flag is reset to false, and requireConfirmation and otp are kept unchanged.
        return when (msg) {
            is EmptyMarker4.DefaultMarkerImpl -> AuthOtpState(
                false,
                requireConfirmation,
                otp,
            )
        }
    }
}
