/*
 * Replaces a text field's content with the given annotated text and always returns true. With an
 * input session, it runs a clear and an insert command through the edit processor, then passes the
 * result to both the session and onValueChange. Without a session, it only notifies onValueChange
 * with a value built from the plain text.
 */
package uz.myid.android.sdk

class PersistLambda(
    private val owner: InputView2,
    private val scope: TextFieldScope
) : (AnnotatedText) -> Boolean {

    override fun invoke(p1: AnnotatedText): Boolean {
        val input = owner.inputSession
        val callback = owner.onValueChange
        if (input != null) {
            val editCommands = ListUtils.listOf(
                ClearTextCommand(),
                InsertTextCommand(p1, 1)
            )
            val value = owner.editProcessor.apply(editCommands)
            input.updateState(null, value)
            callback.invoke(value)
        }

        input ?: run {
            val text = p1.text
            val length = text.length
            val value = TextFieldValueHolder(
                text,
                Analytics.textRange(length, length)
            )
            callback.invoke(value)
        }
        return true
    }
}
