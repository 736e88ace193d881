package uz.myid.android.sdk

typealias Jm4 = com.google.gson.annotations.SerializedName
