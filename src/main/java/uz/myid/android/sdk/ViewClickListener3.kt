/*
 * Click handler whose action depends on property2. With 0 it opens the autocomplete drop-down. Any
 * other value sets the owner's currentStep to 1 and launches a phone-contact picker through the
 * owner's documentLauncher.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.provider.ContactsContract
import android.view.View

class ViewClickListener3(val owner: CreditMicrodebtFormFragment, val property2 :Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    when(property2){
        0 ->{
            owner.binding.autoCompleteInput.showDropDown()
        }
        else -> {
            owner.currentStep = 1
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
            owner.documentLauncher.launch(intent)
        }
    }


    }

}
