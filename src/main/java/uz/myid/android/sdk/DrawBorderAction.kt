/*
 * When invoked with an XA0 scope, hands the stored border to nb1.l, then UD1.a.
 */
package uz.myid.android.sdk

class DrawBorderAction(private val border: RD1) : Function1<XA0, Unit> {
    override fun invoke(scope: XA0) {
        val pl = RecordConfigurator(scope)
        nb1.l(scope, border, pl)
        UD1.a(scope, border)
    }
}
