/*
 * Data holder for a list of Option values, with its title, current selection and modal flag;
 * copy() produces each updated state.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.select.option.api.args.Option

data class SelectOptionState(
    val title: String,
    val options: List<Option>,
    val key: String?,
    val subtitle: String?,
    val isModalShown: Boolean,
    val selectedOption: Option?,
    val targetFlow: String?
)
