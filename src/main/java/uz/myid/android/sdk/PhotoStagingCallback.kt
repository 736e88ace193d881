/*
 * Handles the response to one photo-staging request in a batch. On success it stores the staged
 * URI in results at its own index. On any error or missing data it records the exception in
 * owner.c at that same index instead. In both cases it counts the shared latch down once, so a
 * thread waiting on the latch resumes after every request has answered.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest
import java.util.concurrent.CountDownLatch

class PhotoStagingCallback(
    private val results: Array<String?>,
    private val index: Int,
    private val owner: nb5.d,
    private val latch: CountDownLatch
) : GraphRequest.b {
    override fun b(response: KD1) {
        try {
            val error = response.c
            if (error != null) {
                throw gn1(
                    response,
                    error.a() ?: "Error staging photo."
                )
            } else {
                val data = response.b_4 ?: throw fn1("Error staging photo.")
                val stagedImageURI = data.optString("uri") ?: throw fn1("Error staging photo.")
                results[index] = stagedImageURI
            }
        } catch (e: Exception) {
            owner.c[index] = e
        }
        // Placed outside the try, so a failed response still releases the waiting thread.
        latch.countDown()
    }
}
