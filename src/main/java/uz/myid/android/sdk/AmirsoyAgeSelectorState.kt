/*
 * Immutable state holding the list of age items shown by the selector.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem

data class AmirsoyAgeSelectorState(val ageList: List<AmirsoyAgeSelectorListItem>)
