/*
 * Emits a sheet body as a three-argument callback taking a layout scope, a composer and change
 * flags. In order it emits an optional 12f top gap, a box weighted through the scope that holds
 * content, optional primary and secondary buttons built from title and subtitle, a 24f gap when a
 * container color is set, and an optional inset spacer. Values fixed at construction decide which
 * parts appear.
 */
package uz.myid.android.sdk

/**
 * A null title or subtitle leaves out that button; every other part depends only on the boolean
 * and color values.
 */
class ModalBottomSheetContent(
    val showDragHandle: Boolean,
    val modifier: androidx.compose.ui.d,
    val title: BaseUiModel?,
    val onTitleClick: () -> Unit,
    val subtitle: BaseUiModel?,
    val onSubtitleClick: () -> Unit,
    val containerColor: Long,
    val showBottomInset: Boolean,
    val content: (NodeComposer, Int) -> Unit,
) : BaseLambda(3), TripleArgCallback<ModifierFactory, NodeComposer?, Int, Unit> {
    /**
     * flags uses the same slot layout as the composables, with bits 0–2 describing modalScope;
     * composer is dereferenced with !!.
     */
    override fun call(modalScope: ModifierFactory, composer: NodeComposer?, flags: Int) {
        // modalScope is compared only when the caller supplied no bits for it: 4 if changed, 2 if
        // not.
        val bits = if ((flags and 0xE) == 0) {
            flags or if (composer!!.changedInstance(modalScope)) 4 else 2
        } else {
            flags
        }
        // The body runs unless the masked bits equal 0x12 and the composer can skip. With flags
        // 0x10 and an unchanged scope, bits become 0x12 and a skipping composer jumps to the group
        // end.
        if ((bits and 0x5B) != 0x12 || !composer!!.isSkipping()) {
            composer!!.startReplaceGroup(-250759478)
            // Without a drag handle, a 12f gap is added at the top.
            if (!showDragHandle) {
                ClickDebounce.spacer(
                    androidx.compose.foundation.layout.h.d(androidx.compose.ui.d.a.b, 12f), composer
                )
            }
            composer.endReplaceGroup()
            // modifier passes through h.c with 1.0F, then modalScope.weight with weight 1.0F and
            // fill false.
            val weighted = modalScope.weight(
                androidx.compose.foundation.layout.h.c(modifier, 1.0F),
                1.0F,
                false
            )
            val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(
                AlignmentSet.Defaults.topStart,
                false
            )
            // The node setup matches LocationSheet's: read key hash, locals and modifier, emit or
            // reuse the node, then apply them.
            val keyHash = composer.getCompoundKeyHash()
            val localMap = composer.getCompositionContext()
            val materialized = androidx.compose.ui.c.c(composer, weighted)
            val nodeFactory = ComposeNode.Defaults.nodeFactory
            // The node can only be emitted into the expected applier
            if (composer.getApplier() !is NodeApplier) {
                Actions.invalidApplier()
                throw NullPointerException()
            }
            composer.endGroup()
            if (composer.isInserting()) {
                composer.recordSideEffect(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(
                composer,
                boxPolicy,
                ComposeNode.Defaults.setMeasurePolicy
            )
            ComposeNodeSetter.set(
                composer,
                localMap,
                ComposeNode.Defaults.setLocalMap
            )
            val setKeyHash = ComposeNode.Defaults.setKeyHash
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                CompositeKeyHelper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeNodeSetter.set(
                composer,
                materialized,
                ComposeNode.Defaults.setModifier
            )
            // content is called with flags 0, only after the box's policy, locals and modifier are
            // set.
            content.invoke(composer, 0)
            composer.startRestartGroup()
            composer.startReplaceGroup(-250759217)
            // The title button copies title with the regular size and Primary colors; a press
            // calls onTitleClick.
            title?.let { title1 ->
                val fullWidth = androidx.compose.foundation.layout.h.c(
                    androidx.compose.ui.d.a.b,
                    1.0F
                )
                val padded = androidx.compose.foundation.layout.f.h(fullWidth, 16f, 12f, 16f, 0.0F, 8)
                val model = BaseUiModel.Copier.copy(
                    title1,
                    null,
                    ButtonSizes.Defaults.regular,
                    ButtonColors2.Primary.instance,
                    false,
                    243
                )
                ActionButtonsKt2.ModelActionButton(0, 0, composer, padded, onTitleClick, model)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-250758791)
            // The subtitle gets the same layout as the title but Secondary colors, and calls
            // onSubtitleClick.
            subtitle?.let { subtitle1 ->
                val fullWidth = androidx.compose.foundation.layout.h.c(
                    androidx.compose.ui.d.a.b,
                    1.0F
                )
                val padded = androidx.compose.foundation.layout.f.h(fullWidth, 16f, 12f, 16f, 0.0F, 8)
                val model = BaseUiModel.Copier.copy(
                    subtitle1,
                    null,
                    ButtonSizes.Defaults.regular,
                    ButtonColors2.Secondary.instance,
                    false,
                    243
                )
                ActionButtonsKt2.ModelActionButton(0, 0, composer, padded, onSubtitleClick, model)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-250758356)
            // The 24f gap appears only when containerColor differs from ColorUtils.unspecified.
            if (!ColorUtils.equalsColor(
                    containerColor, ColorUtils.unspecified
                )
            ) {
                ClickDebounce.spacer(
                    androidx.compose.foundation.layout.h.d(androidx.compose.ui.d.a.b, 24f),
                    composer
                )
            }
            composer.endReplaceGroup()
            // The spacer's size comes from the current holder's insets, limited to
            // InsetSides.instance.
            if (showBottomInset) {
                val holder = InsetsHolder.Provider.current(composer)
                val sides = InsetSides.instance
                val bars = holder.insets
                ClickDebounce.spacer(InsetsPaddingModifier(bars, sides), composer)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
