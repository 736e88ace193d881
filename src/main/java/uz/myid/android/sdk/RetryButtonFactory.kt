/*
 * Builds a new button each time it is called, with the advice view's context. The button is full
 * width, has a top margin of 24, and is labelled in the locale set in MyIdSettings. It can be
 * tapped but starts hidden.
 */
package uz.myid.android.sdk

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.ui.component.AdviceView
import uz.myid.android.sdk.ui.component.ButtonView

/**
 * The advice card's button that starts the capture again; it starts hidden.
 */
internal class RetryButtonFactory(private val adviceView: AdviceView) : () -> ButtonView {
    override fun invoke(): ButtonView = ButtonView(adviceView.context).apply {
        layoutParams = createLayoutParams(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
        // This when has no else, so it must cover every MyIdLocale value; adding a locale means
        // adding a label here.
        text = when (MyIdSettings.locale) {
            MyIdLocale.Uzbek -> "Qayta urinish"
            MyIdLocale.Karakalpak -> "Qaytadan urınıw"
            MyIdLocale.Tajik -> "Бори дигар кӯшиш кунед"
            MyIdLocale.English -> "Try again"
            MyIdLocale.Russian -> "Попробовать снова"
        }
        setInteractive(true)
        setVisible(false)
    }
}
