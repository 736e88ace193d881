/*
 * Bundles formatted text, an extracted value, an integer affinity and a completion flag; toString
 * prints them under the name Result.
 */
package uz.myid.android.sdk

data class FormattedValueResult(
    val formattedText: CaretString,
    val extractedValue: String,
    val affinity: Int,
    val complete: Boolean
) {

    override fun toString(): String {
        return "Result(formattedText=$formattedText, extractedValue=$extractedValue, affinity=$affinity, complete=$complete)"
    }
}
