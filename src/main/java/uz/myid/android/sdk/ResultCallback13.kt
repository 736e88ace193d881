/*
 * Declares one result callback; only its message argument may be null.
 */
package uz.myid.android.sdk

interface ResultCallback13 {
    fun onResult(param: String, value: String, code: Int, message: String?, data: String)
}
