package uz.myid.android.sdk

object BuildClassProbe {

    /**
     * The class lookup runs once, on first access to this object; failures are swallowed.
     */
    init {
        // Looks up android.os.Build by reflection; the outcome is not kept.
        runCatching { Class.forName("android.os.Build") }.isFailure
    }
}
