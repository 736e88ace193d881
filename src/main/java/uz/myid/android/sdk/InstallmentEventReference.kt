/*
 * Function reference bound to an InstallmentMainFragment. Each call pulls the InstallmentComponent
 * from the fragment's depsHolder and hands the event to its analytics tracker.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

public class InstallmentEventReference(i: Int, o: Any, c: Class<*>?, name: String, signature: String, v: Int) : FunctionReferenceImpl(i, o, c, name, signature, v),
    Function1<ScreenEventWithParams, Unit> {

    override operator fun invoke(p1: ScreenEventWithParams) {
        val fragment = receiver as InstallmentMainFragment
        val analytics = (fragment.depsHolder.value as InstallmentComponent).analytics()
        analytics.track(p1)
    }
}
