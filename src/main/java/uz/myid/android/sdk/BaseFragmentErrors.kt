package uz.myid.android.sdk

/** Shows a failed request's error to the user, as [BaseFragment.renderFailError] does its text. */
fun BaseFragment.showError(throwable: Throwable) = renderFailError(throwable.message)
