package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Отображает информацию о блокировке и повторных попытках
 */
internal class RetryAdviceCollector(
    private val screen: IdentificationScreen
) {

    /**
     * A delay with no block shows a countdown. No delay and no block takes the second branch and
     * shows the retry button. A block leaves the advice view as it is.
     */
    fun emit(retryState: RetryState) {
        when {
            retryState.retryDelay > 0L && !retryState.isBlocked -> {
                // Есть задержка перед повторной попыткой
                val durationString = DurationFormatter.format(retryState.retryDelay)

                with(screen.adviceView) {
                    // The retry button stays hidden while the countdown is shown. The formatted
                    // duration is highlighted inside the message.
                    buttonTryAgain.visibility = android.view.View.GONE
                    ViewExtensions.highlightSubstring(
                        adviceThird,
                        MyIdMessages.getRetryMessage(durationString),
                        durationString
                    )
                }
            }

            !retryState.isBlocked -> {
                // Можно повторить попытку, отображаем кнопку для повторной попытки
                with(screen.adviceView) {
                    // This `when` is exhaustive over `MyIdLocale`, so adding a locale will not
                    // compile until its text is added here.
                    adviceThird.text = when (MyIdSettings.locale) {
                        MyIdLocale.English -> "You can try again now."
                        MyIdLocale.Russian -> "Вы снова можете попробовать сейчас."
                        MyIdLocale.Uzbek -> "Qayta urinib ko'rishingiz mumkin."
                        MyIdLocale.Tajik -> "Шумо метавонед ҳоло бори дигар кӯшиш кунед."
                        MyIdLocale.Karakalpak -> "Siz taǵı urınıp kóriwińiz múmkin."
                    }
                    buttonTryAgain.visibility = android.view.View.VISIBLE
                    // The retry event is sent when the button is tapped.
                    buttonTryAgain.setOnClickListener {
                        screen.viewModel.handleEvent(IdentificationEvent.RetryClicked)
                    }
                }
            }
        }
    }
}
