package uz.myid.android.sdk

import androidx.fragment.app.Fragment

// The screens over the main tabs whose back press MainActivity.onBackPressed handles itself. A
// screen opened in the main container extends the one whose back it wants.

/** Back closes every screen opened over the tabs (the whole back stack). */
abstract class BackToTabsFragment : Fragment()

/** Back returns to the home tab. */
abstract class BackToHomeFragment : Fragment()

/** Back replaces this screen with a new one instead of popping it. */
abstract class ReplacedOnBackFragment : Fragment()
