/*
 * Wraps the write-off account content call as a function of composer and flags, replaying the
 * captured change masks, modifier, click callback and holder.
 */
package uz.myid.android.sdk

class ScreenContentLambda3(
    val changed: Int,
    val changedDefault: Int,
    val modifier: androidx.compose.ui.d,
    val onClick: () -> Unit,
    val holder: AvatarListItem
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit of the captured changed mask is set before spreading, and the invoke
        // flags are not used.
        val p = SdkHelpers.spreadBits(changed or 1)

        WriteOffAccountContent(p, changedDefault, composer, modifier, onClick, holder)
    }
}
