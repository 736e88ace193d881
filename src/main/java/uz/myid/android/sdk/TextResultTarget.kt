package uz.myid.android.sdk

/**
 * What [StringResultHandler] hands a text result to (written from its use): the text, and two
 * further results that the handler leaves null.
 */
interface TextResultTarget {
    fun applyResult(text: String, second: Any?, third: Any?)
}
