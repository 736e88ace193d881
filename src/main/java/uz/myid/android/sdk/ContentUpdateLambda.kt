package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ContentUpdateLambda(private val value: Int, private val changed: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    // Restarts the composable with the captured arguments on recomposition
    override fun invoke(composer: Composer, i: Int) {
        // Setting bit 1 in the changed flags makes the restarted call treat its inputs as forced.
        Content(value, composer, updateChangedFlags(changed or 1))
    }

}
