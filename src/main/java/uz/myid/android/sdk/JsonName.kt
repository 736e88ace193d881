package uz.myid.android.sdk

typealias JsonName = com.google.gson.annotations.SerializedName
