/*
 * Component contract that supplies a screen's navigator, content slot, analytics manager and
 * credit repository.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.AppNavigator

interface ScreenDependencies12 : BaseComponent {

    abstract fun getNavigator(): AppNavigator

    abstract fun getScope(): ContentSlot

    abstract fun getRepository(): AnalyticsManager

    abstract fun getDataSource(): CreditRepository

}
