/*
 * Turns an input-mask pattern into a linked chain of inputmask State objects by recursive descent,
 * one character per call. Square brackets open a value scope in which characters stand for input
 * slots. Curly braces open a static scope in which characters become fixed text, and characters
 * outside both become free text. A backslash makes the next bracket, brace or backslash literal.
 * Each call wraps the parse of the rest of the mask, so "[00]" yields two numeric ValueStates
 * followed by an EOLState; customNotations add further slot characters.
 */
package uz.myid.android.sdk

import com.redmadrobot.inputmask.model.Notation
import com.redmadrobot.inputmask.model.State
import com.redmadrobot.inputmask.model.state.EOLState
import com.redmadrobot.inputmask.model.state.FixedState
import com.redmadrobot.inputmask.model.state.FreeState
import com.redmadrobot.inputmask.model.state.OptionalValueState
import com.redmadrobot.inputmask.model.state.ValueState

public class NotationStateParser(
    public val customNotations: List<Notation>,
) {

    /**
     * Thrown when a bracketed character is neither a built-in slot character nor a custom
     * notation, and when an ellipsis follows a character with no known type.
     */
    public class UnknownNotationException : Exception()

    @Suppress("ComplexMethod", "ThrowsCount", "ComplexCondition")
    public fun parseState(
        mask: String,
        isInValueScope: Boolean,
        isInStaticScope: Boolean,
        previousCharacter: Char?,
    ): State {
        /**
         * Base case: every chain ends here, and an empty mask yields only this state.
         */
        if (mask.isEmpty()) return EOLState()

        val first = StringSlicing.first(mask)
        /**
         * Brackets, braces and backslashes produce no state of their own and only switch scope;
         * after a backslash they fall through to the literal handling below.
         */
        when (first) {
            '[' -> {
                if (previousCharacter != '\\') {
                    // Opening a value scope also clears static scope.
                    return parseState(StringSlicing.drop(1, mask), true, false, first)
                }
            }
            ']' -> {
                if (previousCharacter != '\\') {
                    // Closing brackets and braces both return to free text whichever scope was
                    // open, so "[0}" is accepted and ends the value scope.
                    return parseState(StringSlicing.drop(1, mask), false, false, first)
                }
            }
            '{' -> {
                if (previousCharacter != '\\') {
                    // Following characters become FixedState entries until a closing bracket or
                    // brace.
                    return parseState(StringSlicing.drop(1, mask), false, true, first)
                }
            }
            '}' -> {
                if (previousCharacter != '\\') {
                    return parseState(StringSlicing.drop(1, mask), false, false, first)
                }
            }
            '\\' -> {
                if (previousCharacter != '\\') {
                    // The backslash keeps both scope flags and is passed on as previousCharacter,
                    // so the next character is taken literally; two backslashes give one literal
                    // backslash outside a value scope.
                    return parseState(StringSlicing.drop(1, mask), isInValueScope, isInStaticScope, first)
                }
            }
        }

        /**
         * Inside brackets every character must be a slot character, so an escaped bracket here
         * reaches the custom-notation lookup and throws unless a notation uses that character.
         */
        if (isInValueScope) {
            // The characters 9, a and - make optional numeric, letter and alphanumeric slots,
            // while 0, A and _ make required ones. The ellipsis ValueState is built from its type
            // alone, without parsing the rest of the mask, so it ends the chain and any later
            // characters are ignored.
            when (first) {
                '9' -> {
                    return OptionalValueState(
                        parseState(StringSlicing.drop(1, mask), true, false, first),
                        OptionalValueState.StateType.Numeric(),
                    )
                }
                '0' -> {
                    return ValueState(
                        parseState(StringSlicing.drop(1, mask), true, false, first),
                        ValueState.StateType.Numeric(),
                    )
                }
                'a' -> {
                    return OptionalValueState(
                        parseState(StringSlicing.drop(1, mask), true, false, first),
                        OptionalValueState.StateType.Literal(),
                    )
                }
                'A' -> {
                    return ValueState(
                        parseState(StringSlicing.drop(1, mask), true, false, first),
                        ValueState.StateType.Literal(),
                    )
                }
                '-' -> {
                    return OptionalValueState(
                        parseState(StringSlicing.drop(1, mask), true, false, first),
                        OptionalValueState.StateType.AlphaNumeric(),
                    )
                }
                '_' -> {
                    return ValueState(
                        parseState(StringSlicing.drop(1, mask), true, false, first),
                        ValueState.StateType.AlphaNumeric(),
                    )
                }
                '\u2026' -> {
                    // the ellipsis takes its type from the preceding character
                    return ValueState(
                        when (previousCharacter) {
                            '0',
                            '9',
                            -> ValueState.StateType.Numeric()
                            'A',
                            'a',
                            -> ValueState.StateType.Literal()
                            '_',
                            '-',
                            -> ValueState.StateType.AlphaNumeric()
                            '\u2026' -> ValueState.StateType.AlphaNumeric()
                            '[' -> ValueState.StateType.AlphaNumeric()
                            else -> {
                                // Any other previous character must be a custom notation's
                                // character, and the first match supplies its character set. For
                                // example, with a notation for X, "[X…]" gives a custom ValueState
                                // for X.
                                var state: ValueState.StateType? = null
                                for (notation in customNotations) {
                                    if (previousCharacter != null && previousCharacter == notation.character) {
                                        state = ValueState.StateType.Custom(
                                            previousCharacter,
                                            notation.characterSet,
                                        )
                                        break
                                    }
                                }
                                // A null previous character, or no matching notation, fails the
                                // parse.
                                state ?: throw UnknownNotationException()
                            }
                        },
                    )
                }
                else -> {
                    // Notations are searched in list order, so when characters are duplicated the
                    // first notation decides whether the slot is optional.
                    for (notation in customNotations) {
                        if (first == notation.character) {
                            return if (notation.isOptional) {
                                OptionalValueState(
                                    parseState(StringSlicing.drop(1, mask), true, false, first),
                                    OptionalValueState.StateType.Custom(
                                        first,
                                        notation.characterSet,
                                    ),
                                )
                            } else {
                                ValueState(
                                    parseState(StringSlicing.drop(1, mask), true, false, first),
                                    ValueState.StateType.Custom(
                                        first,
                                        notation.characterSet,
                                    ),
                                )
                            }
                        }
                    }
                    throw UnknownNotationException()
                }
            }
        } else {
            // For example, "+{7}" gives FreeState for +, then FixedState for 7, then EOLState.
            if (isInStaticScope) {
                return FixedState(
                    parseState(StringSlicing.drop(1, mask), false, true, first),
                    first,
                )
            } else {
                return FreeState(
                    parseState(StringSlicing.drop(1, mask), false, false, first),
                    first,
                )
            }
        }
    }

}
