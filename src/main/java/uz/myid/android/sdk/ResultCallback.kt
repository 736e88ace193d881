/*
 * A single-method callback that receives a ReadyListener result and can be written as a lambda.
 */
package uz.myid.android.sdk

@SerializationConstructor
fun interface ResultCallback {
    fun onResult(result: ReadyListener)
}
