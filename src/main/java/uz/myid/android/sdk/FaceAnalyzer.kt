package uz.myid.android.sdk

import android.graphics.Matrix
import android.util.Size
import android.widget.Toast
import com.google.mlkit.common.MlKitException
import uz.gallenex.retail.utils.camera.CameraXLivePreviewActivity

/**
 * Kamera kadrlarini tahlilchiga uzatuvchi sinf.
 * @param activity: Tahlil jarayoni bog'langan Activity instansiyasi.
 */
class FaceAnalyzer(private val activity: CameraXLivePreviewActivity) : androidx.camera.core.ImageAnalysis.Analyzer {

    /**
     * Only the first frame seen while analyzing is true clears the flag; later frames still reach
     * the analyzer below.
     */
    override fun analyze(image: androidx.camera.core.ImageProxy) {
        if (activity.analyzing) {
            // Kadrda tasvir bo'lishi shart.
            image.image!!
            // KADRNI TAHLIL QILISHDAN OLDIN DARHOL false holatiga o'tkazib, bloklaymiz.
            activity.analyzing = false
        }

        // Only MlKitException is caught; a null textAnalyzer throws NullPointerException out of
        // analyze.
        try {
            // Tahlilchining mavjudligini tekshiramiz.
            val textAnalyzer = activity.textAnalyzer!!
            textAnalyzer.processImageProxy(image, activity.graphicOverlay!!)

        } catch (e: MlKitException) {
            // Xatolik yuz bersa, xabarni Toast orqali ko'rsatamiz.
            Toast.makeText(
                activity.applicationContext,
                e.localizedMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // FrameAnalysis.FrameAnalyzer interfeysidagi qolgan metodlar.
    override fun getDefaultTargetResolution(): Size? {
        // Null leaves the resolution choice to the camera pipeline.
        return null
    }
    /**
     * Zero coordinate system and an ignored matrix mean frames are analyzed without any transform
     * applied.
     */
    override fun getTargetCoordinateSystem(): Int = 0
    override fun updateTransform(matrix: Matrix?) {}
}
