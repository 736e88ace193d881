/*
 * Language selection state: the languages, whether the modal is shown, and a title string resource
 * defaulting to select_language_title.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.anormobile.retail.R
import uz.gallenex.feature.base.select.language.api.args.LanguageModel

data class SelectLanguageState(
   val languages: List<LanguageModel>,
   val isModalShown: Boolean,
   @StringRes val title: Int = R.string.select_language_title,
)
