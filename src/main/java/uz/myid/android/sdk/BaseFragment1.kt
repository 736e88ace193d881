package uz.myid.android.sdk

/** The base of the MyGov service screen (ViewBindingFragment): the screens' BaseFragment, whose onViewCreated(view) it overrides. */
typealias BaseFragment1 = BaseFragment
