package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import java.io.File

/**
 * Files the screens save and show, such as a downloaded insurance policy.
 */
interface FileHelper {
    /** Opens the file for the user (a policy PDF in a viewer app). */
    fun openFile(file: File, fragmentManager: FragmentManager)
}
