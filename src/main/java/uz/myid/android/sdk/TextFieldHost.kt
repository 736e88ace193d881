/*
 * Draws a labelled, outlined text input with Jetpack Compose. It builds a column with an optional
 * caption above the field, then a BasicTextField, then a row of two helper texts. The
 * BasicTextField's decoration draws a bordered row holding an optional prefix, a placeholder box
 * around the inner text field, and then either a progress indicator (while error is set) or the
 * icons. Each call first merges the caller's change flags and default bits into per-parameter
 * flags and skips all work when nothing changed. Otherwise it fills in defaults, remembers
 * colours, the interaction source and the value callback, emits the layout nodes, and registers a
 * restart block that repeats the call with the resolved values.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.Modifier

object TextFieldHost {
    /**
     * The composer must be non-null. The changed, changed1 and changed2 words carry a 3-bit status
     * group per parameter, ten in each of the first two words and six in the third. Bit i of
     * defaults stands for the i-th parameter in declaration order, from value at bit 0 to
     * overrideHintRightStyle at bit 25. A null m passed without defaults bit 0x4 reaches m!! below
     * and throws NullPointerException.
     */
    @JvmStatic
    fun OutlinedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        m: Modifier?,
        textFieldHeight: Float,
        enabled: Boolean,
        readOnly: Boolean,
        hintText: Any?,
        hintTextLeft: Any?,
        hintRight: Any?,
        leadingIcon: TextInputIcon?,
        trailingIcon: TextInputIcon?,
        singleLine: Boolean,
        error: Boolean,
        visualTransformation: RequestMapper?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: EventHandlers?,
        focusable: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextStyle) -> Unit)?,
        isBackgroundBright: Boolean,
        onClick: (() -> Unit)?,
        shape: CornerShape?,
        cursorWidth: Float,
        overrideHintStyle: Any?,
        overrideHintRightStyle: Any?,
        c: Composer?,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int,
    ) {
        // The dirty words start from the caller's flags and gain one resolved group per parameter,
        // so only groups the caller left at zero need a composer comparison.
        var dirty = changed
        var dirty1 = changed1
        var dirty2 = changed2
        // The parameters are shadowed by vars so the defaults branch can overwrite them, and so
        // the restart block captures the resolved values rather than the caller's placeholders.
        var m = m
        var textFieldHeight = textFieldHeight
        var enabled = enabled
        var readOnly = readOnly
        var hintText = hintText
        var hintTextLeft = hintTextLeft
        var hintRight = hintRight
        var leadingIcon = leadingIcon
        var trailingIcon = trailingIcon
        var singleLine = singleLine
        var error = error
        var visualTransformation = visualTransformation
        var keyboardOptions = keyboardOptions
        var keyboardActions = keyboardActions
        var focusable = focusable
        var maxLines = maxLines
        var minLines = minLines
        var onTextLayout = onTextLayout
        var isBackgroundBright = isBackgroundBright
        var onClick = onClick
        var shape = shape
        var cursorWidth = cursorWidth
        var overrideHintStyle = overrideHintStyle
        var overrideHintRightStyle = overrideHintRightStyle
        // The c!! throws on a null composer. This restart group is closed by endRestartGroup near
        // the end and gives the call its own recomposition scope.
        val composer = c!!.startRestartGroup(-1006560566)

        // Change flags: every parameter owns a bit group in changed/changed1/changed2,
        // a set bit in defaults means the caller left that parameter at its default.
        if ((defaults and 1) != 0) {
            // Group one covers bits 1 to 3 (mask 0xe). A defaulted parameter gets 6. Otherwise the
            // composer's answer gives 4 when value differs from the last composition and 2 when it
            // matches.
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            // The composer is only asked when the caller's group is zero. A non-zero group from
            // the caller is trusted as it stands.
            dirty = (if (composer.changed(value)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
        }
        // Each *Default local keeps its defaults bit so the later defaults branch can test it
        // again without recomputing it.
        val modifierDefault = defaults and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(m)) 256 else 128)
        }
        val textFieldHeightDefault = defaults and 8
        if (textFieldHeightDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changed(textFieldHeight)) 2048 else 1024)
        }
        val enabledDefault = defaults and 0x10
        if (enabledDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composer.changed(enabled)) 16384 else 8192)
        }
        val readOnlyDefault = defaults and 0x20
        if (readOnlyDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composer.changed(readOnly)) 131072 else 65536)
        }
        val hintTextDefault = defaults and 0x40
        if (hintTextDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            // Hint values are compared through a TextContent wrapper. A null hint is compared as
            // null.
            dirty = dirty or (if (composer.changed(if (hintText != null) TextContent(hintText) else null)) 1048576 else 524288)
        }
        val hintTextLeftDefault = defaults and 0x80
        if (hintTextLeftDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (composer.changed(if (hintTextLeft != null) TextContent(hintTextLeft) else null)) 8388608 else 4194304)
        }
        val hintRightDefault = defaults and 0x100
        if (hintRightDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (composer.changed(if (hintRight != null) TextContent(hintRight) else null)) 67108864 else 33554432)
        }
        val leadingIconDefault = defaults and 0x200
        if (leadingIconDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (composer.changed(leadingIcon)) 536870912 else 268435456)
        }

        // The second word starts over at bit 1. trailingIcon takes the first group of dirty1, just
        // as value does in dirty.
        val trailingIconDefault = defaults and 0x400
        if (trailingIconDefault != 0) {
            dirty1 = changed1 or 6
        } else if ((changed1 and 0xe) == 0) {
            dirty1 = changed1 or (if (composer.changed(trailingIcon)) 4 else 2)
        }
        val singleLineDefault = defaults and 0x800
        if (singleLineDefault != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed1 and 0x70) == 0) {
            dirty1 = dirty1 or (if (composer.changed(singleLine)) 32 else 16)
        }
        val errorDefault = defaults and 0x1000
        if (errorDefault != 0) {
            dirty1 = dirty1 or 0x180
        } else if ((changed1 and 0x380) == 0) {
            dirty1 = dirty1 or (if (composer.changed(error)) 256 else 128)
        }
        val visualTransformationDefault = defaults and 0x2000
        if (visualTransformationDefault != 0) {
            dirty1 = dirty1 or 0xc00
        } else if ((changed1 and 0x1c00) == 0) {
            dirty1 = dirty1 or (if (composer.changed(visualTransformation)) 2048 else 1024)
        }
        val keyboardOptionsDefault = defaults and 0x4000
        if (keyboardOptionsDefault != 0) {
            dirty1 = dirty1 or 0x6000
        } else if ((changed1 and 0xe000) == 0) {
            dirty1 = dirty1 or (if (composer.changed(keyboardOptions)) 16384 else 8192)
        }
        val keyboardActionsDefault = defaults and 0x8000
        if (keyboardActionsDefault != 0) {
            dirty1 = dirty1 or 0x30000
        } else if ((changed1 and 0x70000) == 0) {
            dirty1 = dirty1 or (if (composer.changed(keyboardActions)) 131072 else 65536)
        }
        val focusableDefault = defaults and 0x10000
        if (focusableDefault != 0) {
            dirty1 = dirty1 or 0x180000
        } else if ((changed1 and 0x380000) == 0) {
            dirty1 = dirty1 or (if (composer.changed(focusable)) 1048576 else 524288)
        }
        // maxLines always gets a group. When its default bit is set it is recorded as unchanged
        // (4194304) without asking the composer, because its real default depends on focusable and
        // is only chosen in the defaults branch.
        if ((changed1 and 0x1c00000) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x20000) == 0 && composer.changed(maxLines)) 8388608 else 4194304)
        }
        val minLinesDefault = defaults and 0x40000
        if (minLinesDefault != 0) {
            dirty1 = dirty1 or 0x6000000
        } else if ((changed1 and 0xe000000) == 0) {
            dirty1 = dirty1 or (if (composer.changed(minLines)) 67108864 else 33554432)
        }
        val onTextLayoutDefault = defaults and 0x80000
        if (onTextLayoutDefault != 0) {
            dirty1 = dirty1 or 0x30000000
        } else if ((changed1 and 0x70000000) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(onTextLayout)) 536870912 else 268435456)
        }

        // The third word holds the last six parameters, starting with isBackgroundBright in bits 1
        // to 3.
        val isBackgroundBrightDefault = defaults and 0x100000
        if (isBackgroundBrightDefault != 0) {
            dirty2 = changed2 or 6
        } else if ((changed2 and 0xe) == 0) {
            dirty2 = changed2 or (if (composer.changed(isBackgroundBright)) 4 else 2)
        }
        val onClickDefault = defaults and 0x200000
        if (onClickDefault != 0) {
            dirty2 = dirty2 or 0x30
        } else if ((changed2 and 0x70) == 0) {
            dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 32 else 16)
        }
        // shape is handled like maxLines, because its default comes from the theme inside the
        // defaults branch.
        if ((changed2 and 0x380) == 0) {
            dirty2 = dirty2 or (if ((defaults and 0x400000) == 0 && composer.changed(shape)) 256 else 128)
        }
        val cursorWidthDefault = defaults and 0x800000
        if (cursorWidthDefault != 0) {
            dirty2 = dirty2 or 0xc00
        } else if ((changed2 and 0x1c00) == 0) {
            dirty2 = dirty2 or (if (composer.changed(cursorWidth)) 2048 else 1024)
        }
        val overrideHintStyleDefault = defaults and 0x1000000
        if (overrideHintStyleDefault != 0) {
            dirty2 = dirty2 or 0x6000
        } else if ((changed2 and 0xe000) == 0) {
            dirty2 = dirty2 or (if (composer.changed(if (overrideHintStyle != null) TextContent(overrideHintStyle) else null)) 16384 else 8192)
        }
        val overrideHintRightStyleDefault = defaults and 0x2000000
        if (overrideHintRightStyleDefault != 0) {
            dirty2 = dirty2 or 0x30000
        } else if ((changed2 and 0x70000) == 0) {
            dirty2 = dirty2 or (if (composer.changed(if (overrideHintRightStyle != null) TextContent(overrideHintRightStyle) else null)) 131072 else 65536)
        }

        // 306783378 is 0x12492492, which puts 2, 16, 128 and so on into the successive groups: the
        // same "unchanged" values the checks above OR in. 74898 (0x12492) is that pattern for the
        // six groups of dirty2. The body is skipped only when every masked group of all three
        // words matches and the composer allows skipping.
        if ((dirty and 0x5b6db6db) == 306783378 && (0x5b6db6db and dirty1) == 306783378 && (0x5b6db and dirty2) == 74898 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Default values are resolved between startDefaults and endDefaults so the composer
            // can tell whether defaults from a previous pass are still valid.
            composer.startDefaults()
            val companion = Modifier
            // Bit 0 of changed is set by the restart block below. The captured vars then already
            // hold resolved defaults, so they are kept. Only the groups of the two computed
            // defaults are cleared.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                if ((defaults and 0x20000) != 0) {
                    // A cleared group reads zero. That status is neither "unchanged" nor
                    // "changed", so the flags forwarded to BasicTextField make no claim about a
                    // value computed here.
                    dirty1 = dirty1 and 0x1c00000.inv()
                }
                if ((defaults and 0x400000) != 0) {
                    dirty2 = dirty2 and 0x380.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    m = companion
                }
                if (textFieldHeightDefault != 0) {
                    // Default height is 48f. It becomes the height of the bordered row inside the
                    // decoration.
                    textFieldHeight = 48f
                }
                if (enabledDefault != 0) {
                    enabled = true
                }
                if (readOnlyDefault != 0) {
                    readOnly = false
                }
                if (hintTextDefault != 0) {
                    hintText = null
                }
                if (hintTextLeftDefault != 0) {
                    hintTextLeft = null
                }
                if (hintRightDefault != 0) {
                    hintRight = null
                }
                if (leadingIconDefault != 0) {
                    leadingIcon = null
                }
                if (trailingIconDefault != 0) {
                    trailingIcon = null
                }
                if (singleLineDefault != 0) {
                    singleLine = false
                }
                if (errorDefault != 0) {
                    error = false
                }
                if (visualTransformationDefault != 0) {
                    visualTransformation = RequestMapper.Companion.NONE
                }
                if (keyboardOptionsDefault != 0) {
                    keyboardOptions = KeyboardOptions.DEFAULT
                }
                if (keyboardActionsDefault != 0) {
                    keyboardActions = EventHandlers.DEFAULT
                }
                if (focusableDefault != 0) {
                    focusable = true
                }
                // This runs after focusable has been resolved just above, and the order matters. A
                // focusable field defaults to maxLines 1, otherwise to Int.MAX_VALUE.
                if ((defaults and 0x20000) != 0) {
                    if (focusable) {
                        maxLines = 1
                    } else {
                        maxLines = Int.MAX_VALUE
                    }
                    dirty1 = dirty1 and 0x1c00000.inv()
                }
                if (minLinesDefault != 0) {
                    minLines = 1
                }
                if (onTextLayoutDefault != 0) {
                    onTextLayout = NoOpCallback
                }
                if (isBackgroundBrightDefault != 0) {
                    isBackgroundBright = true
                }
                if (onClickDefault != 0) {
                    onClick = null
                }
                if ((defaults and 0x400000) != 0) {
                    // The default shape is read from the theme through the composer, so it can
                    // differ between compositions. Its flag group is cleared for the reason given
                    // above.
                    shape = ThemeAccess.shapes(composer).inputShape
                    dirty2 = dirty2 and 0x380.inv()
                }
                if (cursorWidthDefault != 0) {
                    cursorWidth = 12f
                }
                if (overrideHintStyleDefault != 0) {
                    overrideHintStyle = null
                }
                if (overrideHintRightStyleDefault != 0) {
                    overrideHintRightStyle = null
                }
            }
            composer.endDefaults()

            // TextFieldColors is created once for this position and reused on later compositions.
            // The rememberedValue/updateRememberedValue pair stores it in the slot the first time.
            composer.startReplaceableGroup(1283502219)
            var rememberedColors = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (rememberedColors === empty) {
                rememberedColors = TextFieldColors()
                composer.updateRememberedValue(rememberedColors)
            }
            val colors = rememberedColors as TextFieldColors
            // The same interaction source goes to BasicTextField and to colors.borderColor, so the
            // border colour call sees the interactions the field reports.
            val rememberedSource = ComposerSteps.nextRememberedValue(composer, false, 1283502278)
            val interactionSource = (if (rememberedSource === empty) InteractionSources.createRemembered(composer) else rememberedSource) as InteractionSource
            composer.end(false)

            // A disabled field gets alpha 0.5f on the whole outer column, label and helper texts
            // included.
            val alphaModifier = if (!enabled) GraphicsModifiers.alpha(companion, 0.5f) else companion

            composer.startReplaceableGroup(1283502461)
            val clickModifier: Modifier
            // A click handler is attached only when the field is read-only and onClick is given.
            // In every other case the row gets the bare Modifier.
            if (readOnly && onClick != null) {
                composer.startReplaceableGroup(1283502587)
                val rememberedClickSource = composer.rememberedValue()
                val clickSource = (if (rememberedClickSource === empty) InteractionSources.createRemembered(composer) else rememberedClickSource) as InteractionSource
                composer.end(false)
                // A ripple is remembered only when isBackgroundBright is true. Otherwise null is
                // passed in its place. The click has its own remembered interaction source,
                // separate from the field's.
                clickModifier = androidx.compose.foundation.d.a(
                    companion,
                    clickSource,
                    if (isBackgroundBright) Ripples.rememberRipple(false, 0.0f, 0L, composer, 0, 7) else null,
                    false,
                    onClick,
                    28
                )
            } else {
                clickModifier = companion
            }
            composer.end(false)

            val minWidth = TextFieldSizes.minWidth
            // The caller's modifier m is appended after the size and alpha modifiers.
            val columnModifier = androidx.compose.foundation.layout.h.a(alphaModifier, minWidth, TextFieldSizes.minHeight).then(m!!)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalScope()
            val columnMaterialized = androidx.compose.ui.c.c(composer, columnModifier)
            val nodeFactory = UiNode.nodeFactory
            // Every node emitted here runs this applier check before startReusableNode.
            if (composer.applier !is UiApplier) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created from nodeFactory. On later passes
            // the existing node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.setMeasurePolicy
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = UiNode.setCompositionLocalMap
            NodeUpdater.set(composer, columnLocals, setLocals)
            val setKeyHash = UiNode.setCompositeKeyHash
            // The compound key hash is written only when inserting or when it differs from the
            // remembered one, so unchanged passes skip the write.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHashSetter.set(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = UiNode.setModifier
            NodeUpdater.set(composer, columnMaterialized, setModifier)

            // Label above the field
            composer.startReplaceableGroup(-998292120)
            // The caption label above the field appears only when hintText is non-null. Its colour
            // comes from colors.labelColor keyed by singleLine.
            if (hintText != null) {
                val hintModifier = androidx.compose.foundation.layout.f.h(
                    androidx.compose.foundation.layout.h.b(companion, minWidth, 0.0f, 2),
                    0.0f, 0.0f, 0.0f, 8f, 7
                )
                val captionStyle = ThemeAccess.typography(composer).captionStyle
                // Shifting dirty right by 18 moves hintText's group (bits 19 to 21) into bits 1 to
                // 3, the slot of Text's first argument.
                AppText.Text(
                    hintText, hintModifier, captionStyle,
                    (colors.labelColor(singleLine, composer).value as ColorValue).value,
                    0L, null, null, 0, false, 0, 0, null, composer,
                    ((dirty shr 18) and 0xe) or 0x30, 0, 4080
                )
            }
            composer.end(false)

            composer.startReplaceableGroup(-998291701)
            // A group equal to 32 means the composer reported onValueChange as changed. The
            // wrapper lambda is rebuilt only then or on first composition. A defaulted group
            // (0x30) or an unchanged one (16) reuses the stored wrapper.
            val onValueChangeChanged = (dirty and 0x70) == 32
            var rememberedCallback = composer.rememberedValue()
            if (onValueChangeChanged || rememberedCallback === empty) {
                rememberedCallback = { input: String -> onValueChange(input) }
                composer.updateRememberedValue(rememberedCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onInputChange = rememberedCallback as (String) -> Unit
            composer.end(false)

            // Setting error disables input as well, and the decoration then shows a progress
            // indicator instead of the icons.
            val inputEnabled = enabled && !error
            val bodyStyle = ThemeAccess.typography(composer).bodyStyle
            // The input text colour comes from colors.textColor(singleLine) and is applied over
            // the theme's body style.
            val inputStyle = TextAppearance.copyOf(
                16777214,
                (colors.textColor(singleLine, composer).value as ColorValue).value,
                null,
                bodyStyle,
                null
            )
            // The cursor is drawn with a solid brush in the theme's accent colour.
            val cursorBrush = SolidBrush(ThemeAccess.colors(composer).accent())

            // Bordered row around the input: prefix text, placeholder box with the input,
            // then a progress indicator while error is set, otherwise the icons.
            val decoration = ComposableLambdas.create(-2143848630, { innerTextField: (Composer, Int) -> Unit, innerComposer: Composer, innerChanged: Int ->
                val innerDirty = if ((innerChanged and 0xe) == 0) innerChanged or (if (innerComposer.changedInstance(innerTextField)) 4 else 2) else innerChanged
                // The decoration skips recomposition when innerTextField is unchanged and the
                // inner composer allows skipping.
                if ((innerDirty and 0x5b) == 18 && innerComposer.skipping) {
                    innerComposer.skipToGroupEnd()
                } else {
                    val rowAlignment = Alignments.centerVertically
                    val innerCompanion = Modifier
                    // The field's own row takes its height from textFieldHeight, 48f by default.
                    val heightModifier = androidx.compose.foundation.layout.h.d(innerCompanion, textFieldHeight)
                    val background = ThemeAccess.colors(innerComposer).fieldBackground()
                    val fieldShape = shape
                    val backgroundModifier = androidx.compose.foundation.a.b(heightModifier, background, fieldShape)
                    val borderWidth = 1f
                    // The order of the chain matters: background, then the 1f border in
                    // colors.borderColor, then a clip to fieldShape, then the click modifier, so
                    // the click feedback stays inside the shape. cursorWidth and 8 are handed to
                    // the outer row modifier.
                    val rowModifier = androidx.compose.foundation.layout.f.e(
                        ClipModifiers.clip(
                            BorderModifiers.border(
                                backgroundModifier,
                                borderWidth,
                                (colors.borderColor(readOnly, singleLine, interactionSource, innerComposer, 3456).value as ColorValue).value,
                                fieldShape
                            ),
                            fieldShape
                        ).then(clickModifier),
                        cursorWidth,
                        8
                    )
                    // Children of the row are centred vertically.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, rowAlignment, innerComposer, 48)
                    val rowKeyHash = innerComposer.compoundKeyHash
                    val rowLocals = innerComposer.currentCompositionLocalMap
                    val rowMaterialized = androidx.compose.ui.c.c(innerComposer, rowModifier)
                    val innerNodeFactory = UiNode.nodeFactory
                    if (innerComposer.applier !is UiApplier) {
                        ComposeErrors.invalidApplier()
                    }
                    innerComposer.startReusableNode()
                    if (innerComposer.inserting) {
                        innerComposer.createNode(innerNodeFactory)
                    } else {
                        innerComposer.useNode()
                    }
                    val innerSetMeasurePolicy = UiNode.setMeasurePolicy
                    NodeUpdater.set(innerComposer, rowPolicy, innerSetMeasurePolicy)
                    val innerSetLocals = UiNode.setCompositionLocalMap
                    NodeUpdater.set(innerComposer, rowLocals, innerSetLocals)
                    val innerSetKeyHash = UiNode.setCompositeKeyHash
                    if (innerComposer.inserting || innerComposer.rememberedValue() != rowKeyHash) {
                        KeyHashWriter.write(rowKeyHash, innerComposer, rowKeyHash, innerSetKeyHash)
                    }
                    val innerSetModifier = UiNode.setModifier
                    NodeUpdater.set(innerComposer, rowMaterialized, innerSetModifier)

                    innerComposer.startReplaceableGroup(473511139)
                    // overrideHintRightStyle, when non-null, is drawn as body-style text before
                    // the input box.
                    val prefix = overrideHintRightStyle
                    if (prefix != null) {
                        val prefixStyle = ThemeAccess.typography(innerComposer).bodyStyle
                        AppText.Text(
                            prefix, null, prefixStyle,
                            (colors.textColor(singleLine, innerComposer).value as ColorValue).value,
                            0L, null, null, 0, false, 0, 0, null, innerComposer, 0, 0, 4082
                        )
                    }
                    innerComposer.endReplaceableGroup()

                    // Weight 1.0f gives the input box whatever width the prefix and the icons
                    // leave.
                    val boxModifier = RowScopeModifiers.weight(innerCompanion, 1.0f)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val boxKeyHash = innerComposer.compoundKeyHash
                    val boxLocals = innerComposer.currentCompositionLocalMap
                    val boxMaterialized = androidx.compose.ui.c.c(innerComposer, boxModifier)
                    if (innerComposer.applier !is UiApplier) {
                        ComposeErrors.invalidApplier()
                    }
                    innerComposer.startReusableNode()
                    if (innerComposer.inserting) {
                        innerComposer.createNode(innerNodeFactory)
                    } else {
                        innerComposer.useNode()
                    }
                    NodeUpdater.set(innerComposer, boxPolicy, innerSetMeasurePolicy)
                    NodeUpdater.set(innerComposer, boxLocals, innerSetLocals)
                    if (innerComposer.inserting || innerComposer.rememberedValue() != boxKeyHash) {
                        KeyHashWriter.write(boxKeyHash, innerComposer, boxKeyHash, innerSetKeyHash)
                    }
                    NodeUpdater.set(innerComposer, boxMaterialized, innerSetModifier)

                    innerComposer.startReplaceableGroup(746130461)
                    val placeholder = hintTextLeft
                    // The placeholder is drawn whenever hintTextLeft is non-null, whatever value
                    // holds. It is emitted before innerTextField, so the input sits above it in
                    // the box.
                    if (placeholder != null) {
                        val placeholderStyle = ThemeAccess.typography(innerComposer).bodyStyle
                        AppText.Text(
                            placeholder, null, placeholderStyle,
                            (colors.placeholderColor(singleLine, innerComposer).value as ColorValue).value,
                            0L, null, null, 2, false, 1, 0, null, innerComposer, 817889280, 0, 3442
                        )
                    }
                    innerComposer.endReplaceableGroup()
                    // The inner text field is given only its own flag group from innerDirty.
                    innerTextField.invoke(innerComposer, innerDirty and 0xe)
                    // This endNode closes the weighted box. The next endNode closes the bordered
                    // row.
                    innerComposer.endNode()

                    // The indicator is 18f in size and reuses the 1f border width as its stroke.
                    if (error) {
                        innerComposer.startReplaceableGroup(473512077)
                        ProgressIndicators.circular(
                            androidx.compose.foundation.layout.h.j(
                                androidx.compose.foundation.layout.f.f(VerticalAlignElement(), 2f, 0.0f, 2),
                                18f
                            ),
                            ThemeAccess.colors(innerComposer).accent(),
                            borderWidth,
                            0L,
                            0,
                            innerComposer,
                            384,
                            24
                        )
                        innerComposer.endReplaceableGroup()
                    } else {
                        innerComposer.startReplaceableGroup(473512530)
                        innerComposer.startReplaceableGroup(473512530)
                        val trailing = trailingIcon
                        val iconsEnabled = enabled
                        val iconsReadOnly = readOnly
                        val valueChange = onValueChange
                        if (trailing != null) {
                            // The trailing icon is emitted before the leading icon, and both come
                            // after the box. Each icon is enabled only when the field and that
                            // icon are both enabled. Each receives the raw onValueChange, not the
                            // remembered wrapper.
                            trailing.content(iconsEnabled && trailing.isEnabled(), iconsReadOnly, valueChange, innerComposer, 0)
                        }
                        innerComposer.endReplaceableGroup()
                        val leading = leadingIcon
                        if (leading != null) {
                            leading.content(iconsEnabled && leading.isEnabled(), iconsReadOnly, valueChange, innerComposer, 0)
                        }
                        innerComposer.endReplaceableGroup()
                    }
                    innerComposer.endNode()
                }
            }, composer)

            // Shifting dirty1 left by 6 moves keyboardOptions, keyboardActions, focusable and
            // maxLines into the groups BasicTextField expects. For example, keyboardOptions at
            // 0xe000 lands on 0x380000.
            val shifted1 = dirty1 shl 6
            // BasicTextField receives the remembered onInputChange, so its callback identity only
            // changes when onValueChange does.
            BasicTextInput.BasicTextField(
                value,
                onInputChange,
                null,
                inputEnabled,
                readOnly,
                inputStyle,
                keyboardOptions,
                keyboardActions,
                focusable,
                maxLines,
                minLines,
                visualTransformation,
                onTextLayout,
                interactionSource,
                cursorBrush,
                decoration,
                composer,
                (dirty and 0xe) or ((dirty shr 3) and 0xe000) or (shifted1 and 0x380000) or (shifted1 and 0x1c00000) or (shifted1 and 0xe000000) or (shifted1 and 0x70000000),
                ((dirty1 shr 24) and 0xe) or 0x30c00 or ((dirty1 shr 6) and 0x70) or ((dirty1 shr 21) and 0x380),
                4
            )

            // Row under the field with the two helper texts
            val fillWidth = androidx.compose.foundation.layout.h.c(companion, 1.0f)
            // One 8f value serves both as the spacing between the helper texts and as their top
            // offset.
            val spacing = 8f
            val bottomPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.top, composer, 6)
            val bottomKeyHash = composer.compoundKeyHash
            val bottomLocals = composer.currentCompositionLocalScope()
            val bottomMaterialized = androidx.compose.ui.c.c(composer, fillWidth)
            if (composer.applier !is UiApplier) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, bottomPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, bottomLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != bottomKeyHash) {
                KeyHashSetter.set(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, bottomMaterialized, setModifier)

            composer.startReplaceableGroup(-1474904456)
            // hintRight's group (bits 25 to 27) is shifted right by 24 into Text's first slot.
            if (hintRight != null) {
                AppText.Text(
                    hintRight,
                    androidx.compose.foundation.layout.f.h(companion, 0.0f, spacing, 0.0f, 0.0f, 13),
                    ThemeAccess.typography(composer).captionStyle,
                    (colors.supportingTextColor(singleLine, composer).value as ColorValue).value,
                    0L, null, null, 0, false, 0, 0, null, composer,
                    ((dirty shr 24) and 0xe) or 0x30, 0, 4080
                )
            }
            composer.end(false)

            composer.startReplaceableGroup(-998287585)
            // overrideHintStyle fills the rest of the bottom row through weight 1.0f, in the
            // theme's secondary text colour.
            if (overrideHintStyle != null) {
                val bottomModifier = androidx.compose.foundation.layout.f.h(
                    RowScopeModifiers.weight(androidx.compose.foundation.layout.h.c(companion, 1.0f), 1.0f),
                    0.0f, spacing, 0.0f, 0.0f, 13
                )
                val captionStyle = ThemeAccess.typography(composer).captionStyle
                composer.startReplaceableGroup(923711954)
                val secondary = ThemeAccess.colors(composer).secondaryText()
                // The colour is held in an updated remembered state and read through
                // secondaryState.value when Text is called.
                val secondaryState = StateHelpers.rememberUpdated(ColorValue(secondary), composer)
                composer.endReplaceableGroup()
                AppText.Text(
                    overrideHintStyle, bottomModifier, captionStyle,
                    (secondaryState.value as ColorValue).value,
                    0L, null, TextAlignment(6), 0, false, 0, 0, null, composer,
                    (dirty2 shr 12) and 0xe, 0, 4016
                )
            }
            // This closes the groups and nodes still open from the column and the bottom row.
            GroupEnds.endGroups(composer, false, true, true)
        }

        // endRestartGroup returns null when nothing can trigger a recomposition of this call, and
        // then no restart block is stored.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The block repeats the call with the captured vars, which already hold resolved
            // defaults. It sets bit 0 of changed so the next pass keeps those values instead of
            // resolving defaults again.
            scope.block = { restartComposer: Composer, _: Int ->
                OutlinedTextField(
                    value,
                    onValueChange,
                    m,
                    textFieldHeight,
                    enabled,
                    readOnly,
                    hintText,
                    hintTextLeft,
                    hintRight,
                    leadingIcon,
                    trailingIcon,
                    singleLine,
                    error,
                    visualTransformation,
                    keyboardOptions,
                    keyboardActions,
                    focusable,
                    maxLines,
                    minLines,
                    onTextLayout,
                    isBackgroundBright,
                    onClick,
                    shape,
                    cursorWidth,
                    overrideHintStyle,
                    overrideHintRightStyle,
                    restartComposer,
                    ChangedFlags.update(changed or 1),
                    ChangedFlags.update(changed1),
                    ChangedFlags.update(changed2),
                    defaults,
                )
            }
        }
    }
}
