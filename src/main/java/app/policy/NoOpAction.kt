package app.policy

import com.bumptech.glide.c_2

/**
 * The default handler of BaseAppActivity.attachDefaultHandler: nothing more to do after the ad gate.
 */
class NoOpAction : c_2() {
    override fun y() {
    }
}
