package uz.myid.android.sdk

sealed class UiText {
    /**
     * Single variant for now; a when over UiText must handle any subtype added later.
     */
    data class Text(val text: TextContent) : UiText()
}

/** A plain text, such as the bank's message. */
data class TextContent(val text: String)
