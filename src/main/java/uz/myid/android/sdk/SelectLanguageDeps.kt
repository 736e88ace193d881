package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

/** The language screen's store. */
typealias SelectLanguageStore = SelectLanguageComponent

/** The language screen's component: the sign-in flow's deps and the screen's arguments. */
class SelectLanguageDeps(
    private val deps: SecurityStateProvider,
    private val args: SelectLanguageArgs,
) : ViewStateOwner, SecurityStateProvider by deps {

    override fun selectLanguageStore(): SelectLanguageStore =
        SelectLanguageComponent(args, LanguageIntentHandler(deps.translations), deps.walletIncluded)
}
