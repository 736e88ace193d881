package uz.myid.android.sdk

/**
 * Forwards every collected value straight into the given channel.
 */
class ChannelCollector<T>(channel: vr4) : Ys1<T> {
    val channel: Ik4<T> = channel

    override suspend fun a(value: T) {
        channel.a(value)
    }
}
