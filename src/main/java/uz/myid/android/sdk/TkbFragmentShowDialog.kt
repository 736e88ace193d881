/*
 * Coroutine body that, for each number it receives, opens an AsiaPayTransfersBottomSheet built
 * with that count in the holder fragment's child fragment manager, tagged with the sheet's class
 * name.
 */
package uz.myid.android.sdk

@Suppress("UNCHECKED_CAST")
@DebugMetadata(
    c = "uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbFragment\$onViewDidCreate\$12",
    f = "TkbFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class TkbFragmentShowDialog(
    @JvmField val fragment: MoneySendFragmentHolder,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var count: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val out = TkbFragmentShowDialog(fragment, completion)
        // A non-Number value throws ClassCastException; a fractional value is truncated by toInt,
        // so 2.7 becomes 2.
        out.count = (value as Number).toInt()
        return out as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = (p1 as Number).toInt()
        val continuation = p2 as Continuation<*>
        return (create(value, continuation) as TkbFragmentShowDialog).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any {
        ResultKt.throwOnFailure(result)

        val count = this.count
        // Nothing here suspends, so the body finishes in one pass and every call shows another
        // sheet.
        val tkbFragment = AsiaPayTransfersBottomSheet(count)
        tkbFragment.show(fragment.childFragmentManager, AsiaPayTransfersBottomSheet::class.java.name)
        return Unit
    }
}
