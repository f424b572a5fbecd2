// Stand-in for the notification-compat action (shrunk name b.g.d.d_2): an icon, a title and an
// intent, with the extras and flags that FloatingWindow.onBind copies into a framework action.
package b.g.d

import android.app.PendingIntent
import android.app.RemoteInput
import android.os.Bundle

class d_2(val g: Int, val h: CharSequence?, val i: PendingIntent?) {
    val a: Bundle? = Bundle()
    val b: Array<RemoteInput>? = null
    val d = true
    val f = 0

    /** Whether the action shows a user interface. */
    fun a(): Boolean = true
}
