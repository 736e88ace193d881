package uz.myid.android.sdk

import androidx.fragment.app.Fragment

// size is the arity of the wrapped lambda
class PassportHintBindingFactory(@Suppress("UNUSED_PARAMETER") size: Int) : (Fragment) -> FragmentHintPassportBinding {
    
    /**
     * Binds to the fragment's view, so it throws if called before the view is created or after it
     * is destroyed.
     */
    override fun invoke(step: Fragment): FragmentHintPassportBinding
    {
        return FragmentHintPassportBinding.bind(step.requireView())
    }
}
