// Stand-in for the Webim chat demo client's chat activity that the app bundled (not served by any
// registry; see WebimChatFragment.kt): it hosts the chat screen; the support screen opens it with
// the app language in "lang_code".
package legacy.ru.webim.android.demo.client

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

open class WebimChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, WebimChatFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
