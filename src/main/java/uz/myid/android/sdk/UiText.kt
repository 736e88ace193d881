package uz.myid.android.sdk

sealed class UiText {
    /**
     * Single variant for now; a when over UiText must handle any subtype added later.
     */
    data class Text(val text: TextContent) : UiText()

    /** A string resource with its format arguments. */
    data class Res(val res: Int, val args: List<Any> = emptyList()) : UiText()

    companion object {
        operator fun invoke(res: Int, vararg args: Any): UiText = Res(res, args.toList())

        operator fun invoke(text: String): UiText = Text(TextContent(text))

        /** A string resource with its format arguments (the name the Compose screens use). */
        fun Resource(res: Int, vararg args: Any): UiText = Res(res, args.toList())

        /** A plain text, such as a service's error message. */
        fun PlainText(text: String): UiText = Text(TextContent(text))

        /** A text from the bank (the P2P code check's names). */
        fun DynamicString(text: String): UiText = Text(TextContent(text))

        /** A string resource with its format arguments as a list. */
        fun StringResource(res: Int, args: List<Any>): UiText = Res(res, args)
    }
}

/** A plain text, such as the bank's message. */
data class TextContent(val text: String)
