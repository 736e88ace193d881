package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * SDK boshlangich sozlamalari.
 * [Identification] Hujjat, qiyofa va liveness tekshiruvi bosqichlarini o'z ichiga oladi.
 * [VideoIdentification] Experimental video identification.
 * [FaceDetection] Faqat liveness tekshiruvini amalga oshiradi.
 */
@Keep
public enum class MyIdEntryType {
    /**
     * Declaration order gives each constant its ordinal; reordering changes those values.
     */
    Identification,
    /**
     * The marker is binary-retained, so it stays visible in compiled class files.
     */
    @MyIdExperimentalApi
    VideoIdentification,
    FaceDetection
}
