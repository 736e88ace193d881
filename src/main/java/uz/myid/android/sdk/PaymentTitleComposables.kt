/*
 * Draws a title block: an outer column, built from the given modifier, the text style's height and
 * paddings and the toast style's background, holds a row. The row carries an optional icon and an
 * inner column with the title and an optional description, followed by the text style's own
 * content. ModelTitleBlock only unpacks a RateOption into TitleBlock. Both follow the same
 * protocol: each parameter has a three-bit slot in changed, each bit of defaults marks a parameter
 * that takes its default, and the body is skipped when every slot reads 2 or 6 and
 * composer.skipping is true. Each also registers itself with its restart group so it can be called
 * again with the same inputs.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

/**
 * Title block with an optional icon and description, written against the composer directly.
 */
internal object PaymentTitleComposables {

    /**
     * Only two slots are tracked here: model in bits 1 to 3 (mask 14) and modifier in bits 4 to 6
     * (mask 112). Bit 0 of changed is kept apart from both slots.
     */
    internal fun ModelTitleBlock(
        model: RateOption,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composer = composer.startRestartGroup(40213591)
        var fn = changed
        // Slot rule: a defaulted parameter gets 6. A slot the caller left at 0 gets 4 when
        // composer.K returns true and 2 otherwise. A slot the caller already filled is kept as it
        // is.
        if (defaults and 1 != 0) {
            fn = fn or 6
        } else if (changed and 14 == 0) {
            fn = fn or if (composer.K(model)) 4 else 2
        }
        var fn2 = fn
        if (defaults and 2 != 0) {
            fn2 = fn2 or 48
        } else if (changed and 112 == 0) {
            fn2 = fn2 or if (composer.K(modifier)) 32 else 16
        }
        var modifier2 = modifier
        // Mask 91 reads bits 0, 1, 3, 4 and 6, so skipping needs bit 0 clear and each slot at 2 or
        // 6. For example, model at 2 plus a defaulted modifier at 48 gives 50, and 50 and 91 is
        // 18, so the body is skipped. With model at 4 the result is 16, so the block is drawn.
        if (fn2 and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (defaults and 2 != 0) {
                modifier2 = Modifier
            }
            // Only the modifier slot is forwarded, because modifier sits in the same position in
            // TitleBlock. The title slot stays 0, so TitleBlock checks the title itself.
            TitleBlock(
                title = model.title,
                description = model.description,
                textStyles = model.textStyles,
                icon = model.icon,
                toastStyle = model.toastStyle,
                modifier = modifier2,
                maxLines = model.maxLines,
                composer = composer,
                changed = fn2 and 112,
                defaults = 0
            )
        }
        // A null result means no restart lambda is stored. Otherwise the lambda calls
        // ModelTitleBlock again with changed or 1, spread by ComposerRestartHelper.spreadBits, and
        // the original defaults.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            val restartModifier = modifier2
            endRestartGroup.d = { restartComposer: Composer, _: Int ->
                ModelTitleBlock(
                    model = model,
                    modifier = restartModifier,
                    composer = restartComposer,
                    changed = ComposerRestartHelper.spreadBits(changed or 1),
                    defaults = defaults
                )
            }
        }
    }

    /**
     * Slots follow parameter order: title 14, modifier 112, maxLines 896, description 7168,
     * textStyles 57344, icon 458752 and toastStyle 3670016. Defaults bits 1 through 64 mark
     * modifier through toastStyle, and bit 1 marks title.
     */
    internal fun TitleBlock(
        title: Any,
        modifier: Modifier?,
        maxLines: Int,
        description: Any?,
        textStyles: TextStyles?,
        icon: IconSource?,
        toastStyle: ToastStyle?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composer = composer.startRestartGroup(-1810744681)
        var fn = changed
        if (defaults and 1 != 0) {
            fn = fn or 6
        } else if (changed and 14 == 0) {
            fn = fn or if (composer.K(title)) 4 else 2
        }
        var fn2 = fn
        if (defaults and 2 != 0) {
            fn2 = fn2 or 48
        } else if (changed and 112 == 0) {
            fn2 = fn2 or if (composer.K(modifier)) 32 else 16
        }
        var fn3 = fn2
        if (defaults and 4 != 0) {
            fn3 = fn3 or 384
        } else if (changed and 896 == 0) {
            fn3 = fn3 or if (composer.c(maxLines)) 256 else 128
        }
        var fn4 = fn3
        if (defaults and 8 != 0) {
            fn4 = fn4 or 3072
        } else if (changed and 7168 == 0) {
            // The description is wrapped in TextValue before the check, while a null description
            // is checked as null.
            fn4 = fn4 or if (composer.K(if (description != null) TextValue(description) else null)) 2048 else 1024
        }
        var fn5 = fn4
        if (defaults and 16 != 0) {
            fn5 = fn5 or 24576
        } else if (changed and 57344 == 0) {
            fn5 = fn5 or if (composer.K(textStyles)) 16384 else 8192
        }
        var fn6 = fn5
        if (defaults and 32 != 0) {
            fn6 = fn6 or 196608
        } else if (changed and 458752 == 0) {
            fn6 = fn6 or if (composer.K(icon)) 131072 else 65536
        }
        if (defaults and 64 != 0) {
            fn6 = fn6 or 1572864
        } else if (changed and 3670016 == 0) {
            fn6 = fn6 or if (composer.K(toastStyle)) 1048576 else 524288
        }
        var modifier2 = modifier
        var maxLines2 = maxLines
        var description2 = description
        var textStyles2 = textStyles
        var icon2 = icon
        var toastStyle2 = toastStyle
        // Mask 2995931 covers bit 0 and the low and high bit of all seven slots. It equals 599186
        // only when the force bit is clear and every slot is 2 or 6; a single 4 in any slot means
        // the block is drawn.
        if (fn6 and 2995931 == 599186 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Defaults are applied only when the body runs: Modifier, two lines, no description,
            // TextStyles.DefaultStyle, IconSource.DefaultIcon and ToastStyle.InfoStyle. A
            // defaulted icon is therefore still drawn.
            if (defaults and 2 != 0) {
                modifier2 = Modifier
            }
            if (defaults and 4 != 0) {
                maxLines2 = 2
            }
            if (defaults and 8 != 0) {
                description2 = null
            }
            if (defaults and 16 != 0) {
                textStyles2 = TextStyles.DefaultStyle
            }
            if (defaults and 32 != 0) {
                icon2 = IconSource.DefaultIcon
            }
            if (defaults and 64 != 0) {
                toastStyle2 = ToastStyle.InfoStyle
            }
            // modifier2, textStyles2 and toastStyle2 must be non-null here: an explicit null
            // without its defaults bit throws at the !! operator.
            val modifier3 = androidx.compose.foundation.layout.f.e(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.h.b(
                        androidx.compose.foundation.layout.h.c(modifier2!!, 1.0f),
                        0.0f,
                        textStyles2!!.height(),
                        1
                    ),
                    toastStyle2!!.backgroundColor(composer),
                    AppTheme.shapes(composer).blockShape
                ),
                textStyles2.horizontalPadding(),
                textStyles2.verticalPadding()
            )
            val verticalArrangement = Arrangement.e
            val horizontalAlignment = Alignment.Companion.m
            // The same sequence repeats for the outer column, the row and the inner column. A
            // measure policy, a key and a context are read, one of two branches runs depending on
            // composer.O, and ComposeUpdater.set attaches the policy, the context and the modifier
            // with their ComposeUiNode setters. The key hash is updated only when composer.O is
            // true or composer.x() differs from the key read earlier.
            val columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 6)
            val groupKey = composer.P
            val compositionContext = composer.R()
            val columnModifier = androidx.compose.ui.c.c(composer, modifier3)
            val layoutNodeFactory = ComposeUiNode.Constructor
            val applier = composer.applier
            // NullChecks.invalidApplier is called whenever the composer's applier is not an
            // Applier, before any node work starts.
            if (applier !is Applier<*>) {
                NullChecks.invalidApplier()
            }
            composer.C()
            if (composer.O) {
                composer.D(layoutNodeFactory)
            } else {
                composer.p()
            }
            val setMeasure = ComposeUiNode.SetMeasurePolicy
            ComposeUpdater.set(composer, columnPolicy, setMeasure)
            val setCompositionContext = ComposeUiNode.SetResolvedCompositionLocals
            ComposeUpdater.set(composer, compositionContext, setCompositionContext)
            val setGroupKey = ComposeUiNode.SetCompositeKeyHash
            if (composer.O || composer.x() != groupKey) {
                ComposeInsert.updateKeyHash(groupKey, composer, groupKey, setGroupKey)
            }
            val setModifier = ComposeUiNode.SetModifier
            ComposeUpdater.set(composer, columnModifier, setModifier)
            // TextStyles.CenteredStyle reuses the column's vertical arrangement for the row; every
            // other style uses Arrangement.a.
            val rowArrangement =
                if (textStyles2 is TextStyles.CenteredStyle) verticalArrangement else Arrangement.a
            val fillWidthModifier =
                androidx.compose.foundation.layout.h.c(Modifier, 1.0f)
            val rowPolicy =
                RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.k, composer, 48)
            val rowKey = composer.P
            val rowContext = composer.R()
            val rowModifier = androidx.compose.ui.c.c(composer, fillWidthModifier)
            if (applier !is Applier<*>) {
                NullChecks.invalidApplier()
            }
            composer.C()
            if (composer.O) {
                composer.D(layoutNodeFactory)
            } else {
                composer.p()
            }
            ComposeUpdater.set(composer, rowPolicy, setMeasure)
            ComposeUpdater.set(composer, rowContext, setCompositionContext)
            if (composer.O || composer.x() != rowKey) {
                ComposeInsert.updateKeyHash(rowKey, composer, rowKey, setGroupKey)
            }
            ComposeUpdater.set(composer, rowModifier, setModifier)
            composer.L(-1942768255)
            // The icon is skipped only when a caller passes null explicitly, since the default is
            // DefaultIcon. It is tinted with the toast style's content color.
            if (icon2 != null) {
                val iconModifier = androidx.compose.foundation.layout.h.j(
                    androidx.compose.foundation.layout.f.d(Modifier, textStyles2.iconPadding()),
                    textStyles2.iconSize()
                )
                val image = icon2.image()
                val iconColor = toastStyle2.contentColor(composer)
                IconComposable.Icon(
                    image,
                    iconModifier,
                    null,
                    null,
                    null,
                    ContextColors2(iconColor),
                    null,
                    composer,
                    0,
                    92
                )
            }
            composer.V(false)
            val textColumnModifier = androidx.compose.foundation.layout.f.h(
                androidx.compose.foundation.layout.h.b(
                    Modifier,
                    0.0f,
                    textStyles2.iconSize(),
                    1
                ),
                8.0f,
                0.0f,
                0.0f,
                0.0f,
                14
            )
            val columnPolicy2 = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 6)
            val groupKey2 = composer.P
            val compositionContext2 = composer.R()
            val columnModifier2 = androidx.compose.ui.c.c(composer, textColumnModifier)
            if (applier !is Applier<*>) {
                NullChecks.invalidApplier()
            }
            composer.C()
            if (composer.O) {
                composer.D(layoutNodeFactory)
            } else {
                composer.p()
            }
            ComposeUpdater.set(composer, columnPolicy2, setMeasure)
            ComposeUpdater.set(composer, compositionContext2, setCompositionContext)
            if (composer.O || composer.x() != groupKey2) {
                ComposeInsert.updateKeyHash(groupKey2, composer, groupKey2, setGroupKey)
            }
            ComposeUpdater.set(composer, columnModifier2, setModifier)
            val titleStyle = textStyles2.titleStyle(composer)
            val titleColor = toastStyle2.contentColor(composer)
            // Moves the textStyles slot, bits 13 to 15, down to bits 1 to 3 for
            // textStyles2.content. For example, a defaulted textStyles gives 24576 shr 12 = 6.
            val contentChanged = (fn6 shr 12) and 14
            // Keeps the title slot at bits 1 to 3 and shifts the maxLines slot from bits 7 to 9 up
            // to bits 28 to 30, matching maxLines' position as the tenth argument.
            TextComposable.Text(
                title,
                null,
                titleStyle,
                titleColor,
                0L,
                null,
                null,
                0,
                false,
                maxLines2,
                0,
                null,
                composer,
                (fn6 and 14) or ((fn6 shl 21) and 0x70000000),
                0,
                3570
            )
            composer.L(-1942767590)
            // The description is drawn only when both it and textStyles2.descriptionStyle are
            // non-null.
            if (description2 != null) {
                val subtitleStyle = textStyles2.descriptionStyle(composer)
                composer.L(552007418)
                if (subtitleStyle != null) {
                    TextComposable.Text(
                        description2,
                        null,
                        subtitleStyle,
                        0L,
                        0L,
                        null,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        4090
                    )
                }
                composer.V(false)
            }
            ComposerGroups.endGroups(composer, false, true, true)
            textStyles2.content(composer, contentChanged)
            composer.V(true)
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            val restartModifier = modifier2
            val restartMaxLines = maxLines2
            val restartDescription = description2
            val restartTextStyles = textStyles2
            val restartIcon = icon2
            val restartToastStyle = toastStyle2
            // The restart lambda captures the resolved values together with the original defaults
            // bits, so any defaulted parameter is reset to its default again on restart.
            endRestartGroup.d = { restartComposer: Composer, _: Int ->
                TitleBlock(
                    title = title,
                    modifier = restartModifier,
                    maxLines = restartMaxLines,
                    description = restartDescription,
                    textStyles = restartTextStyles,
                    icon = restartIcon,
                    toastStyle = restartToastStyle,
                    composer = restartComposer,
                    changed = ComposerRestartHelper.spreadBits(changed or 1),
                    defaults = defaults
                )
            }
        }
    }
}
