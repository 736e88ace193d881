package uz.myid.android.sdk

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import uz.anormobile.retail.R

/**
 * The bank services agreement that the cards tab's permissions block opens: a plain screen under
 * the agreement's title, left with back.
 */
class AgreementBankServicesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.cards_permissions)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            setText(R.string.cards_permissions)
            setPadding(padding, padding, padding, padding)
        })
    }
}
