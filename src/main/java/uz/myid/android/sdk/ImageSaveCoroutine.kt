/*
 * Builds a wallet flow from the client id and the view model's current state, runs it on the IO
 * dispatcher, and passes each result with the capture data to an ImageSaveCollector.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class ImageSaveCoroutine(
    private val scenario: Int, private val context: Context, private val bitmap: Bitmap,
    private val maskedBitmap: Bitmap, private val fullName: String, private val birthDate: String, private val gender: String,
    private val flowsExecutor: IdentificationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The state is read once at start, so later changes are not seen by this run.
        val state = flowsExecutor.stateHolder.value
        WalletFlow(AuthSession(MyIdSettings.clientId, state))
            .catch {
                // If the coroutine is cancelled, ensureActive rethrows instead of emitting; any
                // other upstream error becomes a single null emission.
                currentCoroutineContext().ensureActive()
                emit(null)
            }
            .flowOn(Dispatchers.IO)
            .collect(ImageSaveCollector(scenario, context, bitmap, maskedBitmap, fullName, birthDate, gender, flowsExecutor))
    }
}
