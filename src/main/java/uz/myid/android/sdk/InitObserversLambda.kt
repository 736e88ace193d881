/*
 * Handles a receipt file result for a dialog: it first hides the loading indicator and shows the
 * receipt icon in either case, then on success logs the path and opens a share sheet for the file,
 * or on failure shows an error dialog and logs the throwable.
 */
package uz.myid.android.sdk

import android.view.View
import java.io.File

internal class InitObserversLambda(
    private val owner: RequisiteChequeDialog
) : suspend (Result<File>) -> Unit {
    override suspend fun invoke(it: Result<File>) {
        owner.binding.requisiteLoading.visibility = View.GONE
        owner.binding.kvitansiyaIcon.visibility = View.VISIBLE
        it.onSuccess { file ->
            Logger.logInfo("File: $file, name: ${file.absolutePath}")
            ShareFileFragment.newInstance(file.absolutePath).show(owner.parentFragmentManager, "pdf")
        }

        it.onFailure { e ->
            ErrorDialog(owner.requireContext(), e.message ?: "").show()
            Logger.logErrorThrowable(e)
        }
    }
}
