/*
 * Reads Build.FINGERPRINT once at initialization, case-insensitively, and offers a listener that
 * discards every form result.
 */
package uz.myid.android.sdk

import android.os.Build

object TestEnvironment {
    // Only set when running under Robolectric
    @JvmField
    val listener: TestEnvironmentListener? = if (Build.FINGERPRINT.lowercase() == "robolectric") TestEnvironmentListener() else null

    class TestEnvironmentListener : FormResultListener {
        override fun onResult(result: FormStatus.FormResult) {}
    }
}
