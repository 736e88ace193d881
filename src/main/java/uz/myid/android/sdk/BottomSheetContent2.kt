/*
 * Composes a modal bottom sheet inside a layout target. It first draws a scrim tied to the sheet's
 * target state, then a surface. The surface's modifier chain adds size and alignment, a pane-title
 * semantics label, fling handling and vertical dragging bound to the sheet's anchor state. Values
 * that depend on the title, the sheet state or the offset callback are cached in the composer and
 * rebuilt only when their key changes. The sheet body comes through SheetContentLambda, which
 * receives content, sheetState, onDismiss, insets and overlayContent.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import coil.Coil
import kotlinx.coroutines.CoroutineScope
import uz.anormobile.retail.R

/**
 * Modal bottom sheet body: scrim, dragging and nested scrolling of the sheet, and its surface.
 */
class BottomSheetContent2(
    val backgroundColor: Long,
    val onDismiss: () -> Unit,
    val sheetState: Cancellable,
    val modifier: Modifier,
    val padding: Float,
    val onOffsetChanged: (Float) -> Unit,
    val shape: Factory,
    val contentColor: Long,
    val borderColor: Long,
    val elevation: Float,
    val content: (Composer, Int) -> Unit,
    val insets: CoroutineScope,
    val overlayContent: TripleArgCallback<ModifierFactory, Composer, Int, Unit>
) : Lambda(
    arity = 3
), TripleArgCallback<ComposeTarget, Composer, Int, Unit> {

    override fun invoke(
        toString: ComposeTarget,
        repeat: Composer,
        bounds: Int
    ) {
        val composeTarget = toString
        val persistentCompositionLocalMap = repeat
        val i = bounds
        var i2 = i
        // When the low bits of bounds carry no change state, the composer is asked whether
        // composeTarget changed; this sets 4 if it changed and 2 if it did not.
        if ((i and 6) == 0) {
            i2 = i or if (persistentCompositionLocalMap.changedObject(composeTarget)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer is skipping.
        // For example, bounds 16 with an unchanged target gives 18, while bounds 0 gives 2 or 4
        // and always runs the body.
        if ((i2 and 19) != 18 || !persistentCompositionLocalMap.skipping) {
            // The maximum height of the incoming constraints is the value handed to
            // SheetAnchorsUpdater further down.
            val density = ConstraintsHelpers.maxHeight(composeTarget.constraints)
            val sheetContent = sheetState
            ModalSheetScrim.Scrim(
                backgroundColor,
                onDismiss,
                sheetContent.anchorState.targetValueState.value != SheetState.Hidden,
                persistentCompositionLocalMap,
                0
            )
            val sheetTitle = Coil.getString(
                R.string.m3c_bottom_sheet_pane_title,
                persistentCompositionLocalMap
            )
            val align1 = composeTarget.align(
                androidx.compose.foundation.layout.h.c(
                    androidx.compose.foundation.layout.h.o(modifier, padding),
                    1.0f
                ),
                BoxAlignment.sheetAlignment
            )
            persistentCompositionLocalMap.sourceInformation(-1482644208)
            val changedA = persistentCompositionLocalMap.changedObject(sheetTitle)
            var rememberValue = persistentCompositionLocalMap.rememberedValue()
            // rememberedValue takes no key, so these cached blocks must run on every pass and in
            // the same order. A new setter is built only when the title changed or the slot still
            // holds Composer.Empty.
            if (changedA || rememberValue == Composer.Empty) {
                rememberValue = StringAttributeSetter(sheetTitle)
                persistentCompositionLocalMap.updateValue(rememberValue)
            }
            persistentCompositionLocalMap.endNode()
            val semantics = SemanticsModifiers.appendSemantics(
                align1,
                mergeDescendants = false,
                properties = rememberValue as StringAttributeSetter
            )
            persistentCompositionLocalMap.sourceInformation(-1482644143)
            val changedC2 = persistentCompositionLocalMap.changedObject(sheetContent)
            var rememberValue2 = persistentCompositionLocalMap.rememberedValue()
            // DateUtils2 is rebuilt only when the sheet state instance changes.
            if (changedC2 || rememberValue2 == Composer.Empty) {
                rememberValue2 = DateUtils2(sheetContent)
                persistentCompositionLocalMap.updateValue(rememberValue2)
            }
            persistentCompositionLocalMap.endNode()
            val draggable1 = androidx.compose.foundation.layout.e.a(semantics, rememberValue2 as DateUtils2)
            persistentCompositionLocalMap.sourceInformation(-1482643839)
            val changedC = persistentCompositionLocalMap.changedObject(sheetContent)
            var rememberValue3 = persistentCompositionLocalMap.rememberedValue()
            if (changedC || rememberValue3 == Composer.Empty) {
                val orientation = Orientation2.Vertical
                var defaultMotionDurationScale = SheetConstants.scale
                // The fling connection works on the vertical axis and reports offsets through
                // onOffsetChanged. It is keyed on the sheet state alone, so a new onOffsetChanged
                // by itself does not rebuild it.
                rememberValue3 = FlingScrollConnection(
                    orientation,
                    sheetContent,
                    onOffsetChanged
                )
                persistentCompositionLocalMap.updateValue(rememberValue3)
            }
            val flingScrollConnection = rememberValue3 as ScrollConnection
            persistentCompositionLocalMap.endNode()
            val container = androidx.compose.ui.input.nestedscroll.a.a(
                draggable1,
                flingScrollConnection,
                null
            )
            val sheet = sheetContent.anchorState
            val draggableState = sheet.draggableState
            val orientation2 = Orientation2.Vertical
            // The drag direction is reversed while the sheet is visible.
            val reverseDirection = sheetContent.isVisible()
            // Dragging is enabled only while the anchor state has a non-null animation target.
            val enabled = sheet.animationTarget.value != null
            persistentCompositionLocalMap.sourceInformation(-1482643097)
            val changedD = persistentCompositionLocalMap.changedObject(onOffsetChanged)
            var rememberValue4 = persistentCompositionLocalMap.rememberedValue()
            // The drag-stopped handler is keyed on onOffsetChanged alone.
            if (changedD || rememberValue4 == Composer.Empty) {
                rememberValue4 = DragStoppedHandler(null, onOffsetChanged)
                persistentCompositionLocalMap.updateValue(rememberValue4)
            }
            persistentCompositionLocalMap.endNode()
            val layout = androidx.compose.ui.layout.c.b(
                DraggableModifiers.draggable(
                    container,
                    draggableState,
                    orientation2,
                    reverseDirection,
                    null,
                    enabled,
                    rememberValue4 as DragStoppedHandler,
                    false,
                    168
                ),
                SheetAnchorsUpdater(sheetContent, density)
            )
            // The surface receives the shape, colours and elevation unchanged, and its content
            // lambda is registered with the composer under a fixed key.
            SheetSurface.Surface(
                layout,
                shape,
                contentColor,
                borderColor,
                elevation,
                ComposableLambdas.composableLambda(
                    persistentCompositionLocalMap,
                    1096570852,
                    SheetContentLambda(
                        content,
                        sheetState,
                        onDismiss,
                        insets,
                        overlayContent,
                    )
                ),
                persistentCompositionLocalMap,
                12582912,
                96
            )
        } else {
            // When nothing changed, the whole group is skipped and its earlier output is kept.
            persistentCompositionLocalMap.skipToGroupEnd()
        }
    }
}
