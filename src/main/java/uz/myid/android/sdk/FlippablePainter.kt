/*
 * Painter that hands drawing to an r45 drawer and mirrors it horizontally when isRtl is set and
 * the layout is right-to-left. Alpha and colour filter values are stored by a and c and passed
 * into each draw, and h reports the size held in the size state. The drawer's callback and
 * lastSeenTick together bump invalidationTick when the drawer asks for an update after a draw, so
 * that a redraw follows.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ParcelableSnapshotMutableState

class FlippablePainter(root: mE1) : Iu3() {

    var colorFilter: xq0? = null
    val size: ParcelableSnapshotMutableState<Qs4> = Ix.w(Qs4(0L), LA4.a)
    val isRtl: ParcelableSnapshotMutableState<Boolean> = Ix.w(false, LA4.a)
    val drawer: r45 = r45(root).apply {
        // Bumps the tick only if the last draw saw its current value, forcing a redraw.
        f = {
            val tick = lastSeenTick
            val it = invalidationTick
            if (tick == it.n()) {
                it.f(it.n() + 1)
            }
        }
    }
    val invalidationTick: ParcelableSnapshotMutableIntState = uA.G(0)
    var alpha: Float = 1.0f
    /**
     * Starting at -1 never matches the tick, which starts at 0, so callbacks before the first draw
     * do not bump it.
     */
    var lastSeenTick: Int = -1

    constructor() : this(mE1())

    override fun a(value: Float): Boolean {
        alpha = value
        return true
    }

    override fun c(filter: xq0): Boolean {
        colorFilter = filter
        return true
    }

    override fun h(): Long {
        return (size.value as Qs4).a
    }

    override fun i(scope: pb1) {
        // A colour filter set through c takes priority over the drawer's own filter state.
        val color = colorFilter ?: (drawer.g.value as xq0)
        if (!(isRtl.value as Boolean) || scope.layoutDirection != ur2.Rtl) {
            drawer.e(scope, alpha, color)
        } else {
            val position = scope.c1()
            val transform = scope.T0()
            val undo = transform.l()
            transform.a().n()
            try {
                // Mirror horizontally around the center for right-to-left layouts.
                transform.a.e(-1.0f, 1.0f, position)
                drawer.e(scope, alpha, color)
            } finally {
                transform.a().i()
                transform.b(undo)
            }
        }
        // Recording the tick seen at this draw arms the drawer callback to bump it once.
        lastSeenTick = invalidationTick.n()
    }
}
