package app.log

object TimberSetup {
    fun plantCrashlyticsTree() {
        // Registers a new CrashlyticsTree on each call, so call this once.
        yz.a_2.a.o(CrashlyticsTree())
    }
}
