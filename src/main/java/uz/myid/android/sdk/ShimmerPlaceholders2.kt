/*
 * Composable loading skeleton: a vertically scrollable column whose children are spaced 16 apart.
 * It starts with one shimmer block, followed by four rows of two blocks each. Nodes are emitted by
 * hand through the composer, and each is created on insert or reused on recomposition. Its measure
 * policy, composition locals, key hash and modifier are then set in that order, before children
 * are emitted and its group is closed.
 */
@file:JvmName("ShimmerPlaceholders2")

package uz.myid.android.sdk

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.ui.Modifier
import androidx.compose.ui.c

fun ShimmerPlaceholders(composer: UiComposer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-768332158)
    // The body runs when the caller passes any changed bits or the composer is not skipping.
    // Otherwise skipToGroupEnd keeps the earlier output.
    if (changed != 0 || !composerImpl.isSkipping()) {
        val companion: Modifier = Modifier
        // The scroll state is remembered in this composer, so the scroll position survives
        // recomposition.
        val scrolled = Preconditions2.verticalScroll(companion, Preconditions2.rememberScrollState(composerImpl))
        val spacing = 16f
        val columnModifier = f.d(scrolled, spacing).then(h.c)
        val arrangement = AlignmentConstants.spacedBy(spacing)
        val alignment = LayoutAlignment.Alignments.VERTICAL_TOP
        val measurePolicy = ColumnMeasurePolicy.create(arrangement, alignment, composerImpl, 6)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.compositionContext
        val materialized = c.c(composerImpl, columnModifier)
        val factory = ComposeNode.ComposeNodeFactories.modifierCompanion
        val applier = composerImpl.applier
        // Node creation needs a NodeApplier, and any other applier is routed to invalidApplier
        // before a node is made.
        if (applier !is NodeApplier<*>) {
            NullChecks.invalidApplier()
        }
        composerImpl.endGroup()
        // A node is created only while inserting. On recomposition the existing node is kept, and
        // the setters below update it in place.
        if (composerImpl.isInserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.endReplaceGroup()
        }
        ComposeUpdater.set(composerImpl, measurePolicy, ComposeNode.ComposeNodeFactories.setLayoutLambda)
        ComposeUpdater.set(composerImpl, locals, ComposeNode.ComposeNodeFactories.setDrawLambda)
        val keyHashSetter = ComposeNode.ComposeNodeFactories.noopLambda
        // The key hash is rewritten only on insert or when it differs from the remembered value.
        if (composerImpl.isInserting || composerImpl.rememberedValue() != keyHash) {
            ComposeInsert.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        ComposeUpdater.set(composerImpl, materialized, ComposeNode.ComposeNodeFactories.setModifierLambda)
        // This block is the column's first child, emitted before the group that holds the rows.
        ShimmerBlocks.ShimmerPlaceholder(h.d(h.c(companion, 1.0f), 72f), null, 0f, composerImpl, 6, 6)
        composerImpl.startReplaceGroup(-611441196)
        val rows = ArrayList<Unit>(4)
        // four placeholder rows, each a small title block above a wide content block
        for (index in 0 until 4) {
            val rowPolicy = ColumnMeasurePolicy.create(AlignmentConstants.top, alignment, composerImpl, 0)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.compositionContext
            val rowModifier = c.c(composerImpl, companion)
            val rowFactory = ComposeNode.ComposeNodeFactories.modifierCompanion
            // Each row node repeats the applier check, using the applier read before the loop.
            if (applier !is NodeApplier<*>) {
                NullChecks.invalidApplier()
            }
            composerImpl.endGroup()
            if (composerImpl.isInserting) {
                composerImpl.createNode(rowFactory)
            } else {
                composerImpl.endReplaceGroup()
            }
            ComposeUpdater.set(composerImpl, rowPolicy, ComposeNode.ComposeNodeFactories.setLayoutLambda)
            ComposeUpdater.set(composerImpl, rowLocals, ComposeNode.ComposeNodeFactories.setDrawLambda)
            val rowKeyHashSetter = ComposeNode.ComposeNodeFactories.noopLambda
            if (composerImpl.isInserting || composerImpl.rememberedValue() != rowKeyHash) {
                ComposeInsert.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowKeyHashSetter)
            }
            ComposeUpdater.set(composerImpl, rowModifier, ComposeNode.ComposeNodeFactories.setModifierLambda)
            ShimmerBlocks.ShimmerPlaceholder(h.k(companion, 74f, 14f), null, 0f, composerImpl, 6, 6)
            ShimmerBlocks.ShimmerPlaceholder(h.d(h.c(f.h(companion, 0f, 8f, 0f, 0f, 13), 1.0f), 48f), null, 0f, composerImpl, 6, 6)
            // Closing each row node here makes the next iteration's row a sibling, not a child.
            composerImpl.endNodeGroup(true)
            rows.add(Unit)
        }
        // Closes the rows replace group, and then the column node itself.
        composerImpl.endNodeGroup(false)
        composerImpl.endNodeGroup(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When a restart scope is returned, its lambda reruns this function, passing changed or 1
    // through ChangedFlags.update.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.content = { restartComposer: UiComposer, _: Int ->
            ShimmerPlaceholders(restartComposer, ChangedFlags.update(changed or 1))
        }
    }
}
