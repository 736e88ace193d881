/*
 * Builds a ContactInputDetailsPresenter from the parent session provider and the form arguments,
 * and forwards context, dispatchers, network, analytics and session data to that parent. Each
 * presenter() call assembles a new set of two bottom-sheet contributions, a loader and a
 * submitter. Each gets its own BankFormsApi, alongside two analytics helpers.
 */
package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs

class ContactInputDetailsComponentImpl(
    val parent: AppSessionProvider,
    val args: ContactInputDetailsFormArgs,
) : ContactInputDetailsComponent {
    override fun analyticsManager(): AnalyticsManager = parent.analyticsManager()

    override fun retrofit(): Retrofit = parent.retrofit()

    override fun presenter(): ContactInputDetailsPresenter {
        // A capacity of 2 matches the two contributions added before build is called.
        val contributions = BottomSheetContentContributionRegistry.withCapacity(2)
        val api = parent.retrofit().create(BankFormsApi::class.java)
        NullChecks.requireFromProvides(api)
        contributions.add(ContactInputLoader(api, parent.getContext(), parent.dispatchers(), parent.sessionData()))
        val submitApi = parent.retrofit().create(BankFormsApi::class.java)
        NullChecks.requireFromProvides(submitApi)
        contributions.add(ContactInputSubmitter(submitApi, parent.dispatchers(), parent.sessionData()))
        val set = contributions.build()
        val extractor = BottomSheetViewTreeExtractorImpl()
        val screenAnalytics = ScreenAnalytics(parent.analyticsManager())
        val contactAnalytics = ContactInputAnalytics(parent.analyticsManager())
        return ContactInputDetailsPresenter(args, set, extractor, screenAnalytics, contactAnalytics)
    }

    override fun getContext(): Context = parent.getContext()

    override fun dispatchers(): CoroutineDispatchers = parent.dispatchers()

    /**
     * Only this forwarded dependency is null-checked; the others are returned exactly as the
     * parent provides them.
     */
    override fun contactInputFeedback(): ContactInputFeedback =
        parent.contactInputFeedback().also { NullChecks.requireFromComponent(it) }

    override fun sessionData(): LegacySessionData = parent.sessionData()
}
