/*
 * Holds the collection state of the performance and crashlytics SDKs and a session sampling rate.
 * By default both SDKs are not installed and the rate is 1.0.
 */
package uz.myid.android.sdk

data class DataCollectionStatus constructor(
    val performance: SdkCollectionState = SdkCollectionState.COLLECTION_SDK_NOT_INSTALLED,
    val crashlytics: SdkCollectionState = SdkCollectionState.COLLECTION_SDK_NOT_INSTALLED,
    val sessionSamplingRate: Double = 1.0
)
