// Stand-in for the colour picker library's dialog (shrunk name e.a.a.a.b_2), which no registry
// here serves as a jar. A small, real picker: the user touches a colour on the picker view or
// types #RRGGBB into the hex field; the swatch below shows it, and pressing the swatch hands the
// colour to the listener h and closes the dialog.
package e.a.a.a

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

class b_2(context: Context, initialColor: Int) : Dialog(context) {

    interface b_3 {
        fun a(color: Int)
    }

    /** The picker view. */
    val b = PickerView(context)

    /** The hex field. */
    val e_3 = EditText(context)

    /** Whether the hex field is on. */
    var f_3 = false

    /** Gets the picked colour when the swatch is pressed. */
    var h: b_3? = null

    private val swatch = Button(context)
    private var colour = initialColor

    init {
        e_3.visibility = View.GONE
        e_3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val typed = try { Color.parseColor(s.toString()) } catch (e: IllegalArgumentException) { return }
                show(typed)
            }
        })
        b.onPick = { picked -> show(picked); c(picked) }
        swatch.text = "OK"
        swatch.setOnClickListener {
            h?.a(colour)
            dismiss()
        }
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(b, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (200 * density).toInt()))
        layout.addView(e_3)
        layout.addView(swatch)
        setContentView(layout)
        show(initialColor)
    }

    /** Fits the hex field's length to the alpha setting: #AARRGGBB with alpha, #RRGGBB without. */
    fun j() {
        e_3.filters = arrayOf(InputFilter.LengthFilter(if (b.alphaVisible) 9 else 7))
    }

    /** Writes a colour into the hex field. */
    fun c(colour: Int) {
        e_3.setText(if (b.alphaVisible) String.format("#%08X", colour) else String.format("#%06X", colour and 0xFFFFFF))
    }

    /** The colour now picked. */
    fun i() = colour

    private fun show(picked: Int) {
        colour = if (b.alphaVisible) picked else picked or Color.BLACK
        swatch.setBackgroundColor(colour)
        val brightness = (Color.red(colour) * 299 + Color.green(colour) * 587 + Color.blue(colour) * 114) / 1000
        swatch.setTextColor(if (brightness > 128) Color.BLACK else Color.WHITE)
    }

    /** Hues run left to right, saturation from full at the top to white at the bottom. */
    class PickerView(context: Context) : View(context) {
        var alphaVisible = true
        var onPick: ((Int) -> Unit)? = null
        private val paint = Paint()

        fun setAlphaSliderVisible(visible: Boolean) {
            alphaVisible = visible
        }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
            paint.shader = LinearGradient(0f, 0f, w, 0f, hues, null, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, w, h, paint)
            paint.shader = LinearGradient(0f, 0f, 0f, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, w, h, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (width == 0 || height == 0) return false
            val hue = (event.x / width).coerceIn(0f, 1f) * 360f
            val saturation = 1f - (event.y / height).coerceIn(0f, 1f)
            onPick?.invoke(Color.HSVToColor(floatArrayOf(hue, saturation, 1f)))
            return true
        }
    }
}
