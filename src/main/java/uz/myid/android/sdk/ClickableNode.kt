/*
 * Handles clicks for a UI node. Its semantics offer a labeled click action only while onClick is
 * set. Its pointer input passes optional click, long-click, tap and press callbacks to a
 * tap-gesture block. The callbacks check enabled and the handler fields again each time they fire.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

class ClickableNode(
    interactionSource: ActionHandler3?,
    indicationFactory: IndicationFactory,
    enabled: Boolean,
    clickLabel: String?,
    role: NodeRole?,
    clickHandler: Function0<Unit>,
) : ClickableNodeBase(interactionSource, indicationFactory, enabled, clickLabel, role, clickHandler) {
    /**
     * Label given with the semantics click action; it may be null.
     */
    var label: String? = null
    var onClick: Function0<Unit>? = null
    var onLongClick: Function0<Unit>? = null

    override fun applySemantics(semantics: SemanticsReceiver) {
        if (this.onClick != null) {
            semantics.set(SemanticsActionKeys.labeledClick, LabeledAction(this.label, NodeClickCallback(this)))
        }
    }

    /**
     * The click and long-click callbacks are chosen once per call. A handler set later only takes
     * effect on the next call, but a handler that is cleared turns its callback into a no-op.
     */
    override suspend fun clickPointerInput(pointerScope: PointerScope) {
        val onLongClickCallback: ((PointerPosition) -> Unit)? =
            if (enabled && onLongClick != null) {
                { _: PointerPosition -> onLongClick?.invoke() }
            } else {
                null
            }

        val onClickCallback: ((PointerPosition) -> Unit)? =
            if (enabled && onClick != null) {
                { _: PointerPosition -> onClick?.invoke() }
            } else {
                null
            }

        // Press interactions are only reported when an interaction source is set
        val pressCallback: suspend (PressScope, PointerPosition) -> Unit = { scope, position ->
            if (enabled) {
                interactionSource?.let { source ->
                    coroutineScope(PressInteractionBlock(scope, position, source, this@ClickableNode))
                }
            }
        }

        // When enabled, a tap runs the constructor's clickHandler, which is separate from onClick.
        val tapCallback: (PointerPosition) -> Unit = { _: PointerPosition ->
            if (enabled) {
                clickHandler.invoke()
            }
        }

        coroutineScope(
            TapGestureBlock(pointerScope, null, onClickCallback, onLongClickCallback, tapCallback, pressCallback)
        )
    }
}
