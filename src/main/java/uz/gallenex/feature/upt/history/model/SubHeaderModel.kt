/*
 * A list sub-header row holding an untyped header value and its id.
 */
package uz.gallenex.feature.upt.history.model

import uz.myid.android.sdk.IdentifiedItem2 as IdentifiedItem

internal class SubHeaderModel(
    val header: Any,
    override val id: String
): IdentifiedItem
