// Stand-in for the ads SDK's banner view, which is not rebuilt here: an empty view that loads
// nothing, so no ad ever shows.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import c.b.b.a.a.d_2

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Would load an ad for the request; the stand-in loads none. */
    fun a(request: d_2) {}
}
