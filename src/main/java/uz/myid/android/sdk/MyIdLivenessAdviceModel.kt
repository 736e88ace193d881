/*
 * A title plus up to three advice texts and icons; only the first text and icon are required.
 */
package uz.myid.android.sdk

data class MyIdLivenessAdviceModel(
    val title: String,
    val msgAdviceFirst: String,
    val msgAdviceSecond: String = "",
    val msgAdviceThird: String = "",
    val iconAdviceFirst: Int,
    val iconAdviceSecond: Int = 0,
    val iconAdviceThird: Int = 0
)
