/*
 * Registers a timeout clause with a select. A timeout of zero or less, such as 0 or -5, selects at
 * once during registration. Any positive timeout schedules a DeferredDispatch on the context's
 * delay after that many milliseconds.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

object SelectRegisterFunction : FunctionReferenceImpl(3, TimeoutSelectClause::class.java, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0), TripleArgCallback<TimeoutSelectClause, Any?, Any?> {
    override fun call(clause: TimeoutSelectClause, instance: Any?, param: Any?) {
        val select = instance as SelectTarget
        val timeMillis: Long = clause.timeMillis
        if (timeMillis <= 0L) {
            select.selectInRegistration(Unit)
        } else {
            val action = DeferredDispatch(select, clause)
            val impl = select as SelectTargetImpl
            val context = impl.context
            // Keeps the handle returned by scheduleTimeout in the select's disposable field.
            impl.disposable = AppUtils5.delayOf(context).scheduleTimeout(timeMillis, action, context)
        }
    }
}
