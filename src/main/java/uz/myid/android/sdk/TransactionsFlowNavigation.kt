package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

// Names that the flow screens use for Cicerone's classes.

/** A screen whose fragment [creator] makes. */
fun FragmentScreen.Companion.create(creator: Creator<FragmentFactory, Fragment>): FragmentScreen =
    FragmentScreen(fragmentCreator = creator)
