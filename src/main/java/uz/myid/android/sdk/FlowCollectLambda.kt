package uz.myid.android.sdk

/**
 * Adapts the collector to a suspend function type so it can be passed where a Screen callback is
 * expected.
 */
class FlowCollectLambda(private val collector: Ys1<Screen>) : suspend (Screen) -> Unit {
    override suspend fun invoke(value: Screen) {
        collector.emit(value)
    }
}
