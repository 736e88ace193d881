package uz.myid.android.sdk

import uz.anormobile.retail.R

// What CreditResultFragment (a credit application's status) calls and no file holds, written from its calls.

/** The status screen's base: its layout. */
abstract class BaseFragment10 : BaseFragment(R.layout.credit_result)
