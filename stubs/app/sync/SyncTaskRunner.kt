// Stands in for an unidentified library task runner: its task runs under its guard.
package app.sync

class SyncTaskRunner(@JvmField val guard: Any, @JvmField val task: Runnable)
