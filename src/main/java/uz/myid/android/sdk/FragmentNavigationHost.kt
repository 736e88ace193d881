package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class FragmentNavigationHost(
    internal val lifecycleOwner: Xv2,
    internal val fragmentManager: FragmentManager,
)
