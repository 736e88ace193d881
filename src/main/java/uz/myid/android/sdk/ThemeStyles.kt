/*
 * Holds one shared TextStyle, built once from TextStyle.a with a LineHeightStyle.
 */
package uz.myid.android.sdk

object ThemeStyles {
    val defaultStyle: TextStyle = TextStyle.a(
        15204351,
        0L,
        TextDefaults.platformStyle,
        TextStyle.d,
        LineHeightStyle(LineHeightStyle.a.a, 0),
    )
}
