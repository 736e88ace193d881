/*
 * A callback that receives a result together with the source it came from.
 */
package uz.myid.android.sdk

interface ResultListener2 {
    fun onResult(source: ResultSource, data: ResultData)
}
