/*
 * A Runnable that, whatever kind holds, focuses the AppCompatEditText in target and puts its
 * cursor after the string in argument. Its when has only an else branch, so kind never changes the
 * outcome.
 */
package uz.myid.android.sdk

import android.hardware.SensorEvent
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.view.PreviewView

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Arrays
import java.util.Objects

import legacy.ru.webim.android.demo.client.WebimChatFragment

/** Runs one of several small tasks, selected by [kind], on [target] with [argument]. */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // Both casts are unchecked: target must be an AppCompatEditText and argument a
                // String, or run throws ClassCastException.
                val editText = target as AppCompatEditText
                val amount = argument as String
                editText.requestFocus()
                // The cursor lands after the last character of amount, so "1500" puts it at 4;
                // setSelection throws IndexOutOfBoundsException if that index is past the end of
                // the field's text.
                editText.setSelection(amount.length)
            }
        }
    }
}
