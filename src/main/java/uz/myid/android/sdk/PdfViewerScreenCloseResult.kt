/*
 * A single close result for the PDF viewer screen. Equality is by type alone, the hash is fixed
 * and the text is its name.
 */
package uz.myid.android.sdk

object PdfViewerScreenCloseResult : ScreenResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PdfViewerScreenCloseResult) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 447352592

    override fun toString(): String = "PdfViewerScreenCloseResult"
}
