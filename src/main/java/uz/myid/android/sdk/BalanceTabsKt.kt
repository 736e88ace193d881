/*
 * Draws a balance card as a tree of UI nodes. A rounded box painted with a background image holds
 * a column with a logo, a tab row and a row with a round icon button. BalanceTabs first merges the
 * caller's change bits with the composer's own equality checks into one mask. If nothing changed
 * it skips all drawing; otherwise it resolves defaults, opens four nested nodes and closes them in
 * reverse. BalanceTabsWithModel reads a BalanceTabsModel and forwards its fields, remapping its
 * mask to BalanceTabs' bit layout. Both register a restart block that calls them again with the
 * same arguments.
 */
package uz.myid.android.sdk

import android.content.Context

import androidx.compose.foundation.FocusableKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.Coil

/**
 * selectedIndex, tabs, balance, isEnabled and onTabSelect go to BalanceTabRow, logoIcon to
 * BalanceLogo and buttonIcon to IconImage, while onClick is attached to the round button.
 * modifier, isEnabled, onClick and onTabSelect are replaced by defaults only when their
 * changedDefault bits (64, 128, 256, 512) are set.
 */
fun BalanceTabs(
    selectedIndex: Int,
    tabs: ItemList<TabItem>,
    size: TabsSize,
    balance: BalanceState,
    logoIcon: IconResource,
    buttonIcon: IconResource,
    modifier: Modifier?,
    isEnabled: Boolean,
    onClick: (() -> Unit)?,
    onTabSelect: ((Int) -> Unit)?,
    composer: Composer,
    changed: Int,
    changedDefault: Int
) {
    // Everything below runs inside this restart group, which endRestartGroup closes at the end
    // whether drawing was skipped or not.
    val composer = composer.startRestartGroup(-502258731)

    // Each argument takes three bits of changed1; a set bit in changedDefault means its default is used.
    var changed1 = changed

    // Slot values work as follows: 6 marks a defaulted argument. For a slot the caller left at 0,
    // the composer compares the value with its previous one and stores 4 if it differs or 2 if it
    // is the same. A nonzero slot from the caller is kept as is. Example: changed = 0 and
    // selectedIndex unchanged make bits 1–3 equal 2.
    if ((changedDefault and 1) != 0) changed1 = changed1 or 6
    else if ((changed and 14) == 0) {
        changed1 = changed1 or (if (composer.changedInt(selectedIndex)) 4 else 2)
    }

    if ((changedDefault and 2) != 0) changed1 = changed1 or 48
    else if ((changed and 112) == 0) {
        changed1 = changed1 or (if (composer.changedObject(tabs)) 32 else 16)
    }

    if ((changedDefault and 4) != 0) changed1 = changed1 or 384
    else if ((changed and 896) == 0) {
        changed1 = changed1 or (if (composer.changedObject(size)) 256 else 128)
    }

    if ((changedDefault and 8) != 0) changed1 = changed1 or 3072
    else if ((changed and 7168) == 0) {
        changed1 = changed1 or (if (composer.changedObject(balance)) 2048 else 1024)
    }

    if ((changedDefault and 16) != 0) changed1 = changed1 or 24576
    else if ((changed and 57344) == 0) {
        changed1 = changed1 or (if (composer.changedObject(logoIcon)) 16384 else 8192)
    }

    if ((changedDefault and 32) != 0) changed1 = changed1 or 196608
    else if ((changed and 458752) == 0) {
        changed1 = changed1 or (if (composer.changedObject(buttonIcon)) 131072 else 65536)
    }

    // changed2 through changed5 are kept because the else branch below reads them again to pick
    // default values.
    val changed2 = changedDefault and 64
    if (changed2 != 0) changed1 = changed1 or 1572864
    else if ((changed and 3670016) == 0) {
        changed1 = changed1 or (if (composer.changedObject(modifier)) 1048576 else 524288)
    }

    val changed3 = changedDefault and 128
    if (changed3 != 0) changed1 = changed1 or 12582912
    else if ((changed and 29360128) == 0) {
        changed1 = changed1 or (if (composer.changedBoolean(isEnabled)) 8388608 else 4194304)
    }

    val changed4 = changedDefault and 256
    if (changed4 != 0) changed1 = changed1 or 100663296
    else if ((changed and 234881024) == 0) {
        changed1 = changed1 or (if (composer.changedInstance(onClick)) 67108864 else 33554432)
    }

    val changed5 = changedDefault and 512
    if (changed5 != 0) changed1 = changed1 or 805306368
    else if ((changed and 1879048192) == 0) {
        changed1 = changed1 or (if (composer.changedInstance(onTabSelect)) 536870912 else 268435456)
    }

    // These hold the values actually used, defaults included, so the restart block at the end
    // replays exactly these arguments.
    val modifier2: Modifier?
    var isEnabled2 = isEnabled
    val onClick2: (() -> Unit)?
    val onTabSelect2: ((Int) -> Unit)?

    if ((changed1 and 1533916891) == 306783378 && composer.isSkipping()) {
        // Reached when bit 0 of changed1 is clear, every three-bit slot reads 2 or 6 (the mask
        // tests only each slot's low and high bit) and the composer allows skipping. Example: all
        // ten slots at 2 give exactly 306783378 and skip, while selectedIndex at 4 clears its low
        // bit and forces drawing.
        composer.skipToGroupEnd()
        modifier2 = modifier
        onClick2 = onClick
        onTabSelect2 = onTabSelect
    } else {
        modifier2 = if (changed2 != 0) {
            Modifier
        } else {
            modifier
        }

        // isEnabled2 already holds isEnabled, so only the defaulted case needs an assignment.
        if (changed3 != 0) isEnabled2 = true

        onClick2 = if (changed4 != 0) NoOpClickAction else onClick

        onTabSelect2 = if (changed5 != 0) NoOpIntAction else onTabSelect

        // The background painter loads the drawable resource at its original size through the
        // current image loader. fillHeight is handed both to the painter and to the background
        // call below.
        val builder = ImageLoadRequest.Builder(composer.consume(LocalContext) as Context)

        builder.data = uz.anormobile.retail.R.drawable.ic_granat_background
        builder.sizeResolver = FixedSizeResolver(ImageSize.Original)
        builder.resetResolvedValues()

        val build = builder.build()

        val fillHeight = ScaleMode.FillHeight

        // The painter is remembered inside its own replaceable group, closed by end(false) right
        // after the call.
        composer.startReplaceableGroup(236159766)

        val transform = AsyncPainter.DefaultTransform
        val builderAsync = EqualityDelegates.Default

        val painter = AsyncPainters.remember(
            build,
            Coil.current(ImageLoaderLocal.value, composer),
            transform,
            null,
            fillHeight,
            1,
            builderAsync,
            composer,
            24648
        )
        composer.end(false)

        // The chain starts from modifier2, so a caller's modifier comes first, followed by the
        // clip to RoundedShapes.rounded(12) and the painted image. The 204 below is added on top
        // of this.
        val background = androidx.compose.ui.draw.b.a(
            ShapeClipping.clip(androidx.compose.foundation.layout.h.c(modifier2, 1.0f), RoundedShapes.rounded(12)),
            painter,
            null, fillHeight, 0.0f, null, 54
        )

        val none = background

        val boxHeightDp = 204f

        // Fixes the card height at 204; the background image is painted inside the clip to the
        // 12-radius corners.
        val modifier1 = androidx.compose.foundation.layout.h.d(none, boxHeightDp)

        val rememberBox = BoxLayout.measurePolicy(Aligns.boxAlign, false)

        val currentCompositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.c.c(composer, modifier1)

        // Each of the four nodes repeats the same steps. Check the applier type, start a reusable
        // node, create it on first insertion or reuse it otherwise, then set measure policy,
        // composition locals, key hash and finally the modifier. When the applier is not a
        // UiApplier, invalidApplier is called and the function throws.
        val applier = composer.applier
        if (applier !is UiApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()

        if (composer.inserting) composer.createNode(UiNode.Constructor)
        else composer.useNode()

        ComposeNodeSetter.set(composer, rememberBox, UiNode.SetMeasurePolicy)
        ComposeNodeSetter.set(composer, localMap, UiNode.SetLocals)

        // The key hash is written on insertion, or when the value remembered here differs from the
        // current compound key, so an unchanged key is not written again.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            CompositeKeys.update(
                currentCompositeKeyHash,
                composer,
                currentCompositeKeyHash,
                UiNode.SetKeyHash
            )
        }

        ComposeNodeSetter.set(composer, materialized, UiNode.SetModifier)

        // The column's inset comes from size.contentPadding(), so the chosen TabsSize sets this
        // spacing while the 204 card value stays fixed.
        val columnEnd = size.contentPadding()
        val columnModifier = androidx.compose.foundation.layout.f.d(androidx.compose.foundation.layout.h.c, columnEnd)

        val columnDisposeAction = ColumnLayout.measurePolicy(Arrangements.columnArrangement, Aligns.columnAlign, composer, 6)

        val currentCompositeKeyHash1 = composer.compoundKeyHash
        val localMap1 = composer.currentCompositionLocalMap()
        val materialized1 = androidx.compose.ui.c.c(composer, columnModifier)

        if (applier !is UiApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()

        if (composer.inserting) composer.createNode(UiNode.Constructor)
        else composer.useNode()

        ComposeNodeSetter.set(composer, columnDisposeAction, UiNode.SetMeasurePolicy)
        ComposeNodeSetter.set(composer, localMap1, UiNode.SetLocals)

        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash1) {
            CompositeKeys.update(
                currentCompositeKeyHash1,
                composer,
                currentCompositeKeyHash1,
                UiNode.SetKeyHash
            )
        }

        ComposeNodeSetter.set(composer, materialized1, UiNode.SetModifier)

        // logoIcon's slot sits in bits 13–15; shifting right by 9 and masking with 112 moves it to
        // bits 4–6 for BalanceLogo.
        BalanceLogo.render(
            (changed1 shr 9) and 112,
            1,
            composer,
            null,
            logoIcon
        )

        val changedShifted = changed1 shr 12

        // The mask is rebuilt for BalanceTabRow's argument order. selectedIndex (bits 1–3) and
        // tabs (4–6) stay in place, balance moves from 10–12 to 7–9, isEnabled from 22–24 to 10–12
        // and onTabSelect from 28–30 to 16–18. Slot 13–15 for the null fifth argument stays 0, and
        // the 16 sets default bit 4 for that same argument.
        BalanceTabRow.render(
            selectedIndex,
            tabs,
            balance,
            isEnabled2,
            null,
            onTabSelect2,
            composer,
            (changed1 and 14) or (changed1 and 112) or ((changed1 shr 3) and 896) or (changedShifted and 7168) or (changedShifted and 458752),
            16
        )

        // The row is the column's third child, after the logo and the tab row, and holds only the
        // round button.
        val rowSpacedModifier = androidx.compose.foundation.layout.h.c(Modifier, 1.0f)

        val rowDisposeAction = RowLayout.measurePolicy(Arrangements.rowArrangement, Aligns.rowAlign, composer, 54)

        val currentCompositeKeyHash2 = composer.compoundKeyHash
        val localMap2 = composer.currentCompositionLocalMap()
        val materialized2 = androidx.compose.ui.c.c(composer, rowSpacedModifier)

        if (applier !is UiApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()

        if (composer.inserting) composer.createNode(UiNode.Constructor)
        else composer.useNode()

        ComposeNodeSetter.set(composer, rowDisposeAction, UiNode.SetMeasurePolicy)
        ComposeNodeSetter.set(composer, localMap2, UiNode.SetLocals)

        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
            CompositeKeys.update(
                currentCompositeKeyHash2,
                composer,
                currentCompositeKeyHash2,
                UiNode.SetKeyHash
            )
        }

        ComposeNodeSetter.set(composer, materialized2, UiNode.SetModifier)

        // isEnabled2 goes into both wrappers around the button and onClick2 into the inner one, so
        // the same flag that reaches BalanceTabRow also governs the button. Its background uses
        // the accent colour at 0.2 alpha with ButtonShapes.Default.
        val buttonClickable = FocusableKt.a(
            null,
            ShapeClipping.clip(Modifier, RoundedShapes.Circle),
            isEnabled2
        )

        val buttonClickModifier = androidx.compose.foundation.a.b(
            androidx.compose.foundation.d.b(
                androidx.compose.foundation.layout.h.j(
                    buttonClickable,
                    32f
                ),
                isEnabled2,
                null,
                onClick2,
                6
            ),

            ColorValue.copyAlpha(
                App.colors(composer).accent(),
                0.2f
            ),

            ButtonShapes.Default
        )

        val paddingModifier = androidx.compose.foundation.layout.f.d(buttonClickModifier, 4f)

        val alignDisposeAction = BoxLayout.measurePolicy(Aligns.iconAlign, false)

        val currentCompositeKeyHash3 = composer.compoundKeyHash
        val localMap3 = composer.currentCompositionLocalMap()
        val materialized3 = androidx.compose.ui.c.c(composer, paddingModifier)

        if (applier !is UiApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()

        if (composer.inserting) composer.createNode(UiNode.Constructor)
        else composer.useNode()

        ComposeNodeSetter.set(composer, alignDisposeAction, UiNode.SetMeasurePolicy)
        ComposeNodeSetter.set(composer, localMap3, UiNode.SetLocals)

        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
            CompositeKeys.update(
                currentCompositeKeyHash3,
                composer,
                currentCompositeKeyHash3,
                UiNode.SetKeyHash
            )
        }

        ComposeNodeSetter.set(composer, materialized3, UiNode.SetModifier)

        // buttonIcon's slot moves from bits 16–18 to 1–3, and 48 sets the modifier slot to 6. 92
        // (binary 1011100) marks arguments 2, 3, 4 and 6, the four nulls, as defaulted.
        IconImage.render(
            buttonIcon,
            androidx.compose.foundation.layout.h.j(
                Modifier,
                24f
            ),

            null, null, null,

            ColorValue(App.contentColors(composer).icon()),

            null, composer, ((changed1 shr 15) and 14) or 48, 92
        )

        // These four calls close the icon box, the row, the column and the outer box in that
        // order, one for each startReusableNode above.
        composer.end(true)
        composer.end(true)
        composer.end(true)
        composer.end(true)
    }

    // A non-null scope gets a block that calls BalanceTabs again with the resolved values and the
    // original changedDefault. Bit 0 of changed is set before spreadBits.
    val scopeUpdateScope = composer.endRestartGroup()

    if (scopeUpdateScope != null) {
        scopeUpdateScope.block = {
                composition: Composer, _: Int -> BalanceTabs(
                    selectedIndex,
                    tabs,
                    size,
                    balance,
                    logoIcon,
                    buttonIcon,
                    modifier2,
                    isEnabled2,
                    onClick2,
                    onTabSelect2,
                    composition,
                    ChangedFlags.spreadBits(changed or 1),
                    changedDefault
                )
        }
    }
}

/**
 * Renders BalanceTabs from the fields of model. Only modifier and onClick get substitutes
 * (changedDefault bits 2 and 4), and onTabSelect is forwarded unchanged.
 */
fun BalanceTabsWithModel(
    model: BalanceTabsModel,
    modifier: Modifier?,
    onClick: (() -> Unit)?,
    onTabSelect: (Int) -> Unit,
    composer: Composer,
    changed: Int,
    changedDefault: Int
) {
    val composer = composer.startRestartGroup(-1436920351)

    var changed1 = changed

    // The slot layout matches BalanceTabs, but with four arguments: model in bits 1–3, modifier
    // 4–6, onClick 7–9 and onTabSelect 10–12.
    if ((changedDefault and 1) != 0) changed1 = changed1 or 6
    else if ((changed and 14) == 0) {
        changed1 = changed1 or (if (composer.changedObject(model)) 4 else 2)
    }

    val modifierDefault = changedDefault and 2
    if (modifierDefault != 0) changed1 = changed1 or 48
    else if ((changed and 112) == 0) {
        changed1 = changed1 or (if (composer.changedObject(modifier)) 32 else 16)
    }

    val onClickDefault = changedDefault and 4
    if (onClickDefault != 0) changed1 = changed1 or 384 else if ((changed and 896) == 0) {
        changed1 = changed1 or (if (composer.changedInstance(onClick)) 256 else 128)
    }

    if ((changedDefault and 8) != 0) changed1 = changed1 or 3072
    else if ((changed and 7168) == 0) {
        changed1 = changed1 or (if (composer.changedInstance(onTabSelect)) 2048 else 1024)
    }

    val modifier2: Modifier?
    val onClick2: (() -> Unit)?

    if ((changed1 and 5851) == 1170 && composer.isSkipping()) {
        // 5851 tests bit 0 and the low and high bit of each of the four slots, and 1170 (2 + 16 +
        // 128 + 1024) is the value when all four read 2. Unchanged or defaulted arguments with a
        // skipping composer therefore reuse the last output.
        composer.skipToGroupEnd()
        modifier2 = modifier
        onClick2 = onClick
    } else {
        modifier2 = if (modifierDefault != 0) {
            Modifier
        } else {
            modifier
        }

        onClick2 = if (onClickDefault != 0) NoOpAction else onClick

        // The model's slot is not forwarded, so these fields reach BalanceTabs with slots of 0 and
        // it compares each of them itself.
        val selectedIndex = model.selectedIndex
        val tabs = model.tabs
        val size = model.size
        val balance = model.balance
        val logoIcon = model.logoIcon
        val buttonIcon = model.buttonIcon
        val isEnabled = model.isEnabled

        // Slots are remapped to BalanceTabs' layout. modifier moves from bits 4–6 to 19–21 (shift
        // 15); onClick moves from 7–9 to 25–27 and onTabSelect from 10–12 to 28–30 (both shift
        // 18). changedDefault is 0 because modifier2 and onClick2 already hold the defaults.
        val changedShifted = changed1 shl 18

        BalanceTabs(
            selectedIndex,
            tabs,
            size,
            balance,
            logoIcon,
            buttonIcon,
            modifier2,
            isEnabled,
            onClick2,
            onTabSelect,
            composer,
            ((changed1 shl 15) and 3670016) or (234881024 and changedShifted) or (changedShifted and 1879048192),
            0
        )
    }

    // The restart block replays model with modifier2 and onClick2, setting bit 0 of changed before
    // spreadBits.
    val scopeUpdateScope = composer.endRestartGroup()

    if (scopeUpdateScope != null) {
        scopeUpdateScope.block = {
                composition: Composer, _: Int -> BalanceTabsWithModel(
                    model,
                    modifier2,
                    onClick2,
                    onTabSelect,
                    composition,
                    ChangedFlags.spreadBits(changed or 1),
                    changedDefault
                )
        }
    }
}
