/*
 * A callback that marks its owner as having an error for any IOException passed in, whatever its
 * content.
 */
package uz.myid.android.sdk

import java.io.IOException

internal class SetErrorFlagOnIOException(private val owner: ErrorStateOwner) : (IOException) -> Unit {
    override fun invoke(exception: IOException) {
        owner.hasError = true
    }
}
