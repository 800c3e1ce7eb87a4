package provisionchecks

object ProvisionChecks {
    /** A provided value must not be null: it is handed back, or a null fails here. */
    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a provider method")
}
