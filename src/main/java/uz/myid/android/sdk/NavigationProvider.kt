/*
 * Extends AppComponentDependencies with one accessor returning a
 * QuestionnaireFormViewModelFactory.
 */
package uz.myid.android.sdk

internal interface NavigationProvider : AppComponentDependencies {
    fun getNavigator(): QuestionnaireFormViewModelFactory
}
