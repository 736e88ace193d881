/*
 * Maps each VerificationState onto the video identification screen's views and its activity
 * result. update checks loading first, then an exception, then completion, so a state that is
 * loading and also carries an exception shows only the loading view. Code 122 shows a
 * restricted-access panel with the remaining wait while time remains. A fixed set of liveness
 * codes shows per-code advice when no external ID is set. Every other exception stores the error
 * in MyIdResultHolder and finishes with result 103, while a done state with a response body stores
 * a MyIdResult and finishes with 100.
 */
package uz.myid.android.sdk

import android.content.Intent
import uz.anormobile.retail.R
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

/**
 * Keeps no state of its own; every change goes through the screen passed in, so update must run on
 * the thread Android allows to modify views.
 */
class VideoIdentificationStateUpdater(private val screen: VideoIdentificationScreen) {
    /**
     * A state that is neither loading, nor carrying an exception, nor done changes only the
     * loading message and nothing else.
     */
    fun update(state: VerificationState) {
        // Runs before the branch is chosen, so the loading view always holds the latest message,
        // even when the exception or done branch then hides or closes the screen.
        screen.contentLoading.message = state.message

        val exception = state.exception

        when {
            // Tested first, so an exception in a state that is still loading is ignored until a
            // later state is no longer loading.
            state.isLoading -> screen.showLoading()

            (exception != null) -> with(screen) {
                // Set for every exception, whichever sub-branch follows; the done branch below
                // reads it to decide whether a done state with no response body should close the
                // screen.
                isActive = true

                val code = exception.code
                val duration = exception.duration

                // Code 122: access is temporarily restricted
                if (code == 122) {
                    // A null duration becomes 0 and so takes the finishing path below, exactly
                    // like an elapsed restriction.
                    val timeDurationRemaining = duration ?: 0L

                    // Only a positive remaining time shows the panel; for example, a duration of 0
                    // or -5 skips it, stores the error and finishes with result 103.
                    if (timeDurationRemaining > 0) {
                        val timeRemaining = DurationFormatter.format(timeDurationRemaining)

                        // The preview, loading and guide panels are hidden so that only
                        // contentAdvice remains, and that panel is made visible only once it has
                        // been filled.
                        contentPreview.gone()
                        contentLoading.gone()
                        contentGuide.gone()

                        with(contentAdvice) {
                            adviceGuide.gone()
                            adviceSecond.gone()
                            // Unlike the liveness branch, which shows try-again and hides exit,
                            // this panel offers only the exit button.
                            buttonTryAgain.gone()

                            buttonExit.visible()

                            adviceImage.setImageResource(R.drawable.myid_icon_access_limited)
                            adviceTitle.text =
                                when (MyIdSettings.getLocale()) {
                                    MyIdLocale.Uzbek -> "Xizmat vaqtincha cheklandi"
                                    MyIdLocale.Karakalpak -> "Kiriw sheklengen"
                                    MyIdLocale.Tajik -> "Дастрасӣ маҳдуд"
                                    MyIdLocale.English -> "Access restricted"
                                    MyIdLocale.Russian -> "Доступ ограничен"
                                }.uppercase()

                            // Only the first and third rows are filled here; the second row was
                            // hidden above, so the ban icons sit on the first and third rows.
                            adviceFirst.text = MyIdMessages.getRestrictedMessage()
                            adviceFirst.setStartDrawable(R.drawable.myid_icon_ban_first)
                            adviceFirst.visible()

                            adviceThird.setStartDrawable(R.drawable.myid_icon_ban_second)
                            // The formatted time is passed both inside the retry message and as
                            // the substring to highlight, so the highlighted part is exactly the
                            // time text DurationFormatter produced.
                            adviceThird.highlightSubstring(
                                MyIdMessages.getRetryMessage(timeRemaining),
                                timeRemaining
                            )
                            adviceThird.visible()
                        }

                        // The view model receives the raw remaining duration, not the formatted
                        // display text.
                        viewModel.handleEvent(VerificationEvent.TimeoutEvent(timeDurationRemaining))

                        with(contentAdvice) {
                            // backgroundExecutor is passed both to build the support text and as
                            // the substring to highlight within it.
                            callMessage.highlightSubstring(
                                MyIdMessages.getSupportContact(backgroundExecutor),
                                backgroundExecutor
                            )
                            // Here this refers to contentAdvice; it becomes visible only after its
                            // rows and the support line are set.
                            this.visible()
                        }
                    } else {
                        MyIdResultHolder.error = exception.toMyIdException()

                        setResult(103, Intent())
                        finish()
                    }

                    // Sent after both sub-branches, including after finish(), because finish()
                    // does not stop this method; the reset still reaches the view model before the
                    // activity closes.
                    viewModel.handleEvent(VerificationEvent.ResetEvent)
                } else {
                    // The advice panel needs both an empty external ID and one of nine codes; for
                    // example, code 22 with a non-empty external ID skips the advice, stores the
                    // error and finishes with 103, and code 5 does the same whatever the ID.
                    if (MyIdSettings.getExternalId().isEmpty() &&
                        (code == 3 || code == 14 || code == 20 || code == 21 || code == 22 ||
                                code == 24 || code == 26 || code == 28 || code == 27)
                    ) {
                        contentPreview.gone()
                        contentLoading.gone()
                        contentGuide.gone()

                        with(contentAdvice) {
                            // The buttons are the reverse of the restricted panel, which may have
                            // been shown by an earlier state: exit is hidden, and try-again and
                            // the guide are shown.
                            buttonExit.gone()
                            buttonTryAgain.visible()
                            adviceGuide.visible()

                            adviceImage.setImageResource(R.drawable.myid_icon_error)

                            // Codes 22, 27, 24 and 26 each get their own text, and 21 and 28 share
                            // one. Codes 3, 14 and 20 reach the else branch, where only 20 gets
                            // the blurry-image title and 3 and 14 get the liveness-failure title.
                            val advice = when (code) {
                                22 -> {
                                    // Only the title, first advice line and first icon are given,
                                    // so any row left without text is hidden by the visibility
                                    // checks further down.
                                    LivenessAdviceModel(
                                        msgTitle = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Tasvirda bir nechta yuz aniqlandi"
                                            MyIdLocale.Karakalpak -> "Kadrǵa bir neshe júz tústi"
                                            MyIdLocale.Tajik -> "Зиёда аз як нафар ба чаҳорчӯба дохил карда шудаанд"
                                            MyIdLocale.English -> "Several faces in the image"
                                            MyIdLocale.Russian -> "В кадр попало более одного лица"
                                        },
                                        msgAdviceFirst = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Tasvirda faqat bitta yuz bo'lishi kerak"
                                            MyIdLocale.Karakalpak -> "Kadrda bir júz bolıwı kerek"
                                            MyIdLocale.Tajik -> "Дар чаҳорчӯба бояд як нафар чехра бошад"
                                            MyIdLocale.English -> "There must be only one person in the image"
                                            MyIdLocale.Russian -> "В кадре должно быть одно лицо"
                                        },
                                        iconAdviceFirst = R.drawable.myid_icon_multiple_faces
                                    )
                                }

                                // Uses the same first advice text as the 21/28 case but without
                                // the lighting hint.
                                27 -> {
                                    LivenessAdviceModel(
                                        msgTitle = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Bosh yon tomonga burilgan"
                                            MyIdLocale.Karakalpak -> "Bas qaptal tárepke búrılǵan"
                                            MyIdLocale.Tajik -> "Сар ба тарафи гардонд шуд"
                                            MyIdLocale.English -> "Head rotation detected"
                                            MyIdLocale.Russian -> "Голова повернута в сторону"
                                        },
                                        msgAdviceFirst = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "To'g'ridan-to'g'ri kameraga qarang."
                                            MyIdLocale.Karakalpak -> "Kameraǵa tuwrı qarań."
                                            MyIdLocale.Tajik -> "Рост ба камера нигаред."
                                            MyIdLocale.English -> "Look straight into the camera."
                                            MyIdLocale.Russian -> "Смотрите прямо в камеру."
                                        },
                                        iconAdviceFirst = R.drawable.myid_icon_not_face,
                                    )
                                }

                                // 21 and 28 produce identical advice, with the lighting hint from
                                // MyIdMessages as the third row.
                                21, 28 -> {
                                    LivenessAdviceModel(
                                        msgTitle = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Yuz aniq ko'rinmadi yoki to'liq tasvirga tushmagan"
                                            MyIdLocale.Karakalpak -> "Júz ramkaǵa tolıq tushmadi yamasa anıq ko'rinmadi"
                                            MyIdLocale.Tajik -> "Чеҳра пурра ба кадр дохил карда нашудааст ё ба таври равшан намоён нест"
                                            MyIdLocale.English -> "Face not fully shown"
                                            MyIdLocale.Russian -> "Лицо не полностью попало в кадр или не отчетливо видно"
                                        },
                                        msgAdviceFirst = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "To'g'ridan-to'g'ri kameraga qarang."
                                            MyIdLocale.Karakalpak -> "Kameraǵa tuwrı qarań."
                                            MyIdLocale.Tajik -> "Рост ба камера нигаред."
                                            MyIdLocale.English -> "Look straight into the camera."
                                            MyIdLocale.Russian -> "Смотрите прямо в камеру."
                                        },
                                        msgAdviceThird = MyIdMessages.getLightingHint(),
                                        iconAdviceFirst = R.drawable.myid_icon_not_face,
                                        iconAdviceThird = R.drawable.myid_icon_advice_third
                                    )
                                }

                                // Gives only a title, a first row and its icon, like the 22 and 27
                                // cases.
                                24 -> {
                                    LivenessAdviceModel(
                                        msgTitle = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Ko'zoynaklar aniqlandi"
                                            MyIdLocale.Karakalpak -> "Kóz áynek tabıldı"
                                            MyIdLocale.Tajik -> "Айнак муайян карда шуд"
                                            MyIdLocale.English -> "Sunglasses detected"
                                            MyIdLocale.Russian -> "Обнаружены очки"
                                        },
                                        msgAdviceFirst = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Ko'zoynaklaringizni yechib oling"
                                            MyIdLocale.Karakalpak -> "Kózáynekti sheship alıń"
                                            MyIdLocale.Tajik -> "Айнаки худро кашед"
                                            MyIdLocale.English -> "Take off your glasses"
                                            MyIdLocale.Russian -> "Снимите очки"
                                        },
                                        iconAdviceFirst = R.drawable.myid_icon_sunglasses,
                                    )
                                }

                                // Adds the lighting hint as a third row, like the 21/28 case.
                                26 -> {
                                    LivenessAdviceModel(
                                        msgTitle = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Ko'zlar yopiq yoki aniqlanmadi"
                                            MyIdLocale.Karakalpak -> "Kózler jabıq yamasa anıqlanbadı"
                                            MyIdLocale.Tajik -> "Чашмҳо пӯшида ё ошкор нашудаанд"
                                            MyIdLocale.English -> "Eyes closed or not detected"
                                            MyIdLocale.Russian -> "Глаза закрыты или не обнаружены"
                                        },
                                        msgAdviceFirst = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Ko'zlaringizni oching."
                                            MyIdLocale.Karakalpak -> "Kózlerińizdi ashıń."
                                            MyIdLocale.Tajik -> "Чашмони худро кушоед."
                                            MyIdLocale.English -> "Open your eyes."
                                            MyIdLocale.Russian -> "Откройте глаза."
                                        },
                                        msgAdviceThird = MyIdMessages.getLightingHint(),
                                        iconAdviceFirst = R.drawable.myid_icon_eyes_opened,
                                        iconAdviceThird = R.drawable.myid_icon_advice_third,
                                    )
                                }

                                else -> {
                                    // The only model that fills all three rows, each with its own
                                    // icon.
                                    LivenessAdviceModel(
                                        msgTitle = if (code == 20) {
                                            when (MyIdSettings.getLocale()) {
                                                MyIdLocale.Uzbek -> "Sur'atning sifati past yoki sur'at xira"
                                                MyIdLocale.Karakalpak -> "Súwrettiń sapası tómen yamasa súwret gúńgirt"
                                                MyIdLocale.Tajik -> "Акси бад ёки норавшан"
                                                MyIdLocale.English -> "Bad or blurry image"
                                                MyIdLocale.Russian -> "Размытая фотография"
                                            }
                                        } else {
                                            when (MyIdSettings.getLocale()) {
                                                MyIdLocale.Uzbek -> "Hayotiylik tasdiqlanmadi"
                                                MyIdLocale.Karakalpak -> "Tirilikti tastıyıqlap bolmadı"
                                                MyIdLocale.Tajik -> "Ҳаётиашро тасдиҷ карда нашуд"
                                                MyIdLocale.English -> "Failed to confirm liveness"
                                                MyIdLocale.Russian -> "Не удалось подтвердить жизненность"
                                            }
                                        },
                                        msgAdviceFirst = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Qurilmangizning old kamerasi tiniqligiga ishonch hosil qiling (old kamerani artib qo'ying)."
                                            MyIdLocale.Karakalpak -> "Aldı kameranı qurǵaq hám taza salfetka menen tazalań."
                                            MyIdLocale.Tajik -> "Камераи пеширо бо матои хушк ва тоза пок кунед."
                                            MyIdLocale.English -> "Wipe the front camera of your device."
                                            MyIdLocale.Russian -> "Протрите фронтальную камеру Вашего девайса."
                                        },
                                        msgAdviceSecond = when (MyIdSettings.getLocale()) {
                                            MyIdLocale.Uzbek -> "Smartfoningizni yuzingiz balandligida saqlang."
                                            MyIdLocale.Karakalpak -> "Qurılmanı júzińiz benen bir tegis uslań."
                                            MyIdLocale.Tajik -> "Дастгоҳро дар сатҳи рӯй нигоҳ доред."
                                            MyIdLocale.English -> "Hold your device at face level."
                                            MyIdLocale.Russian -> "Держите Ваш девайс на уровне лица."
                                        },
                                        msgAdviceThird = MyIdMessages.getLightingHint(),
                                        iconAdviceFirst = R.drawable.myid_icon_advice_first,
                                        iconAdviceSecond = R.drawable.myid_icon_advice_second,
                                        iconAdviceThird = R.drawable.myid_icon_advice_third
                                    )
                                }
                            }

                            // The title is assigned as is, without the upper-casing used by the
                            // restricted panel.
                            adviceTitle.text = advice.msgTitle

                            adviceFirst.text = advice.msgAdviceFirst
                            adviceFirst.setStartDrawable(advice.iconAdviceFirst)
                            // Visibility is recomputed from the text for each row, so a row left
                            // visible by an earlier state, such as the third row of the restricted
                            // panel, is hidden when the new model's text for it is empty.
                            adviceFirst.setVisible(advice.msgAdviceFirst.isNotEmpty())

                            adviceSecond.text = advice.msgAdviceSecond
                            adviceSecond.setStartDrawable(advice.iconAdviceSecond)
                            // The second row was hidden by the restricted panel; only a model with
                            // second-row text, the else case here, shows it again.
                            adviceSecond.setVisible(advice.msgAdviceSecond.isNotEmpty())

                            adviceThird.text = advice.msgAdviceThird
                            adviceThird.setStartDrawable(advice.iconAdviceThird)
                            adviceThird.setVisible(advice.msgAdviceThird.isNotEmpty())

                            // Builds a localized label followed by backgroundExecutor, then
                            // highlights the backgroundExecutor part of that combined text.
                            callMessage.highlightSubstring(
                                concat(
                                    when (MyIdSettings.getLocale()) {
                                        MyIdLocale.Uzbek -> "Mijozlarga xizmat ko'rsatish - "
                                        MyIdLocale.Karakalpak -> "Texnikalıq qollap-quwatlaw xızmeti - "
                                        MyIdLocale.Tajik -> "Хизматрасонии дастгирии техникӣ-  "
                                        MyIdLocale.English -> "Customer Service - "
                                        MyIdLocale.Russian -> "Служба поддержки пользователей - "
                                    },
                                    backgroundExecutor
                                ),
                                backgroundExecutor
                            )

                            // Shown after all rows, the title and the support line are filled, as
                            // in the restricted branch.
                            this.visible()
                        }
                    } else {
                        // This path also runs for the nine liveness codes whenever an external ID
                        // is set; the error is stored before setResult, so it is already in place
                        // once the activity returns 103.
                        MyIdResultHolder.error = exception.toMyIdException()

                        setResult(103, Intent())
                        finish()
                    }
                }
            }

            // Reached only when the state is not loading and carries no exception.
            state.isDone -> {
                // Only a response with a body counts as success; a missing response or a null body
                // falls through to the run block.
                state.response?.body?.let { response ->
                    MyIdResultHolder.result = MyIdResult(response.token, response.amount)
                    // The view model is reset before the result is set and the screen finishes,
                    // mirroring the reset sent after an exception.
                    screen.viewModel.handleEvent(VerificationEvent.ResetEvent)

                    // The success token and amount were placed in MyIdResultHolder on the line
                    // above, before this result code is delivered.
                    screen.setResult(100, Intent())
                    screen.finish()
                } ?: run {
                    // isActive is set to true by the exception branch; if nothing has set it, a
                    // done state without a body leaves the screen open and sets no result.
                    if (screen.isActive) {
                        // This close sets no result code and stores nothing in MyIdResultHolder.
                        screen.finish()
                    }
                }
            }
        }
    }
}
