/*
 * Declares the contract a composer implementation exposes: recording recompose scopes,
 * modifications, state reads, derived state and side effects, caching values by index, starting
 * and ending groups, skipping, and composing content. No behaviour is defined here.
 */
package uz.myid.android.sdk

import java.util.ArrayList

interface ComposerInterface : BaseComposition {

    fun useRecomposeScope(scope: RecomposeScopeHandle)

    fun recordModifications(changes: ArrayList<*>)

    fun recordUsageOf(effect: Any)

    fun recordDerivedState(state: TrackedState)

    fun recordSideEffect(effect: KeySetForEachAction)

    fun <R> cache(composer: ComposerInterface?, index: Int, block: () -> R): R

    fun isSkipping(): Boolean

    fun skipToGroupEnd()

    fun startDefaultsGroup()

    fun endRestartGroup()

    fun startReplaceGroup()

    fun endReplaceGroup()

    fun shouldExecute(): Boolean

    fun hasReadsIn(scope: Set<Any>): Boolean

    fun composeContent(content: (ComposerContext, Int) -> Unit)

    fun updateValue(value: Any)

}
