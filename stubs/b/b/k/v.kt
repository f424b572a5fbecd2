// Stand-in for the notification-compat helper (shrunk name b.b.k.v) that reads a notification's extras.
package b.b.k

import android.app.Notification
import android.os.Bundle

object v {
    fun a(notification: Notification): Bundle = notification.extras
}
