package uz.myid.android.sdk

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * The app's root check, before a screen that pays with the phone's card (HUMO Pay) opens and on
 * the home screen's security warning. Moved here from the merged AppUtils2, which can't compile.
 */
object DeviceRootCheck {
    @JvmStatic
    fun isDeviceRooted(): Boolean {
        // A match on any of these fixed paths returns true at once, before any process is
        // started.
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su")
        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }
        var p: Process? = null
        var found = false
        try {
            // Runs which su and treats any line of output as a hit; a failure to start or read
            // the process reports false rather than throwing.
            p = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            found = BufferedReader(InputStreamReader(p.inputStream)).readLine() != null
        } catch (e: Throwable) {
            // The process is destroyed on both the failure and success paths so no child
            // process is left running.
            p?.destroy()
            return false
        }
        p?.destroy()
        return found
    }
}
