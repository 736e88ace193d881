/*
 * Coroutine context element holding a mutable flag, starting false, found via
 * context[FlagContextElement].
 */
package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FlagContextElement  : AbstractCoroutineContextElement(FlagContextElement) {

    var flag = false

    companion object : CoroutineContext.Key<FlagContextElement>
}
