/*
 * Holds six ComposableLambda item contents, each wrapping a shared, stateless lambda singleton.
 * Each lambda either skips its group, when the changed bits allow it and the composer agrees, or
 * emits its content. The Padded lambdas render ClickGuard. The FillWidth lambdas give ItemContents
 * a weight(1.0f) modifier taken from the item scope. The Centered lambdas pass the plain Modifier
 * with flags 6 and 0.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

object ItemContentHolder {
    val PaddedSpacerContent = ComposableLambda(-688360006, PaddedSpacerLambda.instance, false)
    val FillWidthRowContent = ComposableLambda(-37737336, FillWidthRowLambda.instance, false)
    val FillWidthBoxContent = ComposableLambda(-1901954167, FillWidthBoxLambda.instance, false)
    val CenteredRowContent = ComposableLambda(528796298, CenteredRowLambda.instance, false)
    val CenteredBoxContent = ComposableLambda(-1335420533, CenteredBoxLambda.instance, false)
    val PaddedDividerContent = ComposableLambda(-2020913551, PaddedDividerLambda.instance, false)

    class PaddedSpacerLambda(arity: Int) : Lambda(arity), ContentFunction {
        override fun call(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
            // skip when the composer reports nothing to recompose
            if ((changed and 0x51) == 16 && composer.skipPreservedPreComposingToCompositionTime()) {
                composer.skipToGroupEnd()
            } else {
                // The scope is never read here, so no scope change is recorded.
                ClickGuard.render(androidx.compose.foundation.layout.f.d(Modifier, 4), composer)
            }
        }

        companion object {
            /**
             * Arity 3 matches the three parameters of call: scope, composer and changed.
             */
            val instance = PaddedSpacerLambda(3)
        }
    }

    class FillWidthRowLambda(arity: Int) : Lambda(arity), ContentFunction {
        override fun call(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
            var dirty = changed
            // record whether the scope changed when the caller did not say
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.changed(scope)) 4 else 2)
            }
            // For example, changed 16 with an unchanged scope gives dirty 18, and 18 and 0x5b =
            // 18, so the group may skip. A changed scope gives dirty 20, and 20 and 0x5b = 16, so
            // the row is redrawn.
            if ((dirty and 0x5b) == 18 && composer.skipPreservedPreComposingToCompositionTime()) {
                composer.skipToGroupEnd()
            } else {
                // The weight comes from the item scope, which is why the scope's change state
                // feeds dirty.
                ItemContents.rowContent(scope.weight(1.0f), composer, 0, 0)
            }
        }

        companion object {
            val instance = FillWidthRowLambda(3)
        }
    }

    class FillWidthBoxLambda(arity: Int) : Lambda(arity), ContentFunction {
        override fun call(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.changed(scope)) 4 else 2)
            }
            if ((dirty and 0x5b) == 18 && composer.skipPreservedPreComposingToCompositionTime()) {
                composer.skipToGroupEnd()
            } else {
                // Same as the row lambda above, but the weighted modifier goes to
                // ItemContents.boxContent.
                ItemContents.boxContent(scope.weight(1.0f), composer, 0, 0)
            }
        }

        companion object {
            val instance = FillWidthBoxLambda(3)
        }
    }

    class CenteredRowLambda(arity: Int) : Lambda(arity), ContentFunction {
        override fun call(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
            if ((changed and 0x51) == 16 && composer.skipPreservedPreComposingToCompositionTime()) {
                composer.skipToGroupEnd()
            } else {
                // Flags 6 and 0 are passed as fixed values, because the plain Modifier never
                // depends on the scope.
                ItemContents.centeredRowContent(Modifier, composer, 6, 0)
            }
        }

        companion object {
            val instance = CenteredRowLambda(3)
        }
    }

    class CenteredBoxLambda(arity: Int) : Lambda(arity), ContentFunction {
        override fun call(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
            if ((changed and 0x51) == 16 && composer.skipPreservedPreComposingToCompositionTime()) {
                composer.skipToGroupEnd()
            } else {
                ItemContents.boxContent(Modifier, composer, 6, 0)
            }
        }

        companion object {
            val instance = CenteredBoxLambda(3)
        }
    }

    class PaddedDividerLambda(arity: Int) : Lambda(arity), ContentFunction {
        override fun call(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
            if ((changed and 0x51) == 16 && composer.skipPreservedPreComposingToCompositionTime()) {
                composer.skipToGroupEnd()
            } else {
                // This makes the same ClickGuard call as PaddedSpacerLambda.
                ClickGuard.render(androidx.compose.foundation.layout.f.d(Modifier, 4), composer)
            }
        }

        companion object {
            val instance = PaddedDividerLambda(3)
        }
    }
}
