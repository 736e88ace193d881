/*
 * Callback interface that receives a String result through onResult.
 */
package uz.myid.android.sdk

interface StringResultCallback {
    fun onResult(value: String)
}
