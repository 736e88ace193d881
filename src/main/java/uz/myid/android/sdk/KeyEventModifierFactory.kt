/*
 * Builds a Modifier that sends hardware key events of a text input to a key processor during
 * composition. A key input state and a key input cache are remembered once per call site, so they
 * survive recompositions. A new FlowHost processor is built on every call from the current
 * arguments. Its process method becomes the key listener.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent

internal class KeyEventModifierFactory(
    private val host: InputView2,
    private val router: EditorHolder,
    private val state: TextFieldValueHolder,
    private val isActive: Boolean,
    private val isFocused: Boolean,
    private val focusManager: OffsetMapper,
    private val keyHandler: LimitedHistory,
    private val onEvent: (TextFieldValueHolder) -> Unit,
    private val changedFlags: Int,
) : Lambda(
    arity = 3
), ContentFunction {
    override fun invoke(
        modifier: Modifier,
        du: Composer,
        p2: Int
    ): Modifier {
        du.startReplaceGroup(851809892)
        // On first composition the slot holds the Empty marker, so a new KeyInputState is stored
        // and later recompositions get the same instance back.
        var interactionSource = du.rememberedValue()
        if (interactionSource == Composer.EmptyHolder.Empty) {
            interactionSource = KeyInputState()
            du.updateValue(value = interactionSource)
        }
        interactionSource = interactionSource as KeyInputState
        // The cache uses the same pattern. Slots are read by position, so these rememberedValue
        // reads must keep the same order on every recomposition.
        var viewLayout = du.rememberedValue()
        if (viewLayout == Composer.EmptyHolder.Empty) {
            viewLayout = KeyInputCache()
            du.updateValue(value = viewLayout)
        }
        val callback = FlowHost(
            host = host,
            router = router,
            state = state,
            isActive = isActive,
            isFocused = isFocused,
            interactionSource = interactionSource,
            focusManager = focusManager,
            keyHandler = keyHandler,
            databaseDataSource = viewLayout as KeyInputCache,
            onEvent = onEvent,
            changedFlags = changedFlags,
        )
        val modifier2 = Modifier
        // changedInstance is called before rememberedValue on every pass, which keeps the slot
        // sequence stable whether or not the listener is replaced.
        val flag = du.changedInstance(value = callback)
        var keyListener = du.rememberedValue()
        // The key handler reference is remembered until the processor instance changes.
        if (flag || keyListener == Composer.EmptyHolder.Empty) {
            keyListener = callback::process
            du.updateValue(value = keyListener)
        }
        @Suppress("UNCHECKED_CAST")
        val modifier4 = androidx.compose.ui.input.key.a.a(modifier2, keyListener as (KeyEvent) -> Boolean)
        du.endReplaceableGroup()
        return modifier4
    }
}
