/*
 * Overrides onContinue with an empty body, so continuing after the gate has no effect.
 */
package app.policy

import com.mitarel.photomackup.AdGateCallback

/**
 * The default handler of BaseAppActivity.attachDefaultHandler: nothing more to do after the ad gate.
 */
class NoOpAction : AdGateCallback() {
    override fun onContinue() {
    }
}
