/*
 * Holds a recompose scope with an index and a mutable value.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.RecomposeScope

internal class ScopeEntry(val scope: RecomposeScope, val index: Int, var value: Any?)
