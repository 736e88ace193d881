package uz.myid.android.sdk

/**
 * Gives the sink that strings are passed to.
 */
interface SinkProvider {
    fun sink(): ValueConsumer<String?>
}
