/*
 * Composables that lay out a list of step items in a row or in a column. Steps is the entry point:
 * it computes dirty bits and skips when both arguments are reported unchanged. Otherwise it
 * dispatches on orientation to StepsRow or StepsColumn. Those two repeat the same pattern: compute
 * dirty bits, create or reuse a layout node, set its policy, locals, key hash and modifier, and
 * emit one StepSection per item. Each function registers a restart lambda that reruns it with the
 * same arguments.
 */
@file:JvmName("StepsComposables")

package uz.myid.android.sdk

import androidx.compose.foundation.layout.h
import androidx.compose.ui.Modifier
import androidx.compose.ui.c

/**
 * Places the steps side by side in one row node. After bit 0, changed carries three bits per
 * parameter: mask 0xe for steps and 0x70 for modifier. In defaultBits, bit 0 marks steps defaulted
 * and bit 1 marks modifier defaulted.
 */
fun StepsRow(steps: StepItemModelList, modifier: Modifier, composer: UiComposer, changed: Int, defaultBits: Int) {
    var currentModifier = modifier
    val composerImpl = composer.startRestartGroup(1533301564)
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changedObject(steps)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefaulted = defaultBits and 2
    if (modifierDefaulted != 0) {
        // A defaulted modifier ors in 0x30, which sets bit 4 that the skip test needs.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(currentModifier)) 32 else 16)
    }
    // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the result is 18 only with bits 1 and 4 set.
    // Unchanged steps (2) plus an unchanged modifier (16) give 18 and may skip. A changed steps
    // value (4) leaves bit 1 clear, so the body runs.
    if ((dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val companion: Modifier = Modifier
        // The default Modifier is applied only after the skip test, and the restart lambda
        // captures the resolved value.
        if (modifierDefaulted != 0) {
            currentModifier = companion
        }
        val measurePolicy = RowMeasurePolicy.create(AlignmentConstants.start, LayoutAlignment.Alignments.HORIZONTAL_START, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.compositionContext
        val materialized = c.c(composerImpl, currentModifier)
        val factory = ComposeNode.ComposeNodeFactories.modifierCompanion
        if (composerImpl.applier !is NodeApplier<*>) {
            NullChecks.invalidApplier()
        }
        composerImpl.endGroup()
        // A node is created only while inserting, and otherwise the existing node is updated by
        // the setters below.
        if (composerImpl.isInserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.endReplaceGroup()
        }
        ComposeUpdater.set(composerImpl, measurePolicy, ComposeNode.ComposeNodeFactories.setLayoutLambda)
        ComposeUpdater.set(composerImpl, locals, ComposeNode.ComposeNodeFactories.setDrawLambda)
        val keyHashSetter = ComposeNode.ComposeNodeFactories.noopLambda
        if (composerImpl.isInserting || composerImpl.rememberedValue() != keyHash) {
            ComposeInsert.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        ComposeUpdater.set(composerImpl, materialized, ComposeNode.ComposeNodeFactories.setModifierLambda)
        composerImpl.startReplaceGroup(-1466559621)
        for (step in steps.value) {
            // Every step gets the same weight of 1.0f, built on the plain companion; the caller's
            // modifier stays on the row itself.
            StepSections.StepSection(step, RowScopeModifiers.weight(companion, 1.0f), null, composerImpl, 0, 4)
        }
        // Closes the items replace group, and then the row node.
        composerImpl.endNodeGroup(false)
        composerImpl.endNodeGroup(true)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.content = { restartComposer: UiComposer, _: Int ->
            StepsRow(steps, finalModifier, restartComposer, ChangedFlags.update(changed or 1), defaultBits)
        }
    }
}

/**
 * Chooses the layout by steps.orientation. Its dirty-bit and skip logic match StepsRow and
 * StepsColumn, so flags mean the same in all three.
 */
fun Steps(steps: StepItemModelList, modifier: Modifier, composer: UiComposer, changed: Int, defaultBits: Int) {
    var currentModifier = modifier
    val composerImpl = composer.startRestartGroup(-827032968)
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changedObject(steps)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefaulted = defaultBits and 2
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(currentModifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier
        }
        // Each orientation has its own replace-group key, so switching orientation replaces the
        // earlier layout rather than updating it.
        when (steps.orientation) {
            StepsOrientation.HORIZONTAL -> {
                composerImpl.startReplaceGroup(-808488133)
                // Forwards only the steps and modifier bits, dropping bit 0. defaultBits is 0
                // because the modifier is already resolved.
                StepsRow(steps, currentModifier, composerImpl, (dirty and 0x70) or (dirty and 0xe), 0)
                composerImpl.endNodeGroup(false)
            }
            StepsOrientation.VERTICAL -> {
                composerImpl.startReplaceGroup(-808488040)
                StepsColumn(steps, currentModifier, composerImpl, (dirty and 0x70) or (dirty and 0xe), 0)
                composerImpl.endNodeGroup(false)
            }
            else -> {
                composerImpl.startReplaceGroup(-808487983)
                composerImpl.endNodeGroup(false)
            }
        }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.content = { restartComposer: UiComposer, _: Int ->
            Steps(steps, finalModifier, restartComposer, ChangedFlags.update(changed or 1), defaultBits)
        }
    }
}

/**
 * Stacks the steps in one column node. It differs from StepsRow only in its measure policy and the
 * modifier given to each item.
 */
fun StepsColumn(steps: StepItemModelList, modifier: Modifier, composer: UiComposer, changed: Int, defaultBits: Int) {
    var currentModifier = modifier
    val composerImpl = composer.startRestartGroup(-1201037554)
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changedObject(steps)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefaulted = defaultBits and 2
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(currentModifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val companion: Modifier = Modifier
        if (modifierDefaulted != 0) {
            currentModifier = companion
        }
        val measurePolicy = ColumnMeasurePolicy.create(AlignmentConstants.top, LayoutAlignment.Alignments.VERTICAL_TOP, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.compositionContext
        val materialized = c.c(composerImpl, currentModifier)
        val factory = ComposeNode.ComposeNodeFactories.modifierCompanion
        if (composerImpl.applier !is NodeApplier<*>) {
            NullChecks.invalidApplier()
        }
        composerImpl.endGroup()
        if (composerImpl.isInserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.endReplaceGroup()
        }
        ComposeUpdater.set(composerImpl, measurePolicy, ComposeNode.ComposeNodeFactories.setLayoutLambda)
        ComposeUpdater.set(composerImpl, locals, ComposeNode.ComposeNodeFactories.setDrawLambda)
        val keyHashSetter = ComposeNode.ComposeNodeFactories.noopLambda
        if (composerImpl.isInserting || composerImpl.rememberedValue() != keyHash) {
            ComposeInsert.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        ComposeUpdater.set(composerImpl, materialized, ComposeNode.ComposeNodeFactories.setModifierLambda)
        composerImpl.startReplaceGroup(-1793435063)
        // Sections are emitted in list order, and an empty list yields an empty column.
        for (step in steps.value) {
            StepSections.StepSection(step, h.p(companion), null, composerImpl, 48, 4)
        }
        composerImpl.endNodeGroup(false)
        composerImpl.endNodeGroup(true)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.content = { restartComposer: UiComposer, _: Int ->
            StepsColumn(steps, finalModifier, restartComposer, ChangedFlags.update(changed or 1), defaultBits)
        }
    }
}
