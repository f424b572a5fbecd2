// Stand-in for the ads SDK's entry point (shrunk name c.b.b.a.f.a.y32), which is not rebuilt
// here: initialising it does nothing.
package c.b.b.a.f.a

import android.content.Context

object y32 {
    fun a() = this

    fun a(context: Context, appId: String, listener: Any?) {}
}
