// Stand-in for the ads SDK's ad request (shrunk name c.b.b.a.a.d_2), which is not rebuilt here:
// it carries its parameters and nothing reads them.
package c.b.b.a.a

import android.os.Bundle

class d_2 private constructor() {
    val a = Bundle()

    /** The request builder. */
    class a_2 {
        fun a() = d_2()
    }
}
