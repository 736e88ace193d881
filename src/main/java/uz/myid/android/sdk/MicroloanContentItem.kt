/*
 * Emits one lazy-list item as a single box layout node holding an image built from the content's
 * image string, centered and scaled to fill, with a localized content description. The body
 * follows the lowered Compose node protocol: check for skipping, start a reusable node, create or
 * reuse it, set measure policy, composition locals, key hash and modifier, emit the image child,
 * then end the node.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.h
import androidx.compose.ui.c
import androidx.compose.ui.d
import uz.anormobile.retail.R

class MicroloanContentItem(val data: MicroloanContentState) : ContentFunction<LazyItemScope, Composer, Int> {
    override fun call(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked change bits equal 16 and the composer allows skipping, the item is not
        // re-emitted and its group is skipped as a whole.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box of fixed width and bounded height holding the image
            val boxModifier = h.e(
                h.o(d.a.b, 328),
                200,
                220
            )
            val center = Alignment.Alignments.CENTER
            val boxAlignment = center

            val boxMeasurePolicy = BoxHelper.createMeasurePolicy(boxAlignment, false)
            // Key hash and local map are read before the node starts so they can be written onto
            // it below.
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = c.c(composer, boxModifier)
            val layoutNodeConstructor = UiCallbackSet.Defaults.modifierCompanion
            // Emitting a layout node needs a compatible applier; otherwise invalidApplier runs and
            // the next line throws before any node is started.
            if (composer.applier !is Applier<*>) {
                NullChecks.invalidApplier()
                throw null!!
            }
            composer.startReusableNode()
            // On first composition a new node is built from the constructor; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(layoutNodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiCallbackSet.Defaults.setLayoutLambda
            ComposeNodeSetter.set(composer, boxMeasurePolicy, setMeasurePolicy)
            val setCompositionLocalMap = UiCallbackSet.Defaults.setDrawLambda
            ComposeNodeSetter.set(composer, currentCompositionLocalMap, setCompositionLocalMap)
            val setDensity = UiCallbackSet.Defaults.noopLambda
            // The key hash is written only on insertion or when the remembered value differs, so
            // unchanged recompositions skip the update.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                DepsResolver.setCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setDensity)
            }
            val setModifier = UiCallbackSet.Defaults.setModifierLambda
            ComposeNodeSetter.set(composer, modifier, setModifier)

            // A null content or null image falls back to an empty string.
            val iconPainter = IconValue(null, data.content?.image ?: "", 6)
            val iconModifier: FillElement = h.c
            val icondContentDescription = NullChecks.stringResource(R.string.microloans_content_description, composer)

            IconImage.render(
                iconPainter,
                iconModifier,
                icondContentDescription,
                center,
                ImageScaling.Options.FILL,
                null,
                null,
                composer,
                27696,
                96
            )
            // Closes the node opened by startReusableNode; every non-skipped path must reach this
            // call to keep the composition balanced.
            composer.endNode()
        }
    }
}
