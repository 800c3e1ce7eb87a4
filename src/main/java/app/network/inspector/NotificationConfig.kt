package app.network.inspector

import android.content.Context

// The context and the retention period are required but not used.
class NotificationConfig(
    context: Context,
    var showNotification: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK,
)
