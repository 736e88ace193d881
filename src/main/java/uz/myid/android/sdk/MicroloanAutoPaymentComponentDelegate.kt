/*
 * Component that forwards every SdkDependencies2 member to its parent except two overrides. The
 * item source is built as a store feature that wraps a microloan auto-payment store over a
 * Retrofit API, using the parent's auth source, session data, settings and storage. The form
 * dependencies are taken from the parent after a NullChecks call.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.payment.date.form.args.MicroloanAutoPaymentArgs

class MicroloanAutoPaymentComponentDelegate(
    private val parent: SdkDependencies2,
    private val args: MicroloanAutoPaymentArgs
) : ItemSourceProvider,
    SdkDependencies2 by parent {

    override val itemSource: ExecutorBackedStoreFeature
        get() {
            // Nothing is cached, so each read of itemSource creates a new Retrofit API proxy, a
            // new store and a new feature.
            val api = parent.retrofit.create(MicroloanAutoPaymentApi::class.java)
            NullChecks.requireProvided(api)
            return ExecutorBackedStoreFeature(
                MicroloanAutoPaymentStore(
                    entityId = args,
                    api = api,
                    resourceManager = parent.authSource,
                    entityFullName = parent.sessionData
                ),
                parent.settings,
                AnalyticsStoreAdapter(storage = parent.storage)
            )
        }

    override val formDependencies: FormDependencies
        get() {
            val dependencies = parent.formDependencies
            NullChecks.requireFromComponent(dependencies)
            return dependencies
        }
}
