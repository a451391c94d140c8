// Stands in for an unidentified library toggle that keeps the last state given.
package app.toggle

class StateToggle {
    var state: Boolean? = null
        private set

    fun update(value: Boolean) {
        state = value
    }
}
