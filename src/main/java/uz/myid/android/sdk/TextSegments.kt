/*
 * Emits one layout node per styled-text range and hands each range's slice of the text to that
 * range's composable callback. SegmentsMeasurePolicy stacks every child at the origin inside a box
 * as large as the maximum constraints. The function records which of its two inputs changed, skips
 * when neither did, and registers itself for restart. defaultPair is an empty pair of placeholder
 * and content range lists.
 */
package uz.myid.android.sdk

import kotlin.Pair

object TextSegments {
    @JvmField
    val defaultPair: Pair<List<StyledText.Range<TextPlaceholder>>, List<StyledText.Range<TripleArgCallback<String, UiComposer, Int, Unit>>>> =
        Pair(emptyList(), emptyList())

    @JvmStatic
    fun TextSegmentsContent(
        text: StyledText,
        contents: List<StyledText.Range<TripleArgCallback<String, UiComposer, Int, Unit>>>,
        composer: UiComposer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(-1794596951)
        // Record which parameters changed since the previous composition.
        var dirty = if (changed and 6 == 0) {
            (if (restartComposer.changedInstance(text)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits under mask 0x30 describe contents the same way: 32 means changed and 16 means
        // unchanged.
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (restartComposer.changed(contents)) 32 else 16)
        }
        // Example: with changed = 0 and both inputs unchanged, dirty = 2 | 16 = 18 and 18 & 0x13 =
        // 18, so the body is skipped. If text changed, dirty = 20 and 20 & 0x13 = 16, so the body
        // runs.
        if (dirty and 0x13 == 18 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            // An indexed loop over contents emits one node per range. An empty list emits no
            // nodes.
            val size = contents.size
            var i = 0
            while (i < size) {
                val content2 = contents[i]
                val content = content2.item
                val measurePolicy = SegmentsMeasurePolicy
                val modifier = androidx.compose.ui.d.a.b
                val compositeKeyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap()
                val materializedModifier = androidx.compose.ui.c.c(restartComposer, modifier)
                val constructor = UiNode.constructor
                // Nodes can only be emitted through a NodeApplier. Any other applier is reported
                // through invalidApplier.
                if (restartComposer.applier !is NodeApplier) {
                    ApplierChecks.invalidApplier()
                }
                // On first insertion a new UiNode is created; on later passes the node from the
                // previous composition is reused.
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                ComposeNodeSetter.set(restartComposer, measurePolicy, UiNode.setMeasurePolicy)
                ComposeNodeSetter.set(restartComposer, localMap, UiNode.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNode.setCompositeKeyHash
                // The key hash is written only when the node is new or the remembered value no
                // longer matches.
                if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
                    CompositeKeyHashes.update(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
                }
                ComposeNodeSetter.set(restartComposer, materializedModifier, UiNode.setModifier)
                // Cuts the range's start to end span out of the styled text, so each callback sees
                // only its own segment.
                val subSequence = text.subSequence(content2.start, content2.end)
                // Calls the callback with the plain text of the slice and 0 as its changed flags.
                content.invoke(subSequence.text, restartComposer, 0)
                // Closes the node opened at the top of this iteration. Without it, the next
                // range's node would nest inside this one.
                restartComposer.end(true)
                i++
            }
        }
        val endRestartGroup = restartComposer.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart block reruns with the same text and contents on a fresh composer.
            endRestartGroup.block = { innerComposer: UiComposer, _: Int ->
                TextSegmentsContent(text, contents, innerComposer, ChangedFlags.update(changed or 1))
            }
        }
    }

    object SegmentsMeasurePolicy : LayoutMeasurePolicy {
        /**
         * Measures each child with the incoming constraints unchanged. The layout takes the
         * maximum width and height those constraints allow.
         */
        override fun measure(scope: MeasureHost, measurables: List<LayoutMeasurable>, constraints: Long): MeasureOutcome {
            val placeables = ArrayList<LayoutPlaceable>(measurables.size)
            val size = measurables.size
            var i = 0
            while (i < size) {
                placeables.add(measurables[i].measure(constraints))
                i++
            }
            return MeasureResults.layout(
                scope,
                PackedConstraints.maxWidth(constraints),
                PackedConstraints.maxHeight(constraints)
            ) { placementScope: LayoutPlaceable.PlacementScope ->
                val count = placeables.size
                var index = 0
                while (index < count) {
                    // Every child is placed at (0, 0), so children overlap, with later ranges
                    // drawn over earlier ones.
                    LayoutPlaceable.PlacementScope.place(placementScope, placeables[index], 0, 0)
                    index++
                }
            }
        }
    }
}
