package uz.myid.android.sdk

import java.io.File
import java.io.InputStream
import uz.gallenex.retail.ui.main.MainViewModel

/** A cheque's PDF by its id, as the cheque screens' savers ask the main view model for it. */
suspend fun MainViewModel.loadMainChequePdf(id: Long): InputStream? = loadMainMonitoringChequePDF(id)

/** Writes [stream] into [file] and closes the stream (a cheque's PDF before it is shared). */
fun PanUtils.copyStreamToFile(file: File, stream: InputStream) {
    stream.use { input -> file.outputStream().use { input.copyTo(it) } }
}

/** A file's name: [prefix], [name] and [suffix] one after the other. */
fun LogoUrlBuilder.buildFileName(prefix: String, name: String, suffix: String): String = prefix + name + suffix
