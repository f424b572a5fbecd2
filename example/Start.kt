import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import br.com.raldatix.raldatix.R
import com.raldatix.br.ocronometrokot.FloatingWindow
import com.raldatix.br.ocronometrokot.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import java.io.File

/**
 * Runs the app with Robolectric as its Android host: does what Android and its user do, prints
 * what each screen shows and saves a picture of each under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The user lets the app draw over other apps in the system settings.
        ShadowSettings.setCanDrawOverlays(true)

        // The launcher starts the app through the manifest's MAIN/LAUNCHER entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val screen = activity.window.decorView
        println("== Settings screen ==")
        show(screen)
        val display = screen.resources.displayMetrics
        save(screen, display.widthPixels, display.heightPixels, "settings-screen.png")

        // The user presses the open button; Android starts and binds the service it asked for.
        activity.findViewById<View>(R.id.btnNotificacao).performClick()
        val asked = shadowOf(app).nextStartedService
        println("\n[MainActivity asked Android for ${asked.component!!.shortClassName}]")
        val window = Robolectric.buildService(FloatingWindow::class.java, asked).create().startCommand(0, 1).bind().get()
        println("\n== Floating window ==")
        show(window.mChronometerView)
        save(window.mChronometerView, 0, 0, "floating-window.png")
        println("\nNotification: " + shadowOf(window).lastForegroundNotification.extras.getCharSequence("android.text"))
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        when (view) {
            is CheckBox -> println("[${if (view.isChecked) "x" else " "}] $name")
            is TextView -> if (view.text.isNotEmpty()) println("$name: ${view.text.toString().replace("\n", " ")}")
            is SeekBar -> println("$name: ${view.progress}/${view.max}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }

    /** Lays the view out at the given size (0: as big as it wants) and writes it as a PNG. */
    private fun save(view: View, width: Int, height: Int, file: String) {
        fun spec(size: Int) = View.MeasureSpec.makeMeasureSpec(size, if (size == 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY)
        view.measure(spec(width), spec(height))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        File("target", file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(picture: target/$file)")
    }
}
