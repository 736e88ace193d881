package uz.myid.android.sdk

import com.github.terrakok.cicerone.NavigatorHolder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

// Names that the navigation code uses for the Cicerone library's classes.

/** The holder a container fragment binds its navigator to while it is resumed. */
typealias NavigationController = NavigatorHolder

/**
 * The form in which the code builds a screen: `FragmentScreen(fragmentCreator = creator)` with its
 * default-argument mask (3: the key and clearContainer keep their defaults).
 */
fun FragmentScreen.Companion.create(creator: Creator<FragmentFactory, Fragment>, defaults: Int): FragmentScreen =
    FragmentScreen(fragmentCreator = creator)
