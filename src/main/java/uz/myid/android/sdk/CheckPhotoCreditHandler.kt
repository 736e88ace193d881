/*
 * Acts as a callback on a nullable string, updating the wrapped fragment's progress bar and flags
 * depending on whether the string is non-blank.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment

class CheckPhotoCreditHandler : Function1<String?, Unit> {
    private val fragment: CheckPhotoCreditFragment

    constructor(param: CheckPhotoCreditFragment) {
        fragment = param
    }

    override operator fun invoke(value: String?) {
        value.let {
            // errorFlag ends true either way; null or blank input sets successFlag instead of
            // filling the bar.
            if (!it.isNullOrBlank()) {
                fragment.binding.progressBar.progress = 100
                fragment.loadingFlag.set(true)
                fragment.errorFlag.set(true)
            } else {
                fragment.loadingFlag.set(false)
                fragment.successFlag.set(true)
                fragment.errorFlag.set(true)
            }
        }
    }
}
