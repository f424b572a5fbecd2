// Stand-in for the notification-compat action-bundle helpers (shrunk name b.g.d.f), used by
// FloatingWindow.onBind on releases whose Notification.Builder lacks Action objects.
package b.g.d

import android.app.Notification
import android.os.Bundle
import android.util.SparseArray

object f {
    /** Adds the action to the builder and gives its extras. */
    fun a(builder: Notification.Builder, action: d_2): Bundle {
        builder.addAction(action.g, action.h, action.i)
        return Bundle(action.a ?: Bundle())
    }

    /** The action as a bundle. */
    fun a(action: d_2): Bundle {
        val bundle = Bundle()
        bundle.putInt("icon", action.g)
        bundle.putCharSequence("title", action.h)
        bundle.putParcelable("actionIntent", action.i)
        bundle.putBundle("extras", action.a)
        return bundle
    }

    /** The actions' extras by position, or null when there are none. */
    fun a(extras: List<Bundle?>): SparseArray<Bundle>? {
        var array: SparseArray<Bundle>? = null
        for (i in extras.indices) {
            val bundle = extras[i] ?: continue
            if (array == null) array = SparseArray()
            array.put(i, bundle)
        }
        return array
    }
}
