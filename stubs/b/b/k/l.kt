// Stand-in for AppCompat's activity and action bar (shrunk names b.b.k.l and b.b.k.a), which no
// registry here serves as a jar: a plain Activity whose action bar is the framework's own.
package b.b.k

import android.app.ActionBar
import android.app.Activity

open class l : Activity() {
    /** The action bar, or null when the theme has none. */
    fun t(): a? = actionBar?.let { a(it) }
}

class a(private val bar: ActionBar) {
    /** Shows or hides the home icon. */
    fun c(show: Boolean) = bar.setDisplayShowHomeEnabled(show)

    /** Sets the home icon. */
    fun a(resId: Int) = bar.setIcon(resId)
}
