/*
 * Composable lambda taking a Composer and change flags; when the flags masked with 11 equal 2 and
 * composer.h() is true it calls composer.E(), otherwise it renders ScreenContentBody(state) inside
 * DarkTheme(false, …).
 */
package uz.myid.android.sdk

class ScreenContentLambda4(
    val state: TransactionsMainFlowFragment
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.h()) {
            composer.E()
        } else {
            DarkTheme(false, ComposableLambdas.composableLambda(417333529, ScreenContentBody(state), composer), composer, 0x30, 0x01)
        }
    }
}
