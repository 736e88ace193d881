/*
 * Base runtime exception that carries the fragment it concerns along with its message.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
