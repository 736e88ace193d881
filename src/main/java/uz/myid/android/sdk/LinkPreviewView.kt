package uz.myid.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Pages of a PDF at a url: it loads the file into the cache (with the bearer token, when given)
 * and reports to [callback]; the caller then sets a PdfPagerAdapter over the file.
 */
class LinkPreviewView @JvmOverloads constructor(
    context: Context,
    url: String,
    private val callback: PdfViewerCallback,
    token: String? = null,
) : ViewPager(context) {

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        Thread { load(url, token) }.start()
    }

    fun setListener(listener: OnPageChangeListener) = addOnPageChangeListener(listener)

    private fun load(url: String, token: String?) {
        try {
            val request = Request.Builder().url(url)
            if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
            val file = File(context.cacheDir, Analytics.parsePages(url))
            OkHttpClient().newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                val body = response.body ?: throw IOException("No body")
                val total = body.contentLength().toInt()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var loaded = 0
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            loaded += read
                            val progress = if (total > 0) (loaded * 100L / total).toInt() else loaded
                            mainHandler.post { callback.onPageChanged(progress, total) }
                        }
                    }
                }
            }
            mainHandler.post { callback.onSessionUpdated(url, file.absolutePath) }
        } catch (e: Exception) {
            mainHandler.post { callback.onFailure(e) }
        }
    }
}

/** The name of the cache file that the PDF at [url] is loaded into. */
fun Analytics.parsePages(url: String): String = "pdf_" + url.hashCode().toUInt() + ".pdf"

/** The page listener that the preview views get; a page change needs nothing more here. */
class LinkPreviewListener : ViewPager.SimpleOnPageChangeListener()
