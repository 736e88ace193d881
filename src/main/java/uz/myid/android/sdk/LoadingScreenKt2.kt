/*
 * Composable loading screen made of a column with a progress indicator followed by a localized
 * loading title styled from LocalTypography. It uses a restart group, so recomposition can call
 * LoadingScreen again with updated changed bits.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

fun LoadingScreen(composer: UiComposer, changed: Int) {
    val restartComposer = composer.getSlotAt(-1105334907)
    // The screen is skipped only when changed is 0 and the composer reports that it may skip.
    if (changed == 0 && restartComposer.isSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        val alignment = Alignments.VERTICAL_CENTER
        val base = androidx.compose.ui.d.a.b
        val fillModifier = androidx.compose.foundation.layout.h.c(base, 1.0F)
        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, alignment, restartComposer, 48)
        val groupKey = restartComposer.keyHash
        val locals = restartComposer.localMap()
        val materialized = androidx.compose.ui.c.c(restartComposer, fillModifier)
        val nodeFactory = ComposeNode.Factories.modifierCompanion
        // Without a NodeApplier, Actions.invalidApplier is called and a NullPointerException is
        // thrown before any node is emitted.
        if (restartComposer.nodeApplier !is NodeApplier) {
            Actions.invalidApplier()
            throw NullPointerException()
        }
        restartComposer.endGroup()
        if (restartComposer.inserting) {
            restartComposer.recordSideEffect(nodeFactory)
        } else {
            restartComposer.endReplaceGroup()
        }
        ComposeNodeSetter.set(restartComposer, columnPolicy, ComposeNode.Factories.setLayoutLambda)
        ComposeNodeSetter.set(restartComposer, locals, ComposeNode.Factories.setDrawLambda)
        val setKeyHash = ComposeNode.Factories.noopLambda
        // The key hash is written only when inserting or when the remembered value differs from
        // keyHash.
        if (restartComposer.inserting || restartComposer.rememberedValue() != groupKey) {
            ComposeNodeUpdater.update(groupKey, restartComposer, groupKey, setKeyHash)
        }
        ComposeNodeSetter.set(restartComposer, materialized, ComposeNode.Factories.setModifierLambda)
        // The progress indicator uses the lifecycle owner's progressColor. Its modifier is built
        // from base with 88 in the second slot, and 24 is then passed to a second helper.
        ComposeProgress.show(
            androidx.compose.foundation.layout.h.j(
                androidx.compose.foundation.layout.f.h(base, 0.0F, 88.0F, 0.0F, 0.0F, 13),
                24.0F,
            ),
            AppUtils2.getLifecycleOwner(restartComposer).progressColor(),
            2,
            0L,
            0,
            restartComposer,
            390,
            24,
        )
        // The title text comes from a string resource, so it follows the app's current language.
        val titleRes: Int = R.string.transactions_main_request_loading_title
        val titleStyle = (restartComposer.resolveCompositionLocal(LocalTypography) as AnorTypography).title
        ModelTextKt.StyledText(
            titleRes,
            androidx.compose.foundation.layout.f.h(base, 0.0F, 12.0F, 0.0F, 0.0F, 13),
            titleStyle,
            0L,
            0L,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            restartComposer,
            48,
            0,
            4088,
        )
        restartComposer.markDone(true)
    }
    // A recompose scope exists only when the group can restart. Its lambda calls LoadingScreen
    // again with changed or 1 passed through SdkHelpers.spreadBits, so changed=0 becomes 1 before
    // spreading.
    val recomposeScope = restartComposer.endRestartGroupScope()
    if (recomposeScope != null) {
        recomposeScope.content = { composer1: UiComposer, _: Int ->
            LoadingScreen(composer1, SdkHelpers.spreadBits(changed or 1))
            Unit
        }
    }
}
