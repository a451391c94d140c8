/*
 * Lets subclasses pass themselves and an action to App.showAdWhenResumed. The three methods differ
 * only in the action: a NoOpAction, a DeferredAction wrapping the provider with 2, or the caller's
 * own callback.
 */
package app.policy

import com.mitarel.photomackup.App
import app.callback.Provider
import app.photopicker.DeferredAction
import com.mitarel.photomackup.AdGateCallback
import androidx.appcompat.app.AppCompatActivity

abstract class BaseAppActivity : AppCompatActivity() {

    fun attachDefaultHandler() {
        (application as App).showAdWhenResumed(this, NoOpAction())
    }

    fun attachHandler(provider: Provider) {
        (application as App).showAdWhenResumed(this, DeferredAction(provider, 2))
    }

    fun attachAction(action: AdGateCallback) {
        (application as App).showAdWhenResumed(this, action)
    }
}
