/*
 * Supplies the parent-recipient feature's dependencies by forwarding the HTTP client, Retrofit,
 * preferences and token storage from a parent component and wiring them into a view model. Each
 * forwarded object goes through ComponentChecks.checkFromComponent before it is returned.
 * createViewModel builds a new repository, API and analytics object on every call, so no instance
 * is shared between view models made by this component.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.myid.android.sdk.ParentRecipientDeps as ParentComponent

//region Parent Recipient Dependencies
class ParentRecipientComponent(
    private val parentComponent: ParentComponent,
    private val args: ParentRecipientArgs,
    private val navigator: ContentSlot,
) : ParentRecipientDependencies {

    /**
     * The API comes from the forwarded Retrofit and is checked with checkFromProvides;
     * tokenStorage fills the card repository role and httpClient the analytics manager role.
     */
    override fun createViewModel(): ParentRecipientViewModel =
        ParentRecipientViewModel(
            repository = ParentRecipientRepository(
                api = retrofit().create(ParentRecipientApi::class.java).also { ComponentChecks.checkFromProvides(it) },
                cardRepository = tokenStorage(),
                preferencesRepository = preferences(),
            ),
            analytics = ParentRecipientAnalytics(analyticsManager = httpClient()),
            navigator = navigator,
            args = args,
        )

    // Forwarded from the parent component, rejecting null results.
    override fun httpClient() = parentComponent.httpClient().also { ComponentChecks.checkFromComponent(it) }

    /**
     * Each call goes back to the parent; nothing is cached here.
     */
    override fun retrofit() = parentComponent.retrofit().also { ComponentChecks.checkFromComponent(it) }

    override fun preferences() = parentComponent.preferences().also { ComponentChecks.checkFromComponent(it) }

    override fun tokenStorage() = parentComponent.tokenStorage().also { ComponentChecks.checkFromComponent(it) }
}
// endregion
