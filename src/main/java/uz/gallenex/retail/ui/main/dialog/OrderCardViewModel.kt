package uz.gallenex.retail.ui.main.dialog

import android.content.SharedPreferences
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.Region
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.IntentChannel
import uz.myid.android.sdk.IntentChannelFactory
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.MutableLiveDataState

class OrderCardViewModel(
    val featureConfig: FeatureConfig,
    val repository: MainRepository,
    val sharedPreferences: SharedPreferences,
    val sessionData: DeviceSession
) : Disposable() {

    /**
     * Each private mutable state is exposed through a public field of the same type; the public
     * one points at the same object.
     */
    private val mutableText: MutableLiveDataState<String> = MutableLiveDataState()
    val text: MutableLiveDataState<String> = mutableText

    private val mutableRegions: MutableLiveDataState<List<Region>> = MutableLiveDataState()
    val regions: MutableLiveDataState<List<Region>> = mutableRegions

    private val mutableBankProducts: MutableLiveDataState<BankProductsModel> = MutableLiveDataState()

    private val mutableEnabled: MutableLiveDataState<Boolean> = MutableLiveDataState()

    private val mutableTimestamp: MutableLiveDataState<Long> = MutableLiveDataState()

    val channel: IntentChannel = IntentChannelFactory.create()

    /**
     * Starts as null, so readers can tell "no amount yet" apart from a real value.
     */
    private val mutableAmount: MutableLiveDataState<Long?> = MutableLiveDataState(null)
}
