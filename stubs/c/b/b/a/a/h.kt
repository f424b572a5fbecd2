// Stand-in for the ads SDK's interstitial ad (shrunk name c.b.b.a.a.h), which is not rebuilt
// here: nothing ever loads, so no ad ever shows.
package c.b.b.a.a

import android.content.Context
import android.os.Bundle

class h(context: Context) {
    val a = Loader()

    /** Would set the ad unit id; the stand-in has no ads to pick from. */
    fun a(unitId: String) {}

    class Loader {
        /** Would load an ad for the request's parameters; the stand-in loads none. */
        fun a(request: Bundle) {}

        /** Whether an ad is loaded: never. */
        fun b() = false

        /** Would show the loaded ad; there is none. */
        fun c() {}
    }
}
