/*
 * Single dependency interface that combines many feature dependency contracts and adds two
 * getters, one for a ResultListener4 and one for an AmirsoyMainRouter.
 */
package uz.myid.android.sdk

interface ServiceContract3 : DependencyProvider2, AddSkipPassCardDeps, ScreenDependencies6, AppComponent8, AppComponent4, ScreenDependencies8, MainDeps, MainComponent2, UserComponent, AppDependencies4, FeatureDependencies, FormDependencies, AppDependencies6, AppDependencies5, OrderDependencies, VoucherDependencies, DependencyProvider19, SelectionParams, ScreenDependencies2, DependencyProvider21, BaseDependencies {
    fun getRepositoryState(): ResultListener4

    fun getStatusFlow(): AmirsoyMainRouter
}
