package uz.myid.android.sdk

/**
 * No-op lambda with a [SerialDescriptorBuilder] receiver.
 */
internal class EmptyScopeLambda : Function1<SerialDescriptorBuilder, Unit> {
    /**
     * Adds nothing to the descriptor; EMPTY is a shared instance so no new lambda is created per
     * use.
     */
    override fun invoke(builder: SerialDescriptorBuilder) = Unit

    companion object {
        val EMPTY = EmptyScopeLambda()
    }
}
