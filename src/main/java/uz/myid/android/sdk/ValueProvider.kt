package uz.myid.android.sdk

interface ValueProvider {
    /**
     * Each call supplies an intent channel.
     */
    fun provide(): IntentChannel
}
