/*
 * Holds a composable that shows the antifraud "must not call" warning as an error screen with a
 * title, a text and an error-circle icon, and no button.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

object AntifraudDialogs {
    val mustNotCallDialog = ComposableLambda(1581870270, { composer: Composer, changed: Int ->
        // skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0b1011) != 0b0010 || !composer.isSkipping) {
            ErrorScreen.show(
                title = R.string.antifraud_must_not_call_title,
                description = R.string.antifraud_must_not_call_text,
                buttonText = null,
                icon = ofImage(R.drawable.error_circle),
                palette = AnalyticsEvent2.Defaults,
                composer = composer,
                changed = 0b0110000000000000,
                mask1 = 8
            )
        } else {
            // Taken when recomposition can be skipped, so the output already drawn is kept.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>, false)
}
