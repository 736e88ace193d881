package uz.myid.android.sdk

/**
 * The home's default settings, made on first use: none yet.
 */
object LazyDefaultsInitializer : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> = emptyMap()
}
