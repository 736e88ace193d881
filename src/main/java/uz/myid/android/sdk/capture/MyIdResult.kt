package uz.myid.android.sdk.capture

import android.graphics.Bitmap
import androidx.annotation.Keep
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.capture.model.MyIdGraphicFieldType

/**
 * Yaratilgan javob modeli takeMyIdResult funksiyasi parametridagi listenerga success holatida uzatiladi.
 * @property [comparison] Similarity index.
 */
@Keep
public data class MyIdResult(public val code: String, public val comparison: Double) {

    /**
     * Returns the stored image for the given graphic field type.
     */

    public fun getGraphicFieldImageByType(type: MyIdGraphicFieldType): Bitmap? {
        // The when has no else branch, so adding a MyIdGraphicFieldType value fails to compile
        // here until it is mapped.
        return when (type) {
            MyIdGraphicFieldType.FacePortrait -> ResultHolder.facePortrait
        }
    }
}
