/*
 * Draws one transfer history entry as a Compose card. HistoryCard builds a clickable row that
 * holds a logo icon, then TransferDetails, which takes the leftover width and shows the receiver,
 * the country and an optional status suffix, then HistoryItem, which shows the signed amount above
 * the time. Each function follows the same restartable-group protocol. It builds a dirty bitmask
 * from changed and flags, where a flags bit marks a parameter as defaulted. It skips when every
 * slot reports "same", otherwise it emits its layout node. It then registers a lambda that replays
 * the same call. HistoryCard forwards only the model's change bits to both children.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.history.model.HistoryModel
import uz.gallenex.feature.hermes.history.model.HistoryType
import uz.gallenex.feature.hermes.history.model.TransferStatus
import uz.anormobile.retail.R

/**
 * Slot bits in changed: 14 for model, 112 for modifier; flags bit 2 means modifier was not
 * supplied.
 */
fun HistoryItem(model: HistoryModel, modifier: androidx.compose.ui.d?, composer: Composer, changed: Int, flags: Int) {
    var dirty = changed
    var modifier2 = modifier
    val composerImpl = composer.startRestartGroup(-1377557001)
    // Flags bit 1 marks the model slot 6 without asking the composer; if the caller sent no model
    // bits, composer.changed gives 4 (changed) or 2 (same).
    if ((flags and 1) != 0) {
        dirty = 6 or changed
    } else if ((changed and 14) == 0) {
        dirty = (if (composerImpl.changed(model)) 4 else 2) or changed
    }
    // A defaulted modifier counts as 48; otherwise, when the caller gave no modifier bits, 32
    // means changed and 16 means same.
    if ((flags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier2)) 32 else 16
    }
    // 91 masks the force bit and both slots; 18 is 2 + 16, both unchanged. Even a defaulted
    // modifier passes: 2 or 48 = 50, and 50 and 91 = 18.
    if ((dirty and 91) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The default is applied only when not skipping, and modifier2 is what the restart lambda
        // captures.
        if ((flags and 2) != 0) {
            modifier2 = androidx.compose.ui.d.a.b
        }
        // The when covers both HistoryType values, so SEND shows "-" and RECEIVE shows "+".
        val sign = when (model.type) {
            HistoryType.SEND -> "-"
            HistoryType.RECEIVE -> "+"
        }
        val columnMeasurePolicy = ComposeColumnMeasure.measurePolicy(
            Arrangement.spacedBy(4f),
            Alignments.Companion.VERTICAL_BOTTOM,
            composerImpl, 54
        )
        // The key hash and locals are read before the node starts, so they belong to the enclosing
        // group.
        val currentCompositeKeyHash = composerImpl.compoundKeyHash
        val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
        val modifierMaterialize = androidx.compose.ui.c.c(composerImpl, modifier2)
        val companion = UiCallbackSet.Defaults.modifierCompanion
        // Composition stops here unless the applier is an Applier.
        if (composerImpl.applier !is Applier<*>) {
            NullChecks.invalidApplier()
        }
        // A new node is created only while inserting; on recomposition the existing one is reused.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(companion)
        } else {
            composerImpl.useNode()
        }
        ComposeNodeSetter.set(composerImpl, columnMeasurePolicy, UiCallbackSet.Defaults.setLayoutLambda)
        ComposeNodeSetter.set(composerImpl, currentCompositionLocalMap, UiCallbackSet.Defaults.setDrawLambda)
        val layoutLambda = UiCallbackSet.Defaults.releaseLambda
        // The key hash is written only on insert or when the stored value differs, which avoids
        // needless updates.
        if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
            ComposeNodeUpdater.updateIfNeeded(
                currentCompositeKeyHash,
                composerImpl,
                currentCompositeKeyHash, layoutLambda
            )
        }
        ComposeNodeSetter.set(composerImpl, modifierMaterialize, UiCallbackSet.Defaults.setModifierLambda)
        // The sign is joined only with the formatted senderAmountExponent; the amount itself comes
        // from senderAmount below.
        val builder = PdfUrlBuilder.join(
            sign,
            MoneyFormatter.format(model.senderAmountExponent)
        )
        // Only SUCCESS gets the green theme color; every other status, including cancelled, uses
        // the default.
        AmountComposables.AmountText(
            model.senderAmount,
            model.senderCurrency,
            if (model.status === TransferStatus.SUCCESS) AmountColor.GreenThemeColor.INSTANCE else AmountColor.DefaultThemeColor.INSTANCE,
            SizeSpec.Small.instance, null, builder, composerImpl, 3072, 16
        )
        TextComposables.StyledText(
            model.time,
            null,
            AppUtils2.getSettingsHolder(composerImpl).text,
            AppUtils2.getLifecycleOwner(composerImpl).primaryTextColor(),
            0L, null, null, 2, false, 1, 0, null, composerImpl, 817889280, 0, 3442
        )
        // Closes the column node opened by startReusableNode.
        composerImpl.end(true)
    }
    // Non-null only when this group can be restarted; bit 1 is set in changed, and a value that
    // keeps it can never equal 18 in the skip test.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.content = { innerComposer: Composer, _: Int ->
            HistoryItem(
                model,
                modifier2,
                innerComposer, SdkHelpers.spreadBits(changed or 1), flags
            )
        }
    }
}

/**
 * The nullable function0 is the click action; flags bit 4 replaces it with NoOpAction.
 */
fun HistoryCard(
    model: HistoryModel,
    modifier: androidx.compose.ui.d?,
    function0: Function0<Unit>?,
    composer: Composer,
    changed: Int,
    flags: Int,
) {
    var function0: Function0<Unit>? = function0
    var dirty = changed
    var modifier2 = modifier
    val composerImpl = composer.startRestartGroup(902565801)
    if ((flags and 1) != 0) {
        dirty = 6 or changed
    } else if ((changed and 14) == 0) {
        dirty = (if (composerImpl.changed(model)) 4 else 2) or changed
    }
    if ((flags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier2)) 32 else 16
    }
    if ((flags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        // changedInstance compares the lambda instance: 256 means changed, 128 means same, and a
        // defaulted action counts as 384.
        dirty = dirty or if (composerImpl.changedInstance(function0)) 256 else 128
    }
    // 731 covers the force bit and all three slots, and 146 is 2 + 16 + 128. For example, with
    // changed = 0 and nothing new, dirty is 146 and the group is skipped.
    if ((dirty and 731) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The companion Modifier serves as the default, and the icon and the weight modifier are
        // built on it.
        val companionModifier = androidx.compose.ui.d.a.b
        if ((flags and 2) != 0) {
            modifier2 = companionModifier
        }
        if ((flags and 4) != 0) {
            function0 = NoOpAction
        }
        // Builds on modifier2 with 64f, the theme's surface() color and shapeMedium, then clips to
        // the same shapeMedium.
        val clickableModifier = ClipModifier.clip(
            androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.h.d(
                    modifier2,
                    64f
                ), AppUtils2.getLifecycleOwner(composerImpl).surface(),
                AppUtils2.getNavigator(composerImpl).shapeMedium
            ),
            AppUtils2.getNavigator(composerImpl).shapeMedium
        )
        composerImpl.L(-509948837)
        // A new lambda is remembered on the first pass (Empty) or when the action slot is 256; a
        // defaulted action (384) keeps the old one.
        val changedRemembered = (dirty and 896) == 256
        var rememberedValue = composerImpl.rememberedValue()
        if (changedRemembered || rememberedValue === Composer.Companion.Empty) {
            val function0State = function0
            // The lambda reads the value captured at creation, so a new function0 takes effect
            // only when it is rebuilt.
            rememberedValue = { function0State!!.invoke() }
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val onClick = rememberedValue as Function0<*>
        composerImpl.end(false)
        // The remembered onClick goes to foundation.d.b with clickableModifier; the result,
        // wrapped again with 12f, is the row's modifier.
        val innerModifier = androidx.compose.foundation.layout.f.d(
            androidx.compose.foundation.d.b(
                clickableModifier,
                false,
                null,
                onClick,
                7
            ), 12f
        )
        val verticalAlignment = Alignments.Companion.HORIZONTAL_CENTER
        val rowMeasurePolicy = RowMeasurePolicy.create(Arrangement.Start, verticalAlignment, composerImpl, 48)
        val currentCompositeKeyHash = composerImpl.compoundKeyHash
        val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
        val modifierMaterialize = androidx.compose.ui.c.c(
            composerImpl,
            innerModifier
        )
        val companion = UiCallbackSet.Defaults.modifierCompanion
        if (composerImpl.applier !is Applier<*>) {
            NullChecks.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(companion)
        } else {
            composerImpl.useNode()
        }
        ComposeNodeSetter.set(composerImpl, rowMeasurePolicy, UiCallbackSet.Defaults.setLayoutLambda)
        ComposeNodeSetter.set(composerImpl, currentCompositionLocalMap, UiCallbackSet.Defaults.setDrawLambda)
        val layoutLambda = UiCallbackSet.Defaults.releaseLambda
        if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
            ComposeNodeUpdater.updateIfNeeded(
                currentCompositeKeyHash,
                composerImpl,
                currentCompositeKeyHash, layoutLambda
            )
        }
        // The row's modifier is materialized inside the icon's first argument, so it is set before
        // the icon is emitted. The icon's own modifier adds a 1f border in accent at 10% alpha.
        IconComposables.Icon(
            ComposeNodeUpdater.materialize(
                composerImpl,
                modifierMaterialize,
                UiCallbackSet.Defaults.setModifierLambda, R.drawable.hermes_logo
            ), BorderModifier.border(
                androidx.compose.foundation.layout.h.j(
                    companionModifier,
                    40f
                ), 1f,
                Color2.withAlpha(AppUtils2.getLifecycleOwner(composerImpl).accent(), 0.1f),
                AppUtils2.getNavigator(composerImpl).shapeSmall
            ),
            null as String?, null, null, null, null, composerImpl, 0, 124
        )
        // Weight 1f lets TransferDetails take the width that the icon and the amount leave.
        val weightModifier = WeightModifier.weight(
            companionModifier,
            1f
        )
        // Only the model bits pass down, so the children compare their own modifier. For example,
        // an unchanged model gives 2, and HistoryItem with flags 2 gets 50, which passes its skip
        // test.
        val modelChanged = dirty and 14
        TransferDetails(model, weightModifier, composerImpl, modelChanged, 0)
        HistoryItem(model, null, composerImpl, modelChanged, 2)
        // Closes the row node.
        composerImpl.end(true)
    }
    // Replays with the possibly substituted modifier2 and function0, so the next pass keeps the
    // same defaults.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.content = { innerComposer: Composer, _: Int ->
            HistoryCard(
                model,
                modifier2,
                function0,
                innerComposer,
                SdkHelpers.spreadBits(changed or 1),
                flags
            )
        }
    }
}

/**
 * Receives only the model bits from HistoryCard with flags 0, so it compares the weight modifier
 * itself.
 */
fun TransferDetails(model: HistoryModel, modifier: androidx.compose.ui.d?, composer: Composer, changed: Int, flags: Int) {
    var modifier2 = modifier
    val composerImpl = composer.startRestartGroup(1030047821)
    var dirty = changed
    if ((flags and 1) != 0) {
        dirty = 6 or changed
    } else if ((changed and 14) == 0) {
        dirty = (if (composerImpl.changed(model)) 4 else 2) or changed
    }
    if ((flags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier2)) 32 else 16
    }
    // Same mask as HistoryItem: 18 only when both model and modifier are unchanged.
    if ((dirty and 91) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val companionModifier = androidx.compose.ui.d.a.b
        if ((flags and 2) != 0) {
            modifier2 = companionModifier
        }
        // Only PROGRESS and CANCELLED get a "· " suffix with a localized string; every other
        // status gives null, and no suffix is drawn.
        val startRestartGroup: String?
        when (model.status) {
            TransferStatus.PROGRESS -> {
                // Each branch passes its own key to composerImpl.L and calls end(false), so the
                // group sequence matches across statuses.
                composerImpl.L(-1829450722)
                val stringResource: String = NullChecks.stringResource(R.string.astrasend_transfer_progress, composerImpl)
                startRestartGroup = "· $stringResource"
                composerImpl.end(false)
            }

            TransferStatus.CANCELLED -> {
                composerImpl.L(-1829450597)
                val stringResource2: String =
                    NullChecks.stringResource(R.string.astrasend_transfer_cancelled, composerImpl)
                startRestartGroup = "· $stringResource2"
                composerImpl.end(false)
            }

            else -> {
                composerImpl.L(-878390806)
                composerImpl.end(false)
                startRestartGroup = null
            }
        }
        // CANCELLED uses the theme's error() color and any other status uses primaryTextColor; the
        // color applies only to the suffix.
        val statusColor: Long
        when (model.status) {
            TransferStatus.CANCELLED -> {
                composerImpl.L(-1829450399)
                statusColor = AppUtils2.getLifecycleOwner(composerImpl).error()
                composerImpl.end(false)
            }

            else -> {
                composerImpl.L(-1829450356)
                statusColor = AppUtils2.getLifecycleOwner(composerImpl).primaryTextColor()
                composerImpl.end(false)
            }
        }
        val columnMeasurePolicy = ComposeColumnMeasure.measurePolicy(
            Arrangement.spacedBy(4f),
            Alignments.Companion.VERTICAL_TOP,
            composerImpl, 54
        )
        val currentCompositeKeyHash = composerImpl.compoundKeyHash
        val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
        val innerModifier = androidx.compose.foundation.layout.f.f(
            modifier2,
            8f, 0f, 2
        )
        val materializedModifier = androidx.compose.ui.c.c(
            composerImpl,
            innerModifier
        )
        val modifierCompanion = UiCallbackSet.Defaults.modifierCompanion
        // The applier is read once and checked again for the nested row.
        val applier = composerImpl.applier
        if (applier !is Applier<*>) {
            NullChecks.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(modifierCompanion)
        } else {
            composerImpl.useNode()
        }
        ComposeNodeSetter.set(composerImpl, columnMeasurePolicy, UiCallbackSet.Defaults.setLayoutLambda)
        ComposeNodeSetter.set(composerImpl, currentCompositionLocalMap, UiCallbackSet.Defaults.setDrawLambda)
        val layoutLambda = UiCallbackSet.Defaults.releaseLambda
        if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
            ComposeNodeUpdater.updateIfNeeded(
                currentCompositeKeyHash,
                composerImpl,
                currentCompositeKeyHash, layoutLambda
            )
        }
        ComposeNodeSetter.set(composerImpl, materializedModifier, UiCallbackSet.Defaults.setModifierLambda)
        // The receiver's full name is drawn with textSecondary and 0L colors, above the row.
        TextComposables.StyledText(
            model.receiverFullName, null, AppUtils2.getSettingsHolder(composerImpl).textSecondary,
            0L, 0L, null, null, 2, false, 1, 0, null, composerImpl, 817889280, 0, 3450
        )
        val rowAlignment = Alignments.Companion.HORIZONTAL_CENTER
        // The nested row holds the country and the optional suffix, spaced 2f apart.
        val rowMeasurePolicy = RowMeasurePolicy.create(
            Arrangement.spacedBy(2f),
            rowAlignment, composerImpl, 54
        )
        val currentCompositeKeyHash2 = composerImpl.compoundKeyHash
        val currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap
        val materializedModifier2 = androidx.compose.ui.c.c(
            composerImpl,
            companionModifier
        )
        if (applier !is Applier<*>) {
            NullChecks.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(modifierCompanion)
        } else {
            composerImpl.useNode()
        }
        ComposeNodeSetter.set(composerImpl, rowMeasurePolicy, UiCallbackSet.Defaults.setLayoutLambda)
        ComposeNodeSetter.set(composerImpl, currentCompositionLocalMap2, UiCallbackSet.Defaults.setDrawLambda)
        // The release lambda from the column section is reused here, writing the row's own key
        // hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash2) {
            ComposeNodeUpdater.updateIfNeeded(
                currentCompositeKeyHash2,
                composerImpl,
                currentCompositeKeyHash2, layoutLambda
            )
        }
        ComposeNodeSetter.set(composerImpl, materializedModifier2, UiCallbackSet.Defaults.setModifierLambda)
        TextComposables.StyledText(
            model.receiverCountry, null, AppUtils2.getSettingsHolder(composerImpl).text,
            AppUtils2.getLifecycleOwner(composerImpl).primaryTextColor(), 0L, null, null, 2, false, 1, 0, null,
            composerImpl, 817889280, 0, 3442
        )
        composerImpl.L(-65373143)
        // A null suffix emits nothing, but the group opened just before is still closed by
        // endGroups.
        if (startRestartGroup != null) {
            TextComposables.StyledText(
                startRestartGroup,
                null,
                AppUtils2.getSettingsHolder(composerImpl).text,
                statusColor,
                0L,
                null,
                null,
                0,
                false,
                0,
                0,
                null,
                composerImpl,
                0, 0, 4082
            )
        }
        // closes the replace group, the row node and the column node
        ComposerGroups.endGroups(composerImpl, false, true, true)
    }
    // Replays with the same model and flags, with bit 1 set in changed.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.content = { innerComposer: Composer, _: Int ->
            TransferDetails(
                model,
                modifier2,
                innerComposer, SdkHelpers.spreadBits(changed or 1), flags
            )
        }
    }
}
