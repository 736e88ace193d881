/*
 * A command that clears the editor by replacing the buffer's whole range with an empty string.
 */
package uz.myid.android.sdk

class DeleteAllCommand : Command {

    override fun execute(editor: EditorImpl) {

        val startIndex = 0
        val endIndex = editor.buffer.length()
        editor.replace(startIndex, endIndex, "")
    }

    /**
     * The class has no state, so any two instances are equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean = other is DeleteAllCommand

    override fun hashCode(): Int = DeleteAllCommand::class.hashCode()

    override fun toString(): String = "DeleteAllCommand()"

}
