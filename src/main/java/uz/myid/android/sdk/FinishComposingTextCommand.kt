/*
 * Edit command that ends any active composition by setting both composition bounds to -1; all
 * instances compare equal and share one hash.
 */
package uz.myid.android.sdk

class FinishComposingTextCommand : Command {
    override fun clearComposition(editingBuffer: TextEditingBuffer) {
        editingBuffer.compositionStart = -1
        editingBuffer.compositionEnd = -1
    }

    override fun equals(other: Any?) = other is FinishComposingTextCommand

    override fun hashCode() = FinishComposingTextCommand::class.hashCode()

    override fun toString() = "FinishComposingTextCommand()"
}
