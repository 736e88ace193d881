/*
 * Composable content section that draws a column on the theme's surface colour and corner shape.
 * The column holds a row with an optional title and close button, then a box for the caller's
 * content, then optional full-width primary and secondary buttons. Every node follows the same
 * order: check the applier, emit or reuse the node, set the layout policy, set the composition
 * locals, set the key hash, set the modifier, emit the children, then endNode. The endNode calls
 * pair up as follows: the row's at the close button, the box's after content, and the column's
 * after the buttons.
 */
package uz.myid.android.sdk

class ContentSection(
    val modifier: androidx.compose.ui.d,
    val title: Any?,
    val primaryButton: BaseUiModel?,
    val onPrimaryClick: () -> Unit,
    val secondaryButton: BaseUiModel?,
    val onSecondaryClick: () -> Unit,
    val showClose: Boolean,
    val onClose: () -> Unit,
    val content: (UiComposer, Int) -> Unit,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The body runs unless the bits of changed masked by 11 equal 2 while the composer can
        // skip. For example, changed=2 gives 2 and 11 = 2, so a skipping composer jumps to the
        // group end. changed=0 gives 0, so the body always runs.
        if ((changed and 11) != 2 || !composer.isSkipping) {
            // 280 is given, together with the caller's modifier and the flag 14, to the first
            // layout helper. Only after that come the surface colour and corner shape from the
            // composition.
            val minWidth = 280.0F
            val background = androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.h.m(modifier, minWidth, 0.0F, 0.0F, 0.0F, 14),
                AppUtils2.getLifecycleOwner(composer).surfaceColor(),
                AppUtils2.getNavigator(composer).cornerShape,
            )
            // The same 24 is used again later as the bottom value for the content box.
            val padding = 24.0F
            val padded = androidx.compose.foundation.layout.f.d(background, padding)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.VERTICAL_TOP, composer, 0)
            val columnKey = composer.compoundKeyHash
            val columnLocals = composer.compositionScope
            val columnModifier = androidx.compose.ui.c.c(composer, padded)
            val nodeFactory = ComposeNode.Factories.modifierCompanion
            // Each of the three nodes is emitted only when the applier is a NodeApplier. Otherwise
            // Actions.invalidApplier is called and a NullPointerException is thrown, so the rest
            // of the layout lives in the nested else blocks.
            if (composer.applier !is NodeApplier) {
                Actions.invalidApplier()
                throw NullPointerException()
            } else {
                composer.endGroup()
                // When inserting, the node factory is recorded to create a new node. When
                // recomposing, the existing node is reused instead.
                if (composer.isInserting()) {
                    composer.recordSideEffect(nodeFactory)
                } else {
                    composer.endReplaceGroup()
                }

                val setPolicy = ComposeNode.Factories.setLayoutLambda
                ComposeNodeSetter.set(composer, columnPolicy, setPolicy)
                val setLocals = ComposeNode.Factories.setDrawLambda
                ComposeNodeSetter.set(composer, columnLocals, setLocals)
                val setKeyHash = ComposeNode.Factories.noopLambda
                // The key hash is written only on first insertion or when the remembered value
                // differs from compoundKeyHash. This avoids an update on every recomposition.
                if (composer.isInserting() || composer.rememberedValue() != columnKey) {
                    DepsResolver.update(columnKey, composer, columnKey, setKeyHash)
                }

                val setModifier = ComposeNode.Factories.setModifierLambda
                ComposeNodeSetter.set(composer, columnModifier, setModifier)
                val base = androidx.compose.ui.d.a.b
                val rowFill = androidx.compose.foundation.layout.h.c(base, 1.0F)
                val titleValue = title
                // With a title, the row spreads the title and the close button apart. Without a
                // title, it pushes the close button to the end.
                val rowPolicy = RowPolicies.rowPolicy(
                    if (titleValue != null) Arrangements.spaceBetween else Arrangements.end,
                    Alignments.HORIZONTAL_START,
                    composer,
                    0,
                )
                val rowKey = composer.compoundKeyHash
                val rowLocals = composer.compositionScope
                val rowModifier = androidx.compose.ui.c.c(composer, rowFill)
                if (composer.applier !is NodeApplier) {
                    Actions.invalidApplier()
                    throw NullPointerException()
                } else {
                    composer.endGroup()
                    if (composer.isInserting()) {
                        composer.recordSideEffect(nodeFactory)
                    } else {
                        composer.endReplaceGroup()
                    }

                    ComposeNodeSetter.set(composer, rowPolicy, setPolicy)
                    ComposeNodeSetter.set(composer, rowLocals, setLocals)
                    if (composer.isInserting() || composer.rememberedValue() != rowKey) {
                        DepsResolver.update(rowKey, composer, rowKey, setKeyHash)
                    }

                    ComposeNodeSetter.set(composer, rowModifier, setModifier)
                    // The title sits in its own replace group, and the close button sits in
                    // another at 212. Showing or hiding one of them therefore affects only its
                    // group.
                    composer.startReplaceGroup(-1444432942)
                    val contentTop: Float
                    if (titleValue != null) {
                        ModelTextKt.StyledText(
                            titleValue,
                            base,
                            AppUtils2.getDefaults(composer).headerStyle,
                            AppUtils2.getLifecycleOwner(composer).textColor(),
                            0L,
                            null,
                            null,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            4080,
                        )
                    }

                    composer.endReplaceableGroup()
                    composer.startReplaceGroup(2141050627)
                    // The close button is drawn only when showClose is true, and it calls onClose
                    // when tapped.
                    if (showClose) {
                        DialogCloseButton.show(
                            0,
                            1,
                            composer,
                            null as androidx.compose.ui.d?,
                            onClose
                        )
                    }

                    composer.endReplaceableGroup()
                    // Closes the row node, so the content box that follows becomes a sibling of
                    // the row inside the column.
                    composer.endNode()
                    // The content is placed 16 below the row only when a title exists. With just
                    // the close button, or with an empty row, the value is 0.
                    if (titleValue != null) {
                        contentTop = 16.0F
                    } else {
                        contentTop = 0.0F
                    }

                    // contentTop and the 24 padding go in the second and fourth float slots of
                    // this helper, with the flag 5.
                    val contentPadding = androidx.compose.foundation.layout.f.h(base, 0.0F, contentTop, 0.0F, padding, 5)
                    val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.compositionScope
                    val boxModifier = androidx.compose.ui.c.c(composer, contentPadding)
                    if (composer.applier !is NodeApplier) {
                        Actions.invalidApplier()
                        throw NullPointerException()
                    } else {
                        composer.endGroup()
                        if (composer.isInserting()) {
                            composer.recordSideEffect(nodeFactory)
                        } else {
                            composer.endReplaceGroup()
                        }

                        ComposeNodeSetter.set(composer, boxPolicy, setPolicy)
                        ComposeNodeSetter.set(composer, boxLocals, setLocals)
                        if (composer.isInserting() || composer.rememberedValue() != boxKey) {
                            DepsResolver.update(boxKey, composer, boxKey, setKeyHash)
                        }

                        ComposeNodeSetter.set(composer, boxModifier, setModifier)
                        val contentChanged = 0
                        // The caller's content is composed inside the box with a changed value of
                        // 0, so it gets no skip hints from this section.
                        content.invoke(composer, contentChanged)
                        composer.endNode()
                        composer.startReplaceGroup(2141050992)
                        // The primary button is full width and drawn from a copy of primaryButton
                        // restyled with MediumSize and PrimaryStyle. Tapping it calls
                        // onPrimaryClick.
                        if (primaryButton != null) {
                            val primaryModifier = androidx.compose.foundation.layout.h.c(base, 1.0F)

                            ButtonMaker.ModelActionButton(
                                48,
                                0,
                                composer,
                                primaryModifier,
                                onPrimaryClick,
                                BaseUiModel.Companion.copy(primaryButton, null, ButtonStyles.MediumSize, ButtonStyle.PrimaryStyle, false, 243)
                            )
                        }

                        composer.endReplaceableGroup()
                        composer.startReplaceGroup(1963496007)
                        // The secondary button gets SecondaryStyle. The 8 it passes sits in the
                        // same second slot that contentTop uses above.
                        if (secondaryButton != null) {
                            val secondaryModifier = androidx.compose.foundation.layout.f.h(
                                androidx.compose.foundation.layout.h.c(base, 1.0F),
                                0.0F,
                                8.0F,
                                0.0F,
                                0.0F,
                                13,
                            )
                            ButtonMaker.ModelActionButton(
                                48,
                                0,
                                composer,
                                secondaryModifier,
                                onSecondaryClick,
                                BaseUiModel.Companion.copy(secondaryButton, null, ButtonStyles.MediumSize,
                                    ButtonStyle.SecondaryStyle, false, 243)
                            )
                        }

                        composer.endReplaceableGroup()
                        // Closes the column node that was opened at the top of this method.
                        composer.endNode()
                    }
                }
            }
        } else {
            // Reuses the output of the previous composition without running any of the layout
            // code.
            composer.skipToGroupEnd()
        }
    }
}
