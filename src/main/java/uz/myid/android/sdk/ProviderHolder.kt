/*
 * Holds a factory that turns each ClampSource into a ProviderEntry holding a ColorClamp under
 * DefaultProviderKey.
 */
package uz.myid.android.sdk

internal object ProviderHolder {
    val factory = object : Function1<ClampSource, Any> {
        override fun invoke(source: ClampSource): Any {
            val clamp = ColorClamp(source)
            val defaultEntry = ProviderDefaults.defaultEntry
            return ProviderEntry(DefaultProviderKey, clamp)
        }
    }
}
