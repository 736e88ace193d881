/*
 * AsyncTask that copies the bytes at a URL into destFile and, on success, hands the file to a
 * listener. doInBackground runs download on a worker thread, and onPostExecute reads its Boolean
 * result on the main thread. Each step first checks CrashGuard and sends unexpected Throwables to
 * CrashGuard.handle.
 */
package uz.myid.android.sdk

import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class FileDownloadTask(
    uriStr: String,
    val destFile: File,
    val onSuccess: OnSuccessListener2
) : AsyncTask<Any?, Any?, Any?>() {
    val url: String = uriStr

    interface OnSuccessListener2 {
        fun onSuccess(file: File)
    }

    /**
     * Returns true after a full copy, false if any Exception occurs while opening or copying, and
     * null when CrashGuard is disabled or another Throwable is handled. If a copy fails partway,
     * destFile is left partly written.
     */
    fun download(vararg args: String): Boolean? {
        if (CrashGuard.isDisabled(this)) {
            return null
        }
        try {
            try {
                val url = URL(this.url)
                // Both use blocks close their streams even when copying throws. FileOutputStream
                // truncates any existing destFile.
                DataInputStream(FirebasePerfUrlConnection.openStream(url)).use { dataInputStream ->
                    DataOutputStream(FileOutputStream(this.destFile)).use { dataOutputStream ->
                        dataInputStream.copyTo(dataOutputStream)
                        dataOutputStream.flush()
                    }
                }
                return true
            } catch (e: Exception) {
                return false
            }
        } catch (e: Throwable) {
            CrashGuard.handle(this, e)
            return null
        }
    }

    override fun doInBackground(vararg params: Any?): Any? {
        if (CrashGuard.isDisabled(this)) {
            return null
        }
        try {
            return download(*params.filterIsInstance<String>().toTypedArray())
        } catch (e: Throwable) {
            CrashGuard.handle(this, e)
            return null
        }
    }

    /**
     * A null result, from a disabled guard or a handled error, fails the Boolean cast and goes to
     * the outer catch. A false result returns without notifying.
     */
    override fun onPostExecute(result: Any?) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val boolean1 = result as Boolean
            if (CrashGuard.isDisabled(this) || !boolean1) {
                return
            }
            // This inner catch keeps a failing listener from reaching the outer handler.
            try {
                this.onSuccess.onSuccess(this.destFile)
            } catch (throwable: Throwable) {
                CrashGuard.handle(this, throwable)
            }
        } catch (throwable: Throwable) {
            CrashGuard.handle(this, throwable)
        }
    }
}
