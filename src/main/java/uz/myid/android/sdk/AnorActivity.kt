package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows an error's message to the user and closes when it is dismissed; the screen that opened it
 * stays as it was (the result is not RESULT_OK).
 */
class AnorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage(intent.getStringExtra(EXTRA_MESSAGE).orEmpty())
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    companion object {
        private const val EXTRA_MESSAGE = "anor_error_message"

        fun getIntent(context: Context, error: AnorException): Intent =
            Intent(context, AnorActivity::class.java).putExtra(EXTRA_MESSAGE, error.message)
    }
}
