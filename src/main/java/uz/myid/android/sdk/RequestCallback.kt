/*
 * Single-method interface that lets a lambda act on a Facebook GraphRequest.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest

internal fun interface RequestCallback {
    fun execute(request: GraphRequest)
}
