package uz.myid.android.sdk

/**
 * Holds the text that is applied to a message.
 */
interface DataHolder {
    val text: String?
}
