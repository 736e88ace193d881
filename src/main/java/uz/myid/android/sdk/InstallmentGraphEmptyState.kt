/*
 * Composable-style function that shows the empty state for closed installment payments. It opens a
 * restart group and works out from the changed and defaults bit masks whether the modifier
 * changed. It then either skips the body or emits one column node: a spacer built from the 24f
 * value, the R.string.installment_payment_graph_closed_payment_empty text in the theme's body
 * typography and text colour, and a second spacer. Finally it registers a restart block that calls
 * itself again with the captured modifier and the same defaults.
 */
package uz.myid.android.sdk

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

/** Empty state shown when the installment graph has no closed payments. */
fun showEmptyInstallmentGraph(modifier: Modifier?, uiComposer: UiComposer, changed: Int, defaults: Int) {
    var dirty = changed
    val composer = uiComposer.startRestartGroup(-2065204481)
    // Bit 0 of defaults means the caller left the modifier at its default value.
    val modifierDefaulted = defaults and 1
    var currentModifier: Modifier?
    if (modifierDefaulted != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 0xe) == 0) {
        currentModifier = modifier
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
    }
    // Skipping needs the masked value to be exactly 2: bit 1 set, bits 0 and 3 clear. For example,
    // dirty 4 masks to 0, so the body runs.
    if ((dirty and 0xb) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val companion = Modifier
        // The default Modifier replaces the argument only on the non-skipped path, so the restart
        // block captures whichever value is current.
        if (modifierDefaulted != 0) {
            currentModifier = companion
        }
        val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.Companion.start, composer, 0)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.c.c(composer, currentModifier)
        val nodeFactory = UiNode.Companion.constructor
        // Building the node needs a NodeApplier; any other applier reports an error and throws.
        if (composer.applier !is NodeApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposeUpdater.set(composer, measurePolicy, UiNode.Companion.setMeasurePolicy)
        ComposeUpdater.set(composer, localMap, UiNode.Companion.setResolvedCompositionLocals)
        val setKeyHash = UiNode.Companion.setCompositeKeyHash
        // The key hash is written only on insert or when the remembered value differs from it.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeInsert.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeUpdater.set(composer, materialized, UiNode.Companion.setModifier)
        val spacing = 24f
        CardsSpacer.spacer(androidx.compose.foundation.layout.h.d(companion, spacing), composer)
        val fillWidth = androidx.compose.foundation.layout.h.c(companion, 1.0f)
        val textRes: Int = R.string.installment_payment_graph_closed_payment_empty
        val textColor = MaterialTheme.colors(composer).textColor()
        ModelTextKt.text(textRes, fillWidth, MaterialTheme.typography(composer).bodyStyle, textColor, 0L, null, TextTransform(3), 0, false, 0, 0, null, composer, 48, 0, 4016)
        CardsSpacer.spacer(androidx.compose.foundation.layout.h.d(companion, spacing), composer)
        composer.end(true)
    }
    val scope = composer.endRestartGroup()
    // A null scope means no restart block is registered.
    if (scope != null) {
        val capturedModifier = currentModifier
        // The rerun passes changed with bit 0 set through ComposeFlags.updateChangedFlags,
        // together with the original defaults.
        scope.block = { nestedComposer: UiComposer, _: Int ->
            showEmptyInstallmentGraph(capturedModifier, nestedComposer, ComposeFlags.updateChangedFlags(changed or 1), defaults)
        }
    }
}
