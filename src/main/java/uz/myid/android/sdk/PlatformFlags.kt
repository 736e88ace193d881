/*
 * Holds a flag computed once, when the object is first used. isBrowser is true only when HJ3.c.a
 * is an HJ3.a or HJ3.e and HJ3.b.Browser is null, and false otherwise.
 */
package uz.myid.android.sdk

internal object PlatformFlags {
    val isBrowser: Boolean = when (val platform: HJ3 = HJ3.c.a) {
        is HJ3.a -> HJ3.b.Browser == null
        is HJ3.e -> HJ3.b.Browser == null
        else -> false
    }

    /**
     * This init block runs after isBrowser is set, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        val platform: HJ3 = HJ3.c.a
        when (platform) {
            is HJ3.a -> HJ3.b.Browser
            is HJ3.e -> HJ3.b.Browser
            else -> null
        }
        when (platform) {
            is HJ3.a -> true
            else -> false
        }
        when (platform) {
            is HJ3.e -> true
            else -> false
        }
        platform == platform
        platform == HJ3.d.a
        /**
         * Whether this application is built for development.
         */
        System.getProperty("io.ktor.development")?.toBoolean() ?: false
    }
}
