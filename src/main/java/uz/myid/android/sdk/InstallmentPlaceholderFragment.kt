package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * The cards pager's installment page while the installment feature is off: it holds the page's
 * place and shows nothing.
 */
class InstallmentPlaceholderFragment : Fragment()
