package uz.myid.android.sdk

/**
 * Compose callback that supplies a WX1 for the given insets.
 */
class ComposeLambda(private val state : BarInsets) : vA1<androidx.compose.ui.d, du0, Int, WX1> {
    override fun k(mod : androidx.compose.ui.d, composer : du0, flags : Int) : WX1 {
        // Remembers one WX1 per state and rebuilds it when the state changes
        composer.L(-1415685722)
        val stateChanged = composer.K(state)
        var value = composer.x()
        // A value equal to du0.a.a means nothing is stored yet.
        if (stateChanged || value == du0.a.a) {
            value = WX1(state = state)
            composer.q(value)
        }
        composer.F()
        return value as WX1
    }
}
