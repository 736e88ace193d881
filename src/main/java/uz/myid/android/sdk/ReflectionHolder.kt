/*
 * Process-wide mutable holder for a cached reflective Method and a boolean flag.
 */
package uz.myid.android.sdk

import java.lang.reflect.Method

object ReflectionHolder {

    @JvmField
    var method: Method? = null

    @JvmField
    var flag: Boolean = false
}
