/*
 * Shows a PDF from the app's cache directory as one pager item per page. The file is opened
 * read-only when the adapter is built, and each page is rendered when its item is created. The
 * listener hears when the last page becomes the primary item. Call release when finished to close
 * the renderer and then the file.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

/**
 * One page of the PDF in the cache file [fileName] per item, drawn by the platform's PdfRenderer. The
 * [listener] is told when the last page is shown, that is, the document was read to the end.
 */
class PdfPagerAdapter(private val context: Context, fileName: String) : PagerAdapter() {
    var listener: OnlineClientCallback? = null

    private val descriptor = ParcelFileDescriptor.open(File(context.cacheDir, fileName), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * If the renderer cannot be built, the descriptor is closed before the error is rethrown, so a
     * failed constructor leaves no file open.
     */
    private val renderer = try {
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        descriptor.close()
        throw e
    }

    fun pageCount(): Int = renderer.pageCount

    override fun getCount(): Int = pageCount()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = renderer.openPage(position)
        val width = context.resources.displayMetrics.widthPixels
        // The height keeps the page's aspect ratio at screen width, so a 595×842 page on a
        // 1080-pixel screen gives 1080×1528 after integer division.
        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
        // Pages may have no background, so the bitmap is filled with white first.
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // A PdfRenderer allows only one open page at a time, so each page is closed before the
        // next one can be opened.
        page.close()
        val view = ImageView(context)
        view.setImageBitmap(bitmap)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // With a single page, position 0 is already the last page, so the listener fires as soon
        // as that page is shown.
        if (position == pageCount() - 1) listener?.checkAgreement()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun release() {
        renderer.close()
        descriptor.close()
    }
}
