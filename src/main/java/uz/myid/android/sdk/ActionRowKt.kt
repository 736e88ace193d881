/*
 * Draws a clickable row: a leading spacer, an optional tinted icon with a spacer after it, and a
 * column holding the title text and, when present, a subtitle. It follows the Compose
 * restartable-function protocol. It first builds a bit mask recording, for each argument, whether
 * it changed, stayed the same or was defaulted, and skips the whole body when nothing needs
 * redrawing. Otherwise it resolves defaults, caches the click lambda, emits a row node and then a
 * column node inside it, and finally registers a restart block that calls ActionRow again.
 */
package uz.myid.android.sdk

public fun ActionRow(
    title: Any,
    modifier: androidx.compose.ui.d?,
    subtitle: Any?,
    icon: IconValue?,
    colors: ColorProvider?,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var currentModifier = modifier
    var currentSubtitle = subtitle
    var currentIcon = icon
    var currentColors = colors
    var flags = changed
    // The key passed to startRestartGroup identifies this call site's group; both the skip path
    // and the composing path must reach endRestartGroup below to balance it.
    val composerImpl = composer.startRestartGroup(-44003979)
    // Each parameter owns a 3-bit slot in the flags: defaulted, changed or unchanged since the last pass.
    if ((default and 1) != 0) {
        // Bit 0 of default marks title as left out, so its slot is set to 6 and no changed check
        // runs.
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        // This check runs only when the caller's slot for title is 0 (unknown): changed yields 4
        // for a new value and 2 for the same one, e.g. an unchanged title gives flags = changed or
        // 2.
        flags = (if (composerImpl.changed(title)) 4 else 2) or changed
    }
    val modifierDefault = default and 2
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (composerImpl.changed(modifier)) 32 else 16
    }
    val subtitleDefault = default and 4
    if (subtitleDefault != 0) {
        flags = flags or 0x180
    } else if ((changed and 0x380) == 0) {
        // The subtitle is compared wrapped in TextValue, while null is compared as null.
        flags = flags or if (composerImpl.changed(if (subtitle != null) TextValue(subtitle) else null)) 256 else 128
    }
    val iconDefault = default and 8
    if (iconDefault != 0) {
        flags = flags or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        flags = flags or if (composerImpl.changed(icon)) 2048 else 1024
    }
    val colorsDefault = default and 0x10
    if (colorsDefault != 0) {
        flags = flags or 0x6000
    } else if ((changed and 0xe000) == 0) {
        flags = flags or if (composerImpl.changed(colors)) 16384 else 8192
    }
    if ((default and 0x20) != 0) {
        flags = flags or 196608
    } else if ((changed and 0x70000) == 0) {
        // changedInstance compares the lambda instance, so a new lambda object each pass marks
        // onClick as changed (131072) even if it does the same thing.
        flags = flags or if (composerImpl.changedInstance(onClick)) 131072 else 65536
    }
    // Nothing changed and the composer allows skipping: keep the previous content.
    if ((flags and 0x5b6db) == 74898 && composerImpl.getSkipping()) {
        // The mask keeps bit 0 plus the lowest and highest bit of each 3-bit slot; the target
        // needs every low bit set, every high bit clear and bit 0 clear, so slots holding 2 (same)
        // or 6 (defaulted) pass, while a 4 (changed) slot or bit 0 set sends control to the else
        // branch.
        composerImpl.skipToGroupEnd()
    } else {
        val emptyModifier = androidx.compose.ui.d.a.b
        // Defaults are resolved only on the composing path; the restart block below captures these
        // resolved values but passes the original default mask again.
        if (modifierDefault != 0) {
            currentModifier = emptyModifier
        }
        if (subtitleDefault != 0) {
            currentSubtitle = null
        }
        if (iconDefault != 0) {
            currentIcon = null
        }
        if (colorsDefault != 0) {
            currentColors = ColorProvider.DefaultColors
        }
        // colors must be non-null after defaulting: a caller passing null without the 0x10 default
        // bit reaches the !! and throws.
        val background = androidx.compose.foundation.a.b(
            androidx.compose.foundation.layout.h.c(emptyModifier, 1.0f),
            currentColors!!.backgroundColor(composerImpl),
            Shapes.rectangle
        )
        val horizontalPadding = 16f
        val padded = androidx.compose.foundation.layout.f.e(background, horizontalPadding, 12f)
        // Opens the group that holds the cached click lambda; end(false) below closes it.
        composerImpl.startReplaceGroup(1626426984)
        // True only when the onClick slot holds 4, the changed code; 2 or 6 keeps the cached
        // lambda.
        val onClickChanged = (flags and 0x70000) == 131072
        var clickAction = composerImpl.rememberedValue()
        // The lambda is rebuilt on first composition (EmptyHolder.Empty) or when onClick changed,
        // and is then stored; otherwise the stored lambda, which calls the onClick it captured, is
        // reused.
        if (onClickChanged || clickAction === Composer.EmptyHolder.Empty) {
            clickAction = { onClick() }
            composerImpl.updateRememberedValue(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val clickHandler = clickAction as () -> Unit
        composerImpl.end(false)
        val rowModifier = currentModifier!!.k(androidx.compose.foundation.d.b(padded, false, null, clickHandler, 7))
        val rowPolicy = RowLayouts.measurePolicy(Arrangements.rowArrangement, Alignments.Defaults.rowAlignment, composerImpl, 0)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap()
        val rowContentModifier = androidx.compose.ui.c.c(composerImpl, rowModifier)
        val nodeConstructor = UiNode.nodeConstructor
        val applier = composerImpl.applier
        // The row node can only be emitted through a NodeApplier; any other applier is reported
        // through ComposeErrors.
        if (applier !is NodeApplier) {
            ComposeErrors.invalidApplier()
        }
        composerImpl.startReusableNode()
        // On first composition a new node is built with nodeConstructor; on later passes the node
        // already at this position is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = UiNode.setMeasurePolicy
        Updaters.set(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = UiNode.setLocals
        Updaters.set(composerImpl, rowLocals, setLocals)
        val setCompositeKeyHash = UiNode.setCompositeKeyHash
        // The composite key hash is written only on insertion or when the remembered value differs
        // from the current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            HashUpdates.apply(rowHash, composerImpl, rowHash, setCompositeKeyHash)
        }
        val setModifier = UiNode.setModifier
        Updaters.set(composerImpl, rowContentModifier, setModifier)
        Spacers.spacer(androidx.compose.foundation.layout.h.j(emptyModifier, horizontalPadding), composerImpl)
        // The optional icon sits in its own replace group, so adding or removing it does not shift
        // the slots that follow.
        composerImpl.startReplaceGroup(-980503065)
        if (currentIcon != null) {
            currentColors.contentColor(composerImpl)
            val iconModifier = androidx.compose.foundation.layout.h.j(LayoutModifiers.fraction(emptyModifier, 1.0f), 24f)
            val tint = Theme.colors(composerImpl).iconTint()
            IconImages.image(currentIcon, iconModifier, null, null, null, ColorValue(tint), null, composerImpl, 0, 92)
            Spacers.spacer(androidx.compose.foundation.layout.h.j(emptyModifier, 8f), composerImpl)
        }
        composerImpl.end(false)
        currentColors.contentColor(composerImpl)
        val columnModifier = LayoutModifiers.fraction(emptyModifier, 1.0f)
        val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.columnArrangement, Alignments.Defaults.columnAlignment, composerImpl, 0)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap()
        val columnContentModifier = androidx.compose.ui.c.c(composerImpl, columnModifier)
        // This repeats the row's applier check and create-or-reuse sequence for the column that
        // holds the texts, reusing the same constructor and setters.
        if (applier !is NodeApplier) {
            ComposeErrors.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, columnPolicy, setMeasurePolicy)
        Updaters.set(composerImpl, columnLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            HashUpdates.apply(columnHash, composerImpl, columnHash, setCompositeKeyHash)
        }
        Updaters.set(composerImpl, columnContentModifier, setModifier)
        val titleModifier = androidx.compose.foundation.layout.h.c(emptyModifier, 1.0f)
        val titleColor = Theme.colors(composerImpl).titleColor()
        // The composer flags forward title's own slot (flags and 0xe) and mark the second
        // argument's slot with 0x30, the same code this function writes for a defaulted modifier.
        Texts.text(
            title,
            titleModifier,
            Theme.typography(composerImpl).titleStyle,
            titleColor,
            0L,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            composerImpl,
            (flags and 0xe) or 0x30,
            0,
            4080
        )
        Spacers.spacer(androidx.compose.foundation.layout.h.j(emptyModifier, 4f), composerImpl)
        composerImpl.startReplaceGroup(-980502435)
        // A subtitle is drawn only when non-null, whether the caller passed null or defaulting
        // cleared it; the spacer above it is emitted either way.
        if (currentSubtitle != null) {
            val subtitleModifier = androidx.compose.foundation.layout.h.c(emptyModifier, 1.0f)
            val subtitleColor = Theme.colors(composerImpl).subtitleColor()
            Texts.text(
                currentSubtitle,
                subtitleModifier,
                Theme.typography(composerImpl).subtitleStyle,
                subtitleColor,
                0L,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                composerImpl,
                48,
                0,
                4080
            )
        }
        Groups.endNodes(composerImpl, false, true, true)
    }
    // Register how to run this function again when the scope is invalidated.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // The restart block re-invokes ActionRow with the values resolved in this pass, and passes
        // changed with bit 0 set through SdkHelpers.spreadBits together with the unchanged default
        // mask.
        val restartModifier = currentModifier
        val restartSubtitle = currentSubtitle
        val restartIcon = currentIcon
        val restartColors = currentColors
        restartScope.updateBlock = { nextComposer: Composer, _: Int ->
            ActionRow(
                title,
                restartModifier,
                restartSubtitle,
                restartIcon,
                restartColors,
                onClick,
                nextComposer,
                SdkHelpers.spreadBits(changed or 1),
                default
            )
        }
    }
}
