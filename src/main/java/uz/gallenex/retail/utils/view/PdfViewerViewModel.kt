package uz.gallenex.retail.utils.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** PdfViewerDialog's state: [b] the load progress, [c] the loaded file's path or the failure. */
class PdfViewerViewModel : ViewModel() {
    val b = MutableLiveData<Int>()
    val c = MutableLiveData<Result<String>>()
}
