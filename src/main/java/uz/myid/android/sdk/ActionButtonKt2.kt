/*
 * Renders an action tile. ActionButton unpacks a BaseItem into its text, icon and loading flag and
 * hands them to ButtonActionContent. That function lays out a centred column holding either a
 * rounded progress box or a clickable icon, then a spacer and a label. Both functions follow the
 * same restart pattern. They fold each argument's change state into a dirty bitmask, skip the body
 * when every argument reads unchanged, and register a block that re-invokes them with the same
 * arguments.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier

fun ActionButton(
    model: BaseItem,
    modifier: Modifier?,
    onClick: Function0<Unit>?,
    outerComposer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    // Each argument owns a three-bit slot in changed and dirty, starting at bit 1: model at mask
    // 14, modifier at 112 and onClick at 896. Bit 0 forces the body to run.
    val composer = outerComposer.startRestartGroup(-828732562)
    // Slot rule: an omitted argument (its defaults bit set) is marked 6. A slot the caller left at
    // 0 is filled by asking the composer, 4 for changed and 2 for unchanged. A slot the caller
    // already filled is kept as given.
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 14 == 0) {
        dirty = (if (composer.changed(model)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val onClickDefault = defaults and 4
    var currentOnClick = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        // changedInstance compares the lambda by instance, so passing a new lambda object on each
        // call marks onClick as changed.
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    // The mask 731 keeps bit 0 and the low two bits of each slot. The result equals 146 (2|16|128)
    // only when every slot reads unchanged or defaulted and bit 0 is clear. Example: a changed
    // model gives 4|16|128, which masks to 144, so the body runs.
    if ((dirty and 731) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // Defaults are substituted only on the running path; when the group is skipped, the
        // previous output stands.
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (onClickDefault != 0) {
            currentOnClick = null
        }
        val icon = model.icon
        // Flags are moved to the callee's slot order. Modifier bits 4–6 shift left 3 into bits 7–9
        // (0x380), and onClick bits 7–9 shift left 6 into bits 13–15 (0xe000). Text, icon and
        // loading get no bits, so ButtonActionContent compares them itself, and its defaults are
        // 0.
        ButtonActionContent(
            dirty shl 3 and 0x380 or (dirty shl 6 and 0xe000),
            0,
            composer,
            currentModifier,
            model.text,
            currentOnClick,
            icon,
            model.isLoading
        )
    }
    val endRestartGroup = composer.endRestartGroup()
    // A null result means there is no scope to restart, so no block is stored.
    if (endRestartGroup != null) {
        val restartModifier = currentModifier
        val restartOnClick = currentOnClick
        // The block captures the resolved modifier and click handler. It ORs bit 0 into changed,
        // the bit the skip mask tests, before passing the value through ChangedFlags.update;
        // defaults is passed through as is.
        endRestartGroup.block = { restartComposer: Composer, _: Int ->
            ActionButton(model, restartModifier, restartOnClick, restartComposer, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * The change and default masks come first here. Their slots run in the order icon, text, modifier,
 * isLoading, onClick: change masks 14, 112, 896, 7168 and 57344, and defaults bits 1, 2, 4, 8 and
 * 16. This is not the parameter order.
 */
fun ButtonActionContent(
    changed: Int,
    defaults: Int,
    outerComposer: Composer,
    modifier: Modifier?,
    text: Any,
    onClick: Function0<Unit>?,
    icon: IconValue,
    isLoading: Boolean
) {
    val composer = outerComposer.startRestartGroup(599371926)
    var dirty: Int
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 14 == 0) {
        dirty = (if (composer.changed(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or (if (composer.changed(text)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    val loadingDefault = defaults and 8
    var loading = isLoading
    if (loadingDefault != 0) {
        dirty = dirty or 3072
    } else if (changed and 7168 == 0) {
        dirty = dirty or (if (composer.changed(isLoading)) 2048 else 1024)
    }
    val onClickDefault = defaults and 16
    var currentOnClick = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 24576
    } else if (changed and 57344 == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
    }
    // The mask 46811 tests the five slots as in ActionButton, and 9362 is 2|16|128|1024|8192, all
    // unchanged. A changed isLoading sets 2048 instead of 1024, which drops out of the mask, so
    // the body reruns.
    if ((46811 and dirty) == 9362 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val companion = Modifier
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        // A defaulted isLoading resolves to false, so the icon branch is shown.
        if (loadingDefault != 0) {
            loading = false
        }
        if (onClickDefault != 0) {
            currentOnClick = null
        }
        val alignment = Alignment.CenterHorizontally
        // Children stack from the top and are centred horizontally; the same alignment object is
        // reused for the label below.
        val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, alignment, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materializedModifier = androidx.compose.ui.c.c(composer, currentModifier)
        val factory = ComposeUiNode.Constructor
        val applier = composer.applier
        // Emitting a UI node requires the composer's applier to be an Applier; otherwise
        // invalidApplier is called before any node is created.
        if (applier !is Applier<*>) {
            Composables.invalidApplier()
        }
        composer.startReusableNode()
        // While inserting, a new node is built with the ComposeUiNode constructor. On
        // recomposition, the node already at this position is reused and only its properties are
        // updated.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set(composer, measurePolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set(composer, localMap, setLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on first insertion, or when the remembered value no longer
        // matches the current hash, rather than on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.set(composer, materializedModifier, setModifier)
        // The two branches use distinct replace-group keys, so flipping isLoading replaces the
        // branch content instead of reusing the other branch's slots.
        if (loading) {
            composer.startReplaceGroup(-1561059068)
            // The loading placeholder uses the theme's secondary background and the medium shape,
            // and the same shape is applied to both the background and the clip.
            val boxModifier = ClipModifiers.clip(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.h.d(androidx.compose.foundation.layout.h.c(companion, 1.0f), 72f),
                    AppTheme.colors(composer).secondaryBackground(),
                    AppTheme.shapes(composer).medium
                ),
                AppTheme.shapes(composer).medium
            )
            // The box places its child at the top start; the indicator centres itself through its
            // own modifier.
            val boxPolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap()
            val boxMaterializedModifier = androidx.compose.ui.c.c(composer, boxModifier)
            if (applier !is Applier<*>) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, boxPolicy, setMeasurePolicy)
            Updater.set(composer, boxLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            Updater.set(composer, boxMaterializedModifier, setModifier)
            // The indicator is tinted with the theme's primary colour.
            ProgressIndicator(
                androidx.compose.foundation.layout.h.j(
                    androidx.compose.foundation.layout.c.a_4.b(companion, Alignment.Center),
                    24f
                ),
                AppTheme.colors(composer).primary(),
                2f,
                0L,
                0,
                composer,
                384,
                24
            )
            // Closes, in reverse order of opening, the box node and then this branch's replace
            // group.
            composer.end(true)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1561058305)
            // ActionIcon's flags: icon's slot is copied from bits 1–3, and 48 marks its second
            // argument as static. onClick bits 13–15 shift right 3 into bits 10–12, its fourth
            // slot. currentOnClick is passed only here, not in the loading branch.
            ActionIcon(
                icon,
                androidx.compose.foundation.layout.h.c(companion, 1.0f),
                null,
                currentOnClick,
                composer,
                dirty and 14 or 48 or (dirty shr 3 and 7168),
                4
            )
            composer.end(false)
        }
        // A fixed spacer separates the icon or loader from the label.
        Spacer(androidx.compose.foundation.layout.h.d(companion, 8f), composer)
        // The label reuses the column's horizontal alignment through HorizontalAlignElement.
        val textModifier = androidx.compose.foundation.layout.h.c(companion, 1.0f).then(HorizontalAlignElement(alignment))
        val textColor = AppTheme.colors(composer).textPrimary()
        val textStyle = AppTheme.typography(composer).bodySmall
        val textAlignment = TextAlignment(3)
        // dirty shr 3 and 14 moves text's slot (bits 4–6) into AppText's first slot. The bits in
        // 0x30c00000 are constant flags.
        AppText(
            text,
            textModifier,
            textStyle,
            textColor,
            0L,
            null,
            textAlignment,
            2,
            false,
            2,
            0,
            null,
            composer,
            dirty shr 3 and 14 or 0x30c00000,
            0,
            3376
        )
        // Closes the column node opened by startReusableNode above.
        composer.end(true)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // Unlike ActionButton, this restart block is a ButtonActionContentRestart object. It holds
        // the original masks and the resolved modifier, click handler and loading value.
        endRestartGroup.block = ButtonActionContentRestart(changed, defaults, currentModifier, text, currentOnClick, icon, loading)
    }
}
