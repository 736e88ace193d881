/*
 * Holds one shared ComposerRestartHelper instance, exposed to Java as a static field.
 */
package uz.myid.android.sdk

interface Defaults {
    companion object {
        @JvmField
        val DEFAULT: ComposerRestartHelper = ComposerRestartHelper()
    }

}
