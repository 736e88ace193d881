/*
 * Supplies the questionnaire form's dependencies from a base component plus the screen's args.
 * viewModelFactory builds a registry and registers a QuestionnaireViewModel, made from the
 * Retrofit service, a TokenInterceptor and the router, followed by a LoggingInterceptor. The built
 * registry becomes the factory's initial state, alongside the content slot, message listener and
 * analytics tracker. The other properties pass base-component values through, with router and
 * navigator first given to NullChecks.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs

class QuestionnaireFormComponentImpl(
    private val baseComponent: AppComponentDependencies,
    private val args: QuestionnaireFormArgs
) : QuestionnaireFormComponent {

    override val viewModelFactory: QuestionnaireFormViewModelFactory
        get() {
            // Nothing is cached, so each read of this property creates a fresh registry, Retrofit
            // service, view model and factory.
            val httpClient = ComponentRegistry2.create(2)
            val retrofit = baseComponent.retrofit
            val loggerA=retrofit.create(GetQuestionnaireFormService::class.java)
            NullChecks.checkNotNullFromProvides(loggerA)
            val cardRepository = baseComponent.router
            NullChecks.checkNotNullFromComponent(cardRepository)
            val loggerB=TokenInterceptor(cardRepository)
            // The router is read from the base component a second time, and that second instance
            // is the one given to the view model.
            val cardRepository1 = baseComponent.router
            NullChecks.checkNotNullFromComponent(cardRepository1)
            val loggerC=QuestionnaireViewModel(loggerA, loggerB, cardRepository1)
            httpClient.register(loggerC)
            val loggerD=LoggingInterceptor()
            httpClient.register(loggerD)
            // Called only after both registrations, so the built state includes the view model and
            // the logging interceptor.
            val initialState = httpClient.build()
            val contentSlot = baseComponent.localStorage
            val loggerE=baseComponent.httpClient
            val loggerF=QuestionnaireMessageListener(loggerE)
            val loggerG=baseComponent.httpClient
            val loggerH=MicroloanAnalyticsTracker(loggerG)
            return QuestionnaireFormViewModelFactory(
                args = args,
                initialState = initialState,
                contentSlot = contentSlot,
                userMessageManager = loggerF,
                analyticsTracker = loggerH
            )
        }

    /**
     * Unlike localStorage, httpClient and retrofit below, this getter and navigator pass their
     * value through NullChecks before returning it.
     */
    override val router: CreditRepository
        get() {
            val cardRepository = baseComponent.router
            NullChecks.checkNotNullFromComponent(cardRepository)
            return cardRepository
        }

    override val navigator: QuestionnaireFormConfig
        get() {
            val navigator = baseComponent.navigator
            NullChecks.checkNotNullFromComponent(navigator)
            return navigator
        }

    override val localStorage: ContentSlot
        get() = baseComponent.localStorage

    override val httpClient: AnalyticsManager
        get() = baseComponent.httpClient

    override val retrofit: Retrofit
        get() = baseComponent.retrofit
}
