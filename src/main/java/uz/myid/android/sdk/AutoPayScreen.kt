/*
 * Draws auto-pay form rows in Compose, choosing a renderer by UiItem subtype: dropdown row, option
 * row, radio header with nested rows, or button. Every row reports clicks through the same
 * onIntent callback. Each function packs per-parameter state into a changed mask of 3-bit slots,
 * passes a reshaped mask to the functions it calls, then registers a lambda that re-invokes itself
 * with the same arguments. autoPayHeaderItem calls back into all three row kinds, so nested radio
 * groups are drawn at any depth.
 */
package uz.myid.android.sdk

fun ModifierFactory.autoPayContent(
    autoPayData: UiItem,
    state: AutoPayState,
    onIntent: (AutoPayIntent) -> Unit,
    composer: du0,
    changed: Int,
) {
    val composer = composer.g(-808811017)
    // Each parameter owns a 3-bit slot: receiver 0xe, autoPayData 0x70, state 0x380, onIntent
    // 0x1c00. A slot the caller left at zero gets the higher value (4, 32, 256, 2048) when the
    // composer check returns true and the lower one otherwise.
    var flags = changed
    if ((changed and 0xe) == 0) {
        flags = flags or if (composer.K(this)) 4 else 2
    }
    if ((changed and 0x70) == 0) {
        flags = flags or if (composer.K(autoPayData)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        flags = flags or if (composer.K(state)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        flags = flags or if (composer.z(onIntent)) 2048 else 1024
    }
    // 1170 is 0x492, the lower value in all four slots with bit 0 clear. Only then, and only if
    // composer.h() is true, does composer.E() replace the whole body.
    if ((flags and 0x16db) == 1170 && composer.h()) {
        composer.E()
    } else {
        // Every branch, even the else that draws nothing, opens with composer.L and its own
        // constant and closes with composer.V(false). Keep them paired when adding a branch.
        when (autoPayData) {
            is UiItem.DropDownItemsData -> {
                composer.L(690453341)
                // The child mask keeps the receiver slot, moves the onIntent slot down three bits
                // into the child's third slot and sets 0x40 in the data slot. For example, flags
                // 0x492 gives 0x80 or 0x2 or 0x40 = 0xC2.
                paymentGroupItem(
                    autoPayData,
                    onIntent,
                    composer,
                    ((flags shr 3) and 0x380) or (flags and 0xe) or 0x40
                )
                composer.V(false)
            }

            is UiItem.OptionItem -> {
                composer.L(690453417)
                autoPayInfoItem(
                    autoPayData, onIntent, composer,
                    ((flags shr 3) and 0x380) or (flags and 0xe) or 0x40)
                composer.V(false)
            }

            is UiItem.RadioButtonItem -> {
                composer.L(690453514)
                autoPayHeaderItem(
                    autoPayData, onIntent, composer,
                    ((flags shr 3) and 0x380) or (flags and 0xe) or 0x40)
                composer.V(false)
            }

            is UiItem.ButtonItem -> {
                composer.L(690453607)
                // Unlike the other branches, this call leaves the receiver, state and onIntent
                // slots in place and drops the autoPayData slot. It also passes null and 8 as
                // extra arguments.
                AutoPayContent(
                    autoPayData, state, onIntent, null, composer,
                    (flags and 0xe) or (flags and 0x380) or (flags and 0x1c00), 8)
                composer.V(false)
            }

            else -> {
                composer.L(690453784)
                composer.V(false)
            }
        }
    }
    // When composer.Z() returns a scope, its d lambda calls this function again with the same
    // arguments and the next composer. The mask it passes is the caller's original one with bit 0
    // set, run through SdkHelpers.spreadBits.
    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: du0, _: Int ->
            autoPayContent(
                autoPayData, state, onIntent, nextComposer,
                SdkHelpers.spreadBits(changed or 1))
        }
    }
}

fun ModifierFactory.paymentGroupItem(
    data: UiItem.DropDownItemsData,
    onIntent: (AutoPayIntent) -> Unit,
    composer: du0,
    changed: Int,
) {
    val composer = composer.g(1076139439)
    val defaultModifier = androidx.compose.foundation.layout.f.h(androidx.compose.ui.d.a.b, 0.0f, 20f, 0.0f, 0.0f, 13)
    // Shows the selected item's value, else selectedValue, else an empty string. For example, a
    // null selectedItem and a selectedValue of "42" display 42.
    val fieldText = data.selectedItem?.value ?: data.selectedValue ?: ""
    val label = data.title
    val icon = IconValue(uz.anormobile.retail.R.drawable.chevron_down)
    val onClick: () -> Unit = { onIntent(AutoPayIntent.DropDownClick(data)) }
    val headingIcon = TextFieldIcons.TrailingIconButton(onClick, icon, true)
    // Typed text is discarded, so the field only changes when data changes. The trailing icon and
    // the heading click both send the same DropDownClick(data).
    val onValueChange = StringIgnoringLambda
    val onHeadingClick: () -> Unit = { onIntent(AutoPayIntent.DropDownClick(data)) }
    InputFieldContent(
        fieldText, onValueChange, defaultModifier, 0.0f, false, true, label, null, null, null,
        headingIcon, null, false, false, null, null, null, false, 0, 0, null, false,
        onHeadingClick, null, 0.0f, null, null, composer, 197040, 0, 0, 130022296
    )
    ClickGuard.spacer(androidx.compose.foundation.layout.h.j(androidx.compose.ui.d.a.b, 8f), composer)
    // Builds a lazy row with one entry per element of data.items. Keys come from
    // IndexedItemMapper2 over the item list, and each entry's content comes from
    // DropDownItemContent with the items, data and onIntent.
    LazyColumnHost.lazyRow(
        androidx.compose.foundation.layout.h.c(androidx.compose.ui.d.a.b, 1.0f), null, null, false, tE.g(8f),
        null, null, false,
        { lazyListScope: Rt2 ->
            val items = data.items
            val size = items.size
            val keySelector = IndexedItemMapper2(items, NoOpFunction)
            val itemContent = DropDownItemContent(items, data, onIntent)
            val marker = ComposeRuntimeHolder.marker
            lazyListScope.a(
                size, null, keySelector, Zs0(-632812321, itemContent, true)
            )
        }, composer, 24582, 238
    )
    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: du0, _: Int ->
            paymentGroupItem(
                data, onIntent, nextComposer,
                SdkHelpers.spreadBits(changed or 1)
            )
        }
    }
}

fun ModifierFactory.autoPayInfoItem(
    data: UiItem.OptionItem,
    onIntent: (AutoPayIntent) -> Unit,
    composer: du0,
    changed: Int,
) {
    val composer = composer.g(-188994521)
    val title = data.title
    val description = data.description
    val isSelected = data.isSelected
    val onClick: () -> Unit = { onIntent(AutoPayIntent.OptionClick(data)) }
    // Only the receiver slot of the incoming mask is passed on, with 0x10 as the last argument. A
    // click sends OptionClick(data).
    OptionItemContent(title, description, isSelected, onClick, null, composer, changed and 0xe, 0x10)
    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: du0, _: Int ->
            autoPayInfoItem(
                data, onIntent, nextComposer,
                SdkHelpers.spreadBits(changed or 1))
        }
    }
}

fun ModifierFactory.autoPayHeaderItem(
    data: UiItem.RadioButtonItem,
    onIntent: (AutoPayIntent) -> Unit,
    composer: du0,
    changed: Int,
) {
    val composer = composer.g(310416943)
    // The typography read here must be an AnorTypography or the cast fails, and its bodyMedium
    // style draws the title.
    val typography = composer.l(FontTypography.LocalTypography) as AnorTypography
    val title = data.title
    StyledText(
        title, null, typography.bodyMedium, 0L, 0L, null, null, 0, false, 0, 0, null,
        composer, 0, 0, 4090
    )
    ClickGuard.spacer(androidx.compose.foundation.layout.h.j(androidx.compose.ui.d.a.b, 4f), composer)
    // One L/V(false) pair wraps the whole first loop, while each branch inside has its own pair.
    // With empty data.items, only the title and the spacer are drawn.
    composer.L(-986903232)
    // First pass: each child is drawn by its subtype, and a nested RadioButtonItem recurses into
    // this function. Here onIntent sits in slot 0x380, so the mask keeps the receiver and onIntent
    // slots and sets 0x40 for the data slot.
    for (item in data.items) {
        when (item) {
            is UiItem.DropDownItemsData -> {
                composer.L(-1944422604)
                paymentGroupItem(
                    item, onIntent, composer,
                    (changed and 0xe) or 0x40 or (changed and 0x380)
                )
                composer.V(false)
            }

            is UiItem.OptionItem -> {
                composer.L(-1944422531)
                autoPayInfoItem(
                    item, onIntent, composer,
                    (changed and 0xe) or 0x40 or (changed and 0x380)
                )
                composer.V(false)
            }

            is UiItem.RadioButtonItem -> {
                composer.L(-1944422455)
                autoPayHeaderItem(
                    item, onIntent, composer,
                    (changed and 0xe) or 0x40 or (changed and 0x380)
                )
                composer.V(false)
            }

            else -> {
                composer.L(-1944422400)
                composer.V(false)
            }
        }
    }
    composer.V(false)
    // Second pass: once the first pass is done, the children of each selected OptionItem are
    // emitted. They therefore come after every item rather than next to their own option, and two
    // selected options give two child groups in item order.
    for (item in data.items) {
        // An L/V(false) pair opens for every item, selected or not, so this pass always emits
        // data.items.size groups.
        composer.L(-986902885)
        if (item is UiItem.OptionItem && item.isSelected) {
            for (child in item.children) {
                when (child) {
                    is UiItem.DropDownItemsData -> {
                        composer.L(362379614)
                        paymentGroupItem(
                            child, onIntent, composer,
                            (changed and 0xe) or 0x40 or (changed and 0x380)
                        )
                        composer.V(false)
                    }

                    is UiItem.OptionItem -> {
                        composer.L(362379709)
                        autoPayInfoItem(
                            child, onIntent, composer,
                            (changed and 0xe) or 0x40 or (changed and 0x380)
                        )
                        composer.V(false)
                    }

                    is UiItem.RadioButtonItem -> {
                        composer.L(362379801)
                        autoPayHeaderItem(
                            child, onIntent, composer,
                            (changed and 0xe) or 0x40 or (changed and 0x380)
                        )
                        composer.V(false)
                    }

                    else -> {
                        composer.L(362379878)
                        composer.V(false)
                    }
                }
            }
        }
        composer.V(false)
    }
    val scope = composer.Z()
    if (scope != null) {
        scope.d = { nextComposer: du0, _: Int ->
            autoPayHeaderItem(
                data, onIntent, nextComposer,
                SdkHelpers.spreadBits(changed or 1)
            )
        }
    }
}
