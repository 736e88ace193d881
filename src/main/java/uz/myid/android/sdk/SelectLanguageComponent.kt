/*
 * Language-selection store delegating Store3 to one built by the given factory. It starts with the
 * argument's languages and the modal shown, is reduced by SelectLanguageReducer, and is run by the
 * given executor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

class SelectLanguageComponent(
    args: SelectLanguageArgs,
    executor: LanguageIntentHandler,
    storeFactory: ContentSlot
) : ActionProcessor,
    Store3<LanguageIntent, SelectLanguageState, LanguageEffect> by storeFactory.createStore(
        initialState = SelectLanguageState(
            languages = args.languages,
            isModalShown = true
        ),
        executorFactory = ExecutorProvider(executor),
        reducer = SelectLanguageReducer()
    ) {

    /**
     * Returns the same executor instance on every call.
     */
    class ExecutorProvider(private val executor: LanguageIntentHandler) : () -> LanguageIntentHandler {
        override fun invoke(): LanguageIntentHandler = executor
    }
}
