package uz.myid.android.sdk
