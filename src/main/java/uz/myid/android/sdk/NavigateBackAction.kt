package uz.myid.android.sdk

/**
 * Returns a lambda that navigates back only when invoked.
 */
private fun NavigateBackAction(fragment: MoneySendFragmentHolder) = {
	fragment.navigation.navigateBack()
}
