package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Graphic document field type.
 */
@Keep
public enum class MyIdGraphicFieldType {
    /**
     * Every value needs a branch in MyIdResult.getGraphicFieldImageByType.
     */
    FacePortrait
}
