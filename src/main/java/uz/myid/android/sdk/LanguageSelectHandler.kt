/*
 * Sends a LanguageSelected intent to the fragment's store for the language given at construction
 * and ignores the argument passed to invoke.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.LanguageModel

class LanguageSelectHandler(
  val presenter: SelectLanguageFragment,
  val language: LanguageModel,
) : (LanguageModel) -> Unit {
  override fun invoke(it: LanguageModel) {
    presenter.storeProvider.get().accept(
      LanguageIntent.LanguageSelected(
        languageCode = language.id,
        result = language.nameResId,
      ),
    )
  }
}
