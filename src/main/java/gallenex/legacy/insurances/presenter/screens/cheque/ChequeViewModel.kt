/*
 * Holds the cheque screen's state and saves the policy PDF into the app's external files
 * directory. The cheque argument seeds a PreviewState flow. actionDownloadPolicy sets
 * policyDownload, fetches a stream by tranId and copies it to a file with a timestamped name. It
 * clears the flag on each path, then emits an effect to open the file or show an error.
 */
package gallenex.legacy.insurances.presenter.screens.cheque

import android.content.Context
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gallenex.legacy.insurances.expect.models.Arguments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.ChequeScreenController
import uz.myid.android.sdk.DownloadOsagoUseCase
import uz.myid.android.sdk.PreviewState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * State holder of the insurance cheque screen; downloads the policy PDF on request.
 */
internal class ChequeViewModel(
    savedStateHandle: SavedStateHandle,
    private val downloadOsagoUseCase: DownloadOsagoUseCase,
) : ViewModel(), ChequeScreenController {


    /**
     * Read under the key InsuranceChequeFragment; construction fails with IllegalArgumentException
     * if the argument is absent.
     */
    private val cheque: Arguments.Cheque = savedStateHandle.get<Arguments.Cheque>("InsuranceChequeFragment")
        ?: throw IllegalArgumentException("Argument not found")

    private val _state = MutableStateFlow(
        PreviewState(
            previewData = cheque.details,
            totalPrice = cheque.totalAmount
        )
    )
    override val state: Flow<PreviewState> = _state

    /**
     * With default settings there is no replay and no buffer, so an effect emitted while nothing
     * collects is dropped, and emit suspends until active collectors receive it.
     */
    private val _events = MutableSharedFlow<ChequeEffect>()
    override val events: Flow<ChequeEffect> = _events

    override fun actionDownloadPolicy(context: Context) {
        // A second call while a download is running does nothing; the flag is set synchronously
        // before launch, so rapid repeated calls start only one download.
        if (_state.value.policyDownload) return
        _state.update { it.copy(policyDownload = true) }
        viewModelScope.launch {
            // Without a tranId nothing is fetched and no effect is emitted; only the flag is
            // reset.
            val tranId = cheque.tranId ?: run {
                _state.update { it.copy(policyDownload = false) }
                return@launch
            }
            downloadOsagoUseCase.download(tranId)
                .fold(
                    onSuccess = { inputStream ->
                        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
                        val file = File(context.getExternalFilesDir(null), "PDF_${sdf.format(Date())}.pdf")
                        try {
                            // The copy runs on the IO dispatcher, and the stream is closed by use
                            // in both branches.
                            withContext(Dispatchers.IO) {
                                // java.nio.file.Files exists only from API 26 (O), so older
                                // devices copy through a FileOutputStream.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    inputStream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                                } else {
                                    inputStream.use { Files.copy(it, file.toPath(), StandardCopyOption.REPLACE_EXISTING) }
                                }
                            }
                        } catch (e: IOException) {
                            // The flag is reset before emitting, because emit can suspend until
                            // collectors receive the effect.
                            _state.update { it.copy(policyDownload = false) }
                            _events.emit(ChequeEffect.ShowError(e.message ?: ""))
                            return@launch
                        }
                        _state.update { it.copy(policyDownload = false) }
                        _events.emit(ChequeEffect.OpenInsurancePolicy(file))
                    },
                    onFailure = {
                        _state.update { it.copy(policyDownload = false) }
                        _events.emit(ChequeEffect.ShowError(it.message ?: ""))
                    }
                )
        }
    }

}
