/*
 * Reads an Android system property and returns "-1" when it cannot be read. It first calls
 * android.os.SystemProperties.get through reflection and caches the Method. Any failure there
 * turns reflection off for the object's lifetime, so later calls go straight to the getprop shell
 * command.
 */
package uz.myid.android.sdk

import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Method

object SystemPropertyReader {
    private var reflectionDisabled = false
    private var systemPropertiesMethod: Method? = null

    fun getSystemProperty(propName: String): String {
        val defaultValue = "-1"
        var process: Process? = null

        if (!reflectionDisabled) {
            try {
                // The lookup happens once, and later calls reuse the cached Method.
                if (systemPropertiesMethod == null) {
                    val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                    systemPropertiesMethod = systemPropertiesClass.getMethod(
                        "get",
                        String::class.java,
                        String::class.java
                    )
                }
                return systemPropertiesMethod?.invoke(
                    null, propName, defaultValue
                ) as String? ?: defaultValue
            } catch (_: Throwable) {
                // Clearing the cache and setting the flag make every later call skip reflection.
                systemPropertiesMethod = null
                reflectionDisabled = true
            }
        }

        // Fall back to the getprop command when reflection is unavailable
        return try {
            process = Runtime.getRuntime().exec("getprop \"$propName\" \"$defaultValue\"")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            // If getprop prints nothing, readLine returns null and the non-null assignment throws.
            // The catch then yields "-1".
            val line: String = reader.readLine()
            line
        } catch (_: Throwable) {
            defaultValue
        } finally {
            process?.destroy()
        }
    }
}
