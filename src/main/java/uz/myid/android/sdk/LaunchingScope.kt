/*
 * Coroutine scope base whose subclasses supply getEventSource; both helpers launch the given block
 * in this scope through CoroutineLauncher, one wrapped in ScopeLaunchBlock and the other in
 * ScopeLaunchOnceBlock, each with this scope as owner.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

abstract class LaunchingScope : CoroutineScope
{
    abstract fun getEventSource(): EventSource
    
    @SerializationConstructor
    public fun launchInScope(block: Function2<*, *, *>)
    {
        CoroutineLauncher.launch(
            coroutineScope = this,
            block = ScopeLaunchBlock(scopeOwner = this, block = block, continuation = null),
        )
    }
    
    @SerializationConstructor
    public fun launchInScopeOnce(block: Function2<*, *, *>)
    {
        CoroutineLauncher.launch(
            coroutineScope = this,
            block = ScopeLaunchOnceBlock(scopeOwner = this, block = block, continuation = null),
        )
    }
    
    
}
