/*
 * Text context-menu actions, each titled with the platform's own string resource; id also serves
 * as order, from Copy 0 to SelectAll 3.
 */
package uz.myid.android.sdk

enum class TextContextAction(val id: Int) {

    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    val titleResource: Int
        get() = when (this) {
            Copy -> android.R.string.copy
            Paste -> android.R.string.paste
            Cut -> android.R.string.cut
            SelectAll -> android.R.string.selectAll
        }

    val order = id
}
