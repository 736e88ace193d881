/*
 * Declares the composer operations that composable code calls while building or updating a tree.
 * These cover starting and ending groups of several kinds (replace, movable, reusable, restart,
 * defaults), comparing parameters to decide whether work can be skipped, reading and storing
 * remembered values, creating and updating nodes, and recording side effects.
 * ComposableLambdaCache relies on changedInstance, isSkipping and skipToGroupEnd to skip content
 * whose input is unchanged.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

interface GroupComposer {

    fun updateRememberedValue(value: Any?)

    fun startMovableGroup(key: Int, dataKey: Any?)

    fun endDefaults()

    fun <T> createNode(factory: () -> T)

    fun skipToGroupEnd()

    fun endNode()

    fun compoundKeyHash(): Int

    fun buildContext(): ComposerSession.LocalContext

    fun endReplaceGroup()

    fun endMovableGroup()

    fun changedValue(value: Any?): Boolean

    fun startReplaceGroup(key: Int)

    fun changedBoolean(value: Boolean): Boolean

    fun changedFloat(value: Float): Boolean

    fun changedInt(value: Int): Boolean

    fun changedLong(value: Long): Boolean

    fun isInserting(): Boolean

    fun deactivateToEndGroup(changed: Boolean)

    fun startRestartGroup(key: Int): ComposerSession

    fun isSkipping(): Boolean

    fun applier(): NodeApplier<*>

    fun useNode()

    fun <V, T> applyToNode(value: V, block: (T, V) -> Unit)

    fun consume(key: LocalKey): Any?

    fun applyCoroutineContext(): CoroutineContext

    fun slotData(): SlotData

    fun recordUsed(scope: ScopeToken)

    fun endReusableGroup()

    fun updateValue(value: Any?)

    fun startReusableNode()

    fun recordSideEffect(effect: () -> Unit)

    fun startDefaults()

    /**
     * The nullable return means callers must check for null before using the updater.
     */
    fun endRestartGroup(): ScopeUpdater?

    fun endProviders()

    fun startGroup(key: Int)

    fun rememberedValue(): Any?

    fun compositionContext(): ParentComposition

    /**
     * ComposableLambdaCache sets change bit 0x4 when this returns true and 0x2 when it returns
     * false.
     */
    fun changedInstance(value: Any?): Boolean

    companion object {
        /**
         * Marker value standing for "nothing stored".
         */
        val Empty: EmptyMarker = EmptyMarker()

        /**
         * Empty is the single instance created in the companion, so it can be compared by
         * identity, and its toString prints "Empty".
         */
        class EmptyMarker {
            override fun toString(): String = "Empty"
        }
    }

}
