package uz.myid.android.sdk

/**
 * Whether an SDK that collects data is installed and collecting.
 */
enum class SdkCollectionState {
    COLLECTION_SDK_NOT_INSTALLED,
}
