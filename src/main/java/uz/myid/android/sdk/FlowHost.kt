/*
 * Bundles an editing engine with its settings and collaborators, and hands each state the engine's
 * processor produces to the onStateChanged callback.
 */
package uz.myid.android.sdk

class FlowHost(
    val engine: InputView2,
    val sessionStore: EditorHolder,
    val state: TextFieldValueHolder,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val config: PreparedSelectionState,
    val logger: OffsetMapper,
    val session: LimitedHistory?,
    val clock: KeyCombiner,
    val onStateChanged: (TextFieldValueHolder) -> Unit,
    val maxRetries: Int
) {
    val scheduler: KeyEventMapper = KeyEventMappers.platformDefault

    /**
     * The commands are copied with toMutableList before the insertion, so the caller's list is
     * left unchanged; an empty list still runs the finishing command.
     */
    fun rebuildState(extraCommands: List<Command>) {
        // The finishing command always runs before the given commands
        val newState = engine.processor.process(
            extraCommands.toMutableList().apply { add(0, FinishComposingTextCommand()) }
        )
        onStateChanged(newState)
    }
}
