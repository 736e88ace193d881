/*
 * Judges saveability by type: snapshot states by their policy and contents, Serializable lambdas
 * are rejected, and all other values must be instances of a listed class.
 */
package uz.myid.android.sdk

import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

/**
 * Checks whether a value can be stored in a saved-state Bundle.
 */
object SavedStateValidator {

    private val SUPPORTED_TYPES = arrayOf(
        Serializable::class.java,
        Parcelable::class.java,
        String::class.java,
        SparseArray::class.java,
        Binder::class.java,
        Size::class.java,
        SizeF::class.java
    )

    fun isSaveable(value: Any?): Boolean {
        when (value) {
            is SnapshotMutableState -> {
                // Any other policy makes the state unsaveable whatever it holds.
                if (value.policy == NeverEqualPolicy || value.policy == NullPolicy || value.policy == ReferentialEqualityPolicy) {
                    // Contents are checked recursively, so a state holding a String is saveable,
                    // and one holding null is too.
                    return value.value?.let { isSaveable(it) } ?: true
                }
                return false
            }

            is FunctionBase -> {
                // A Serializable lambda is rejected here; a non-Serializable one falls through to
                // the type check below.
                if (value is Serializable) {
                    return false
                }
            }
        }

        // A bare null matches no class and returns false, unlike null held inside a snapshot
        // state.
        return SUPPORTED_TYPES.any { it.isInstance(value) }
    }
}
