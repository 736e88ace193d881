/*
 * Three app languages, each tying a language code to a flag drawable and string resources for its
 * full and short names.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.anormobile.retail.R

enum class Language(val id: String, @field:DrawableRes val flag: Int, @field:StringRes val displayName: Int, @StringRes val shortName: Int) {
    UZBEK("uz", R.drawable.ic_uzbekistan_flag, R.string.common_uzbek, R.string.common_uzbek_shortcut),
    RUSSIAN("ru", R.drawable.ic_russian_flag, R.string.common_russian, R.string.common_russian_shortcut),
    ENGLISH("en", R.drawable.ic_usa_flag, R.string.common_english, R.string.common_english_shortcut);

    /**
     * Empty; extension members can be declared on Language.Companion.
     */
    companion object
}
