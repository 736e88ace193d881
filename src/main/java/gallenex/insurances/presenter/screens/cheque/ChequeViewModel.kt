/*
 * Loads screen arguments from saved state and downloads a policy PDF into the app's external files
 * directory. The screen state starts from the arguments' info and details with both boolean flags
 * false. The flags are then changed only by actionDownloadPolicy. That method sets isDownloading
 * before it launches a coroutine. The coroutine calls the repository and copies the returned
 * stream to a timestamped file on the IO dispatcher. It then clears isDownloading and emits
 * FileDownloaded or ShowError on the events flow.
 */
package gallenex.insurances.presenter.screens.cheque

import android.content.Context
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chequescreen.ChequeContract
import chequescreen.ChequeState
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.ChequeArgs
import repository.ChequeRepository

internal class ChequeViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ChequeRepository
) : ViewModel(), ChequeContract {
    /**
     * requireNotNull throws IllegalArgumentException with this message when the key is absent, so
     * the view model can't be built without arguments.
     */
    private val args = requireNotNull(savedStateHandle.get<ChequeArgs>("InsuranceChequeFragment")) {
        "Argument not found"
    }
    private val _state = MutableStateFlow(ChequeState(args.info, args.details,false, false))
    override val state: StateFlow<ChequeState> get() = _state
    private val _events = MutableSharedFlow<ChequeEvent>()
    override val events: SharedFlow<ChequeEvent> get() = _events

    override fun actionDownloadPolicy(context: Context) {
        // The flag is set on the calling thread before the launch, so a repeated tap while a
        // download runs returns here instead of starting a second download.
        if (state.value.isDownloading)
            return
        _state.update { it.copy(isDownloading = true) }
        viewModelScope.launch {
            // With no policyId the coroutine ends here after resetting isDownloading to false.
            val policyId = args.policyId ?: run {
                _state.update { it.copy(isDownloading = false) }
                return@launch
            }
            val result = repository.downloadPolicy(policyId)
            result.onSuccess { inputStream ->
                val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
                val file =
                    File(context.getExternalFilesDir(null), "PDF_${formatter.format(Date())}.pdf")
                try {
                    // The copy blocks, so it runs on the IO dispatcher. use closes the input
                    // stream on both branches, even when the copy throws.
                    withContext(Dispatchers.IO) {
                        inputStream.use { input ->
                            // Files.copy is only available from API 26
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                                file.outputStream().use { output -> input.copyTo(output) }
                            else
                                Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING)
                        }
                    }
                } catch (e: IOException) {
                    // A write failure clears the flag before the event, so the screen can retry. A
                    // null message is sent as an empty string.
                    _state.update { it.copy(isDownloading = false) }
                    _events.emit(ChequeEvent.ShowError(e.message.orEmpty()))
                    return@launch
                }

                _state.update { it.copy(isDownloading = false) }
                _events.emit(ChequeEvent.FileDownloaded(file))
            }

            // onSuccess and onFailure are exclusive, so only one of the two blocks ever emits an
            // event.
            result.onFailure { exception ->
                _state.update { it.copy(isDownloading = false) }
                _events.emit(ChequeEvent.ShowError(exception.message.orEmpty()))
            }
        }
    }

    // Nothing to do on this screen
    override fun onAction() {}
}
