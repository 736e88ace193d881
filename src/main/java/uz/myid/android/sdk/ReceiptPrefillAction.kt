package uz.myid.android.sdk

internal class ReceiptPrefillAction(private val source: FaceCheckScreen) : Lambda(1),
    Function1<EventParams, Unit> {
    /**
     * Nothing is added when the screen name is null.
     */
    override fun invoke(params: EventParams) {
        val screenName = source.currentScreen
        if (screenName != null) {
            params.putMessage(screenName)
        }
    }
}
