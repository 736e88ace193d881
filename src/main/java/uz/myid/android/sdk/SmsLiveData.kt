package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData

/** The code of the last confirmation SMS that arrived, for screens that fill it in themselves. */
class SmsLiveData : MutableLiveData<String>()
