/*
 * Turns a mask pattern string into a linked chain of MaskState nodes by handling the first
 * character and recursing on the rest, with EndOfMaskState at the end. Square brackets switch to
 * required mode, where each symbol maps to a value slot type. Braces switch to fixed mode, and
 * characters outside both become literal CharacterElement nodes. A backslash escapes the character
 * after it, and customNotations add extra symbols for required mode.
 */
package uz.myid.android.sdk

internal class PatternParser internal constructor(private val customNotations: List<CustomNotation>) {

    fun parse(
        pattern: String,
        isRequired: Boolean = false,
        isFixedMaskSlot: Boolean = false,
        previousChar: Char? = null
    ): MaskState {
        // Base case of the recursion: every chain that is not cut short by an ellipsis ends here.
        if (pattern.isEmpty()) {
            return EndOfMaskState()
        }
        val char = pattern.first()
        if (char == '[') {
            // A bracket or brace that follows a backslash is not a delimiter. It falls through to
            // the mode handling below, so outside brackets it becomes a literal.
            if (previousChar == null || '\\' != previousChar) {
                // An opening bracket produces no node itself. It only turns on required mode for
                // the characters that follow.
                return parse(pattern.drop(1), true, false, char)
            }
        } else if (char == '{') {
            if (previousChar == null || '\\' != previousChar) {
                return parse(pattern.drop(1), false, true, char)
            }
        } else if (char == ']') {
            if (previousChar == null || '\\' != previousChar) {
                // A closing bracket or brace turns off both modes, so the characters after it are
                // literals again.
                return parse(pattern.drop(1), false, false, char)
            }
        } else if (char == '}') {
            if (previousChar == null || '\\' != previousChar) {
                return parse(pattern.drop(1), false, false, char)
            }
        } else if (char == '\\') {
            if (previousChar == null || '\\' != previousChar) {
                // A backslash produces no node and keeps the current mode. It is passed on as
                // previousChar, so the next delimiter is read literally.
                return parse(pattern.drop(1), isRequired, isFixedMaskSlot, char)
            }
        }

        return when {
            isRequired -> {
                when (char) {
                    '0' -> {
                        // Example: "+[00]" gives CharacterElement('+') → ValueSlot(Digit) →
                        // ValueSlot(Digit) → EndOfMaskState, because the closing ']' only switches
                        // mode before the empty base case.
                        val delegate = parse(pattern.drop(1), true, false, char)
                        return ValueSlot(delegate, DigitSlotType)
                    }
                    'A' -> {
                        val delegate = parse(pattern.drop(1), true, false, char)
                        return ValueSlot(delegate, LetterSlotType)
                    }
                    '_' -> {
                        val delegate = parse(pattern.drop(1), true, false, char)
                        return ValueSlot(delegate, AlphaNumericSlotType)
                    }
                    '…' -> when (previousChar) {
                        '0', '9' -> ValueSlot(DigitSlotType)
                        'A', 'a' -> ValueSlot(LetterSlotType)
                        '_', '-', '…', '[' -> ValueSlot(AlphaNumericSlotType)
                        else -> {
                            // An ellipsis never recurses, so it ends the chain and any characters
                            // after it are ignored. It becomes one repeating slot typed by the
                            // symbol before it, and after a custom symbol that symbol's repeated
                            // factory is used. An unknown preceding symbol raises
                            // MaskFormatException.
                            customNotations.forEach { customNotation ->
                                if (customNotation.character == previousChar) {
                                    return ValueSlot(customNotation.repeatedWildcardSymbolSlotFactory)
                                }
                            }
                            throw MaskFormatException()
                        }
                    }
                    '9' -> {
                        val delegate = parse(pattern.drop(1), true, false, char)
                        // '9', 'a' and '-' are the optional counterparts of '0', 'A' and '_', and
                        // they produce OptionalValueSlot.
                        return OptionalValueSlot(delegate, OptionalDigitSlotType)
                    }
                    'a' -> {
                        val delegate = parse(pattern.drop(1), true, false, char)
                        return OptionalValueSlot(delegate, OptionalLetterSlotType)
                    }
                    '-' -> {
                        val delegate = parse(pattern.drop(1), true, false, char)
                        return OptionalValueSlot(delegate, OptionalAlphaNumericSlotType)
                    }
                    else -> {
                        // Inside brackets, any other symbol must match a custom notation's
                        // character, and the first match wins; otherwise the mask is rejected.
                        customNotations.forEach { customNotation ->
                            if (customNotation.character == char) {
                                val delegate = parse(pattern.drop(1), true, false, char)
                                return ValueSlot(delegate, customNotation.mandatorySymbolSlotFactory)
                            }
                        }
                        throw MaskFormatException()
                    }
                }
            }

            isFixedMaskSlot -> {
                // Inside braces every character, digits and letters included, becomes a
                // FixedCharMaskSlot until the closing '}'.
                val delegate = parse(pattern.drop(1), false, true, char)
                return FixedCharMaskSlot(delegate, char)
            }

            else -> {
                val delegate = parse(pattern.drop(1), false, false, char)
                return CharacterElement(delegate, char)
            }
        }
    }
}
