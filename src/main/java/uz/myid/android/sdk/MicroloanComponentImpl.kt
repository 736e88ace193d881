/*
 * Serves the microloan parameter feature from a parent component. The properties read the parent
 * on every access. createMicroloanComponent builds an API, a view model, a mapper and an analytics
 * handler into a MicroloanParameterStore.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs

class MicroloanComponentImpl(
	private val parentComponent: ParentComponent,
	private val args: MicroloanParameterArgs,
) : MicroloanComponent {
	/**
	 * If the parent has no router, this throws IllegalStateException at the point of access.
	 */
	override val router: MicroloanRouter
		get() = checkNotNull(parentComponent.router)
	override val sessionData: LegacySessionData
		get() = parentComponent.sessionData
	override val storeFactory: StoreFactory
		get() = parentComponent.storeFactory
	override val featureConfig: FeatureConfig
		get() = parentComponent.featureConfig
	override val analyticsManager: AnalyticsManager
		get() = parentComponent.analyticsManager
	override val retrofitBuilder: Retrofit
		get() = parentComponent.retrofitBuilder

	override fun createMicroloanComponent(): MicroloanParameterStore {
		// Each call creates a new API proxy, view model and store, so no instance is shared
		// between calls.
		val api = checkNotNull(parentComponent.retrofitBuilder.create(MicroloanApi::class.java))
		val viewModel = MicroloanParametersViewModel(
			api = api,
			sessionData = parentComponent.sessionData,
			modelMapper = MicroloanParametersMapper(),
			featureConfig = parentComponent.featureConfig,
		)
		return MicroloanParameterStore(
			args = args,
			viewModel = viewModel,
			storeFactory = parentComponent.storeFactory,
			eventHandler = AnalyticsEventHandler(parentComponent.analyticsManager),
		)
	}
}
