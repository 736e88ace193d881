/*
 * Builds the ski pass card feature by delegating shared dependencies to a parent component. The
 * stored state is checked before it is returned. Every createComponent call builds a new view
 * model, a Retrofit REST service and a tracker from the same args.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.args.AmirsoyReplenishSkiPassCardArgs

class SkiPassCardComponent(
    val parentComponent: CardComponentDependencies,
    val args: AmirsoyReplenishSkiPassCardArgs
) :
    SkiPassCardComponentApi, CardComponentDependencies by parentComponent {
    /**
     * The parent's stored state is passed through a component check before it is returned
     * unchanged.
     */
    override fun getStoredState(): StoredState {
        val storedState = parentComponent.getStoredState()
        DependencyChecks.checkFromComponent(storedState)
        return storedState
    }

    override fun createComponent(): SkiPassCardFeature {
        return SkiPassCardFeature(
            args,
            SkiPassCardViewModel(
                dispatchers,
                retrofitBuilder.create(SkiPassRestService::class.java).also { DependencyChecks.checkFromProvides(it) },
                preferences,
                resourceManager,
                args
            ),
            AmirsoySkiPassCardTracker(analyticsManager, args),
            storeFactory,
            resourceManager
        )
    }
}
