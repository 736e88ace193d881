/*
 * Builds the exit button as a no-argument function, so the caller decides when it exists; each
 * call makes a new ButtonView in the advice view's context and reads the locale only at that
 * moment.
 */
package uz.myid.android.sdk

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.ui.component.AdviceView
import uz.myid.android.sdk.ui.component.ButtonView

/**
 * The advice card's button that leaves the identification; it starts hidden.
 */
internal class ExitButtonFactory(private val adviceView: AdviceView) : () -> ButtonView {
    override fun invoke(): ButtonView = ButtonView(adviceView.context).apply {
        layoutParams = createLayoutParams(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
        // This when has no else branch, so it must cover every MyIdLocale; adding a locale will
        // not compile until its label is added here.
        text = when (MyIdSettings.locale) {
            MyIdLocale.Uzbek -> "Chiqish"
            MyIdLocale.Karakalpak -> "Shıǵıw"
            MyIdLocale.Tajik -> "Баромад"
            MyIdLocale.English -> "Exit"
            MyIdLocale.Russian -> "Выйти"
        }
        setInteractive(true)
        setVisible(false)
    }
}
