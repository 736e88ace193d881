package uz.myid.android.sdk

/** The strict-mode violation base that FragmentNameBinder extends (FragmentBinding). */
typealias FragmentNamedDelegate = FragmentBinding
