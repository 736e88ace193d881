/*
 * Stores every argument for bV.a and, when invoked with a du0, calls bV.a with those arguments,
 * that du0 and the stored default.
 */
package uz.myid.android.sdk

import androidx.compose.ui.d
import androidx.compose.ui.unit.Dp

class ComposeContentLambda(
    private val theme: bz,
    private val modifier: d,
    private val colors: Dp,
    private val onChange: Function1<TI4, Unit>,
    private val maxLines: Int,
    private val enabled: Boolean,
    private val minLines: Int,
    private val height: Int,
    private val labels: Map<String, JW1>,
    private val changed: Int,
    private val default: Int
) : Function2<du0, Int, Unit> {
    // Re-invokes the composable with the captured arguments
    override fun invoke(composer: du0, n: Int) {
        // The incoming n is not used; changed with its lowest bit set goes through TS.p instead,
        // so changed 4 becomes 5.
        val changedFlags = TS.p(changed or 1)
        bV.a(theme, modifier, colors, onChange, maxLines, enabled, minLines, height, labels, composer, changedFlags, default)
    }
}
