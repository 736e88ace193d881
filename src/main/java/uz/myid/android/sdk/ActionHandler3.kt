package uz.myid.android.sdk

interface ActionHandler3 : MarkerHandler {
    /**
     * Whether this handler owns [marker].
     *
     * @param marker the marker to check
     */
    fun canHandle(marker: Marker31): Boolean

    /**
     * Handles [canHandle]-owned markers. May suspend.
     *
     * @param marker the marker to handle
     */
    suspend fun handle(marker: Marker31)
}
