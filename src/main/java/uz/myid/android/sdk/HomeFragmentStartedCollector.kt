/*
 * Three nested coroutine bodies keep the home list's flag in step with the view model. The outer
 * one runs repeatOnLifecycle at STARTED, so its inner block starts each time the fragment reaches
 * STARTED and is cancelled when it drops below that state. That block collects the view model's
 * flagState flow with collectLatest, and each Boolean goes to an updater that writes it into the
 * adapter and refreshes every row. Each body is a resumable state machine: invoke builds a fresh
 * instance through create, then runs invokeSuspend on it.
 */
package uz.myid.android.sdk

@Suppress("UNCHECKED_CAST")
@DebugMetadata(
    c = "uz.gallenex.retail.ui.main.fragments.home.HomeFragment\$onViewDidCreate\$3",
    f = "HomeFragment.kt",
    l = [454],
    m = "invokeSuspend"
)
class HomeFragmentStartedCollector(
    @JvmField val fragment: HomeFragment,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 once repeatOnLifecycle has been entered; resuming with any other
     * value throws.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HomeFragmentStartedCollector(fragment, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as HomeFragmentStartedCollector)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        // A nonzero label means a resume after the suspended call ended; throwOnFailure rethrows
        // any failure carried in result.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val startedState = Lifecycle.State.STARTED
            val homeFragment = fragment
            val collector = HomeFragmentFlagCollector(homeFragment, null)
            // Set before the call so that a later resume takes the state-1 branch.
            label = 1
            // A suspended return is passed up; an immediate return falls through to Unit.
            if (RepeatOnLifecycleKt.repeatOnLifecycle(homeFragment, startedState, collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
@DebugMetadata(
    c = "uz.gallenex.retail.ui.main.fragments.home.HomeFragment\$onViewDidCreate\$3\$1",
    f = "HomeFragment.kt",
    l = [455],
    m = "invokeSuspend"
)
class HomeFragmentFlagCollector(
    @JvmField val fragment: HomeFragment,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HomeFragmentFlagCollector(fragment, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as HomeFragmentFlagCollector)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            @Suppress("UNUSED_VARIABLE")
            val keys = HomeFragment.KEYS
            val homeFragment = fragment
            // Flow of Boolean values from the view model's flagState; each value is handed to a
            // new updater.
            val flagFlow = homeFragment.getViewModel().flagState.observe()
            val updater = HomeAdapterFlagUpdater(homeFragment, null)
            label = 1
            // collectLatest cancels any still-running updater when a newer value arrives.
            if (FlowOps.collectLatest(flagFlow, updater, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
@DebugMetadata(
    c = "uz.gallenex.retail.ui.main.fragments.home.HomeFragment\$onViewDidCreate\$3\$1\$1",
    f = "HomeFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class HomeAdapterFlagUpdater(
    @JvmField val fragment: HomeFragment,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Value to apply, copied in by create; a non-Boolean argument fails the cast with
     * ClassCastException.
     */
    @JvmField
    var flag: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val updater = HomeAdapterFlagUpdater(fragment, completion)
        updater.flag = value as Boolean
        return updater as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as Boolean
        return (create(value, p2 as Continuation<*>) as HomeAdapterFlagUpdater).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any {
        ResultKt.throwOnFailure(result)
        val value = flag
        val adapter = fragment.adapter
        // With no adapter yet the value is dropped, not stored for later.
        if (adapter != null) {
            adapter.flagEnabled = value
            // Rebinds every row so all of them pick up the new flag.
            adapter.notifyDataSetChanged()
        }
        return Unit
    }
}
