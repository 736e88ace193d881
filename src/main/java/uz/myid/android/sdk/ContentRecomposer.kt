package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Re-runs the dialog content with the same arguments when its scope recomposes.
class ContentRecomposer(
    @JvmField val flags: Int,
    @JvmField val flagsMask: Int,
    @JvmField val modifier: Modifier,
    @JvmField val onClick: Function0<Unit>
) : Function2<Composer, Int, Unit> {


    override operator fun invoke(du: Composer, p1: Int) {
        // Bit 1 is forced into the changed flags so the content re-runs with its captured modifier
        // and click handler.
        DialogComponents.content(ChangedFlags.update(flags or 1), flagsMask, du, modifier, onClick)
    }

}
