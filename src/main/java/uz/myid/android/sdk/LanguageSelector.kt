/*
 * Composable that draws a full-width row, with the lifecycle owner's background color in a
 * rectangle shape, holding a 44-size logo image and a language flag button. The flag comes from
 * the state's selected language, or the Uzbekistan flag when none is set. The row node is created
 * or reused by hand, and a restart scope re-invokes this function with the same state and click
 * handler.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.base.select.language.api.args.LanguageModel

fun LanguageSelector(
    state: AuthLoginState,
    onClick: () -> Unit,
    composer: Composer?,
    changed: Int
) {
    // The restart group opened here must stay balanced with endRestartGroup at the end, or the
    // composer's group stack breaks.
    val composerImpl = composer!!.startRestartGroup(1475870312)
    val modifier = Modifier
    val size = 44f
    val rowModifier = androidx.compose.foundation.layout.h.c(
        androidx.compose.foundation.a.b(
            androidx.compose.foundation.layout.h.m(modifier, 0.0f, size, 0.0f, 0.0f, 13),
            AppUtils2.getLifecycleOwner(composerImpl).backgroundColor(),
            RectangleShapes.rectangle
        ),
        1.0f
    )
    val measurePolicy = RowLayouts.measurePolicy(
        AppConstants.constant12Dp,
        Alignment.Alignments.HORIZONTAL_CENTER,
        composerImpl,
        54
    )
    val keyHash = composerImpl.compoundKeyHash
    val localMap = composerImpl.currentCompositionLocalMap()
    val materialized = androidx.compose.ui.c.c(composerImpl, rowModifier)
    val factory = UiNodeOps.constructor
    // Nodes can only be emitted into a NodeApplier, so any other applier is reported through
    // ComposerErrors before a node is touched.
    if (composerImpl.applier !is NodeApplier) {
        ComposerErrors.invalidApplier()
    }
    // emit the row node, reusing it when possible
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(factory)
    } else {
        composerImpl.useNode()
    }
    NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
    NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
    val setKeyHash = UiNodeOps.setCompositeKeyHash
    // The key hash is written only for a new node or when the remembered value differs, which
    // avoids redundant updates on reuse.
    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
        NodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
    }
    // The modifier is set on the row node while loading the logo painter, so the image becomes the
    // row's first child.
    ImageContent.image(
        NodeHelpers.setModifierAndLoadPainter(
            composerImpl,
            materialized,
            UiNodeOps.setModifier,
            uz.anormobile.retail.R.drawable.logo_anor
        ),
        androidx.compose.foundation.layout.h.d(modifier, size),
        null,
        null,
        null,
        null,
        null,
        composerImpl,
        48,
        124
    )
    val language: LanguageModel? = state.language
    // For example, a null language shows ic_uzbekistan_flag, while a set language shows its
    // flagRes.
    LanguageFlag.button(
        if (language != null) language.flagRes else uz.anormobile.retail.R.drawable.ic_uzbekistan_flag,
        onClick,
        composerImpl,
        changed and 0x70
    )
    // This closes the node begun by startReusableNode, and it must come before endRestartGroup.
    composerImpl.end(true)
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // restart with the same arguments on recomposition
        restartScope.block = { nextComposer, _ ->
            LanguageSelector(state, onClick, nextComposer as Composer?, ChangedFlags.update(changed or 1))
        }
    }
}
