/*
 * Builds the auto-pay screen as one column. In order: a header whose click sends
 * AutoPayIntent.Confirm, the main AutoPayContent, an AutoPayFooter only when buttonItem is
 * present, a weighted spacer, an enable button, and a spacer sized to the navigation-bar inset.
 * Every user action leaves through onIntent. The two click lambdas are remembered and rebuilt only
 * when onIntent's change state says it may differ. The body never tests a skip mask, so it runs on
 * every invocation.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

fun AutoPayScreen(
    autoPayData: AutoPayData,
    buttonItem: AutoPayData.ButtonItem?,
    extra: AutoPayExtra?,
    option: AutoPayData.OptionItem?,
    onIntent: (AutoPayIntent) -> Unit,
    outerComposer: Composer,
    changed: Int
) {
    val composer = outerComposer.startRestartGroup(1589943769)
    val companion = Modifier
    val fillMaxWidth = androidx.compose.foundation.layout.h.c
    // The same spacing value feeds the column modifier, the gaps between sections and the button
    // modifier.
    val spacing = 12f
    val columnModifier = androidx.compose.foundation.layout.f.f(
        androidx.compose.foundation.layout.f.h(fillMaxWidth, 0.0f, spacing, 0.0f, 0.0f, 13),
        16f,
        0.0f,
        2
    )
    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
    val compositeKeyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap()
    val materializedModifier = androidx.compose.ui.c.c(composer, columnModifier)
    val factory = ComposeUiNode.Constructor
    if (composer.applier !is Applier<*>) {
        Composables.invalidApplier()
    }
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(factory)
    } else {
        composer.useNode()
    }
    Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
        KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    Updater.set(composer, materializedModifier, ComposeUiNode.SetModifier)
    val columnScope = ColumnScopeInstance
    val headerText = TextValue.Resource(R.string.credit_auto_pay)
    val headerModifier = androidx.compose.foundation.layout.f.f(companion, 0.0f, 0.0f, 3)
    composer.startReplaceGroup(-1588030047)
    // Changed-flag bits of onIntent, used to decide whether the remembered click lambdas are stale
    val onIntentBits = (0xe000 and changed) xor 0x6000
    // onIntent sits in bits 13–15. If the caller left it unknown (0), 0 xor 0x6000 = 24576 >
    // 16384, so the composer compares. Unchanged (0x2000) gives exactly 16384 and static (0x6000)
    // gives 0, and both reuse the lambda. Changed (0x4000) fails the first test but matches the
    // second, forcing a rebuild.
    val headerInvalid = onIntentBits > 16384 && composer.changed(onIntent) || (changed and 0x6000) == 16384
    var rememberedValue = composer.rememberedValue()
    val empty = Composer.Empty
    // Composer.Empty means nothing is stored yet, so the first composition always creates the
    // lambda.
    if (headerInvalid || rememberedValue === empty) {
        rememberedValue = { onIntent(AutoPayIntent.Confirm) }
        composer.updateRememberedValue(rememberedValue)
    }
    val onHeaderClick = rememberedValue as () -> Unit
    composer.end(false)
    HeadingHeader(headerText, headerModifier, onHeaderClick, composer, 48, 0)
    Spacer(androidx.compose.foundation.layout.h.j(companion, spacing), composer)
    // extra's bits 7–9 already sit where AutoPayContent and AutoPayFooter expect their third
    // argument, so they pass unshifted; onIntent's bits 13–15 move down to bits 10–12 for the
    // fourth.
    val extraFlags = changed and 0x380
    val onIntentFlags = changed shr 3 and 0x1c00
    // autoPayData's bits 1–3 shift into bits 4–6 for the second argument, and 6 marks the column
    // scope, the first argument, as static.
    AutoPayContent(columnScope, autoPayData, extra, onIntent, composer, changed shl 3 and 0x70 or 6 or extraFlags or onIntentFlags)
    Spacer(androidx.compose.foundation.layout.h.j(companion, spacing), composer)
    composer.startReplaceGroup(-1588029738)
    // buttonItem is given no change bits, so the footer compares it itself.
    if (buttonItem != null) {
        AutoPayFooter(columnScope, buttonItem, extra, onIntent, null, composer, 6 or extraFlags or onIntentFlags, 8)
    }
    composer.end(false)
    // A weight of 1 with fill true takes the leftover height, pushing the button and inset spacer
    // to the bottom.
    Spacer(columnScope.weight(companion, 1.0f, true), composer)
    // The fourth argument is true only when both option and extra are non-null; this is the only
    // place option is read.
    val buttonModel = AppButtonModel.Text.create(
        R.string.common_enable,
        ButtonStyle.Primary,
        ButtonSize.Large,
        option != null && extra != null,
        false,
        null,
        225
    )
    val buttonModifier = androidx.compose.foundation.layout.f.h(
        androidx.compose.foundation.layout.h.c(companion, 1.0f),
        0.0f,
        spacing,
        0.0f,
        spacing,
        5
    )
    composer.startReplaceGroup(-1588029075)
    val enableInvalid = onIntentBits > 16384 && composer.changed(onIntent) || (changed and 0x6000) == 16384
    var rememberedValue2 = composer.rememberedValue()
    if (enableInvalid || rememberedValue2 === empty) {
        rememberedValue2 = { onIntent(AutoPayIntent.Enable) }
        composer.updateRememberedValue(rememberedValue2)
    }
    val onEnableClick = rememberedValue2 as () -> Unit
    composer.end(false)
    AppButton(48, 0, composer, buttonModifier, onEnableClick, buttonModel)
    Spacer(insetsBottomHeight(InsetsHolder.current(composer).navigationBars), composer)
    composer.end(true)
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block re-invokes the screen with the same arguments, ORing bit 0 into
        // changed before ChangedFlags.update.
        endRestartGroup.block = { restartComposer: Composer, _: Int ->
            AutoPayScreen(
                autoPayData,
                buttonItem,
                extra,
                option,
                onIntent,
                restartComposer,
                ChangedFlags.update(changed or 1)
            )
        }
    }
}
