/*
 * Attaches suppressed exceptions with Throwable.addSuppressed on API 19 and above, or when the
 * Android version cannot be read, and defers to ThrowableStrategy otherwise.
 */
package uz.myid.android.sdk

open class SafeThrowableHandler() : ThrowableStrategy() {

    constructor(i: Int) : this()

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersionHolder.sdkInt
        if (sdkVersion == null || sdkVersion >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersionHolder {
        @JvmField
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val value = versionClass.getField("SDK_INT").get(null) as? Int
            value?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }
}
