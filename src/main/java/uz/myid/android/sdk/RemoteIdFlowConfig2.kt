package uz.myid.android.sdk

/** Writes the remote-id flow switch and the originating screen into the given [MessageSink]. */
class RemoteIdFlowConfig2(
    val enableNewRemoteIdFlow: Boolean,
) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        // The flag is written under "enable_new_remote_id_flow", then the resolved SCREEN_FROM
        // value under "screen_from".
        sink.setNamedValue(enableNewRemoteIdFlow, "enable_new_remote_id_flow")
        val screenFrom = sink.resolveValue(ScreenSource.SCREEN_FROM)
        sink.setNamedValue(screenFrom, "screen_from")
    }
}
