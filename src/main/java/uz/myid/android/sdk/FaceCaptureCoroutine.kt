/*
 * Handles one captured camera frame as a suspend step. The frame is turned into a bitmap off the
 * main thread. Then one of three things happens: the face check passes and a token request starts,
 * capture fails and the screen finishes with an error, or a localized failure is reported. The
 * image passed in is closed in each of these outcomes.
 */
package uz.myid.android.sdk

import androidx.camera.core.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class FaceCaptureCoroutine(
    private val screen: IdentificationScreen,
    private val filePath: String,
    private val imageProxy: d
) {
    suspend operator fun invoke() {
        // captureFrame runs on Dispatchers.Default and returns a bitmap and an error; a null
        // bitmap means capture failed.
        val (bitmap, error) = withContext(Dispatchers.Default) {
            captureFrame(screen, imageProxy, filePath)
        }
        when {
            bitmap == null -> {
                screen.finishWithError(filePath, error)
                imageProxy.close()
                return
            }
            checkFace(bitmap) -> {
                screen.deviceChecker.value.requestToken(
                    TokenCallback(
                        screen,
                        filePath,
                        bitmap
                    )
                )
            }
            else -> {
                // runCatching swallows any deletion error, so the failure with code 21 is still
                // reported.
                screen.runCatching { deleteFile(filePath) }
                val message = when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "Yuz aniq ko'rinmadi yoki to'liq tasvirga tushmagan"
                    MyIdLocale.Karakalpak -> "Júz ramkaǵa tolıq tushmadi yamasa anıq ko'rinmadi"
                    MyIdLocale.Tajik -> "Чеҳра пурра ба кадр дохил карда нашудааст ё ба таври равшан намоён нест"
                    MyIdLocale.English -> "Face not fully shown"
                    MyIdLocale.Russian -> "Лицо не полностью попало в кадр или не отчетливо видно"
                }
                screen.handleFailure(ApiException2(message, 21, null))
            }
        }
        imageProxy.close()
    }
}
