// Stand-in for the compat context helper (shrunk name b.g.e.a_2) that loads a drawable by id.
package b.g.e

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

object a_2 {
    @Suppress("DEPRECATION")
    fun c(context: Context, id: Int): Drawable? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) context.getDrawable(id) else context.resources.getDrawable(id)
}
