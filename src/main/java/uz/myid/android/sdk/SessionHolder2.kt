package uz.myid.android.sdk

interface SessionHolder2: AppComponent8 {
    /**
     * Narrows the inherited session to the concrete store type.
     */
    override val session: AmirsoyWalkingTicketStore
}
