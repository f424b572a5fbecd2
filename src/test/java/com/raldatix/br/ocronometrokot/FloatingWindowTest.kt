/*
 * Exercises FloatingWindow as a bound service under Robolectric, reading its public views, flags
 * and buffers after each step. Each test builds a window with startWindow, drives it with clicks
 * and with MotionEvents dispatched to mChronometerView, and checks results in the same preferences
 * store that the window reads and writes. Values put before startWindow shape the new window. Time
 * only moves when a test advances ShadowSystemClock and runs main-looper tasks. Settings changed
 * after start take effect only once frames replays the window's animators.
 */
package com.raldatix.br.ocronometrokot

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import br.com.raldatix.raldatix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import preferences.SettingsStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FloatingWindowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The store is built on the same application context as the window, so keys put here are the
     * ones the window reads at bind and on each frame.
     */
    private val prefs = SettingsStore(app)

    /**
     * Joins the four digit views with single spaces. Each view carries its own colon, so the
     * result reads like "01: 02: 03 :456". Removing the spaces gives the "01:02:03:456" form used
     * in lap rows.
     */
    private fun digits(fw: FloatingWindow) =
        "${fw.hoursView.text} ${fw.minutesView.text} ${fw.segundos.text} ${fw.milisegundosView.text}"

    /** A window whose frames take no time, so that only the test moves the clock. */
    private fun startCountingWindow(): FloatingWindow {
        val fw = startWindow()
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        return fw
    }

    /** Moves the clock, then lets the display loop run a few passes. */
    private fun runFor(millis: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
        // Runs a fixed six tasks instead of idling, because a running count keeps posting its
        // display loop and idle would not return.
        repeat(6) { shadowOf(Looper.getMainLooper()).runOneTask() }
    }

    private fun touch(fw: FloatingWindow, action: Int, x: Float, y: Float, downTime: Long) {
        // All events of one gesture share downTime, so the window sees them as a single press. The
        // eventTime is the current uptime, so the gap from downTime is how long the press has
        // lasted.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        fw.mChronometerView.dispatchTouchEvent(event)
    }

    private fun shown(view: View): Boolean {
        // Idling first lets queued view adds and removals run, so isAttachedToWindow reports
        // whether the view is on screen now.
        shadowOf(Looper.getMainLooper()).idle()
        return view.isAttachedToWindow
    }

    private fun tap(fw: FloatingWindow) {
        // Down and up come at the same point and the same time, with no movement and no hold in
        // between.
        val down = SystemClock.uptimeMillis()
        touch(fw, MotionEvent.ACTION_DOWN, 50f, 50f, down)
        touch(fw, MotionEvent.ACTION_UP, 50f, 50f, down)
    }

    @Test
    fun startShowsOverlayAtSavedPlaceAndLayoutWithNotification() {
        // primeiravez false keeps the first-bind defaults from overwriting the saved position and
        // layout. visual_pref 1 selects the layout with llh_2 hidden and llBtnsVisualizacao_minima
        // shown.
        prefs.put("updatedParameters.x", 30)
        prefs.put("updatedParameters.y", -40)
        prefs.put("primeiravez", false)
        prefs.put("visual_pref", 1)
        val fw = startWindow()
        assertTrue(fw.mChronometerView.isAttachedToWindow)
        assertEquals(30, fw.layoutParams.x)
        assertEquals(-40, fw.layoutParams.y)
        assertEquals(View.GONE, fw.llh_2.visibility)
        assertEquals(View.VISIBLE, fw.llBtnsVisualizacao_minima.visibility)

        // The window runs in the foreground under notification id 1, and the notification's
        // content intent opens MainActivity.
        val service = shadowOf(fw)
        assertEquals(1, service.lastForegroundNotificationId)
        val notification = service.lastForegroundNotification
        assertEquals("O Cronômetro flutuante.", notification.extras.getCharSequence("android.title").toString())
        assertEquals(app.getString(R.string.esta_funcionando), notification.extras.getCharSequence("android.text").toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun firstBindWritesDefaultsAndLaterBindKeepsChanges() {
        // With primeiravez unset, the bind acts as the first one: it writes primeiravez false and
        // the defaults progressoSeekbar 255 and visual_pref 2, replacing the 100 put here. The
        // second bind finds primeiravez false and keeps the new 100.
        prefs.put("progressoSeekbar", 100)
        startWindow()
        assertFalse(prefs.get("primeiravez", true))
        assertEquals(255, prefs.get("progressoSeekbar", 0))
        assertEquals(2, prefs.get("visual_pref", 0))
        prefs.put("progressoSeekbar", 100)
        startWindow()
        assertEquals(100, prefs.get("progressoSeekbar", 0))
    }

    @Test
    fun startPauseKeepsTimeAndResumes() {
        val fw = startCountingWindow()
        // The first click starts the count and turns the label to the pause text.
        fw.btnReiniciar.performClick()
        assertEquals(app.getString(R.string.pausar), fw.btnReiniciar.text.toString())
        // Each pass of the display loop shows the time as it is at that pass. Frames queued before
        // the pass run first, so that exactly one pass follows each step of the clock.
        for (millis in 1..20) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            val looper = shadowOf(Looper.getMainLooper())
            // mMessages is the head of the main queue. Tasks run until the window's timerRunnable
            // reaches the head, and the next runOneTask then runs exactly that one pass.
            while (ReflectionHelpers.getField<Message>(Looper.getMainLooper().queue, "mMessages").callback !== fw.timerRunnable) looper.runOneTask()
            looper.runOneTask()
            // With millis 7, the format gives "00: 00: 00 :007".
            assertEquals(String.format("00: 00: 00 :%03d", millis), digits(fw))
        }
        // Twenty milliseconds have already passed, so the total is 3,723,456 ms. That is 3,600,000
        // for one hour, 120,000 for two minutes, 3,000 for three seconds, and 456 left over.
        runFor(3_723_436)
        assertEquals("01: 02: 03 :456", digits(fw))

        // Pausing restores the start label. The five seconds that pass next are not counted, so
        // the display stays at 01: 02: 03 :456.
        fw.btnReiniciar.performClick()
        assertEquals(app.getString(R.string.iniciar), fw.btnReiniciar.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofMillis(5_000))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01: 02: 03 :456", digits(fw))

        // A tap on the paused window resumes from the held time, so one more second gives 04
        // seconds, not 09.
        tap(fw)
        runFor(1_000)
        assertEquals("01: 02: 04 :456", digits(fw))
        fw.btnReiniciar.performClick()
    }

    @Test
    fun displayCarriesSecondsMinutesAndHours() {
        val fw = startCountingWindow()
        fw.btnReiniciar.performClick()
        // Each step checks one carry. 59,999 ms shows 59 :999, and one more millisecond rolls into
        // the minute. Adding 3,540,000 ms (59 minutes) makes exactly one hour. Adding 86,400,000
        // ms (24 hours) then shows 25 hours, so hours do not wrap at a day.
        runFor(59_999)
        assertEquals("00: 00: 59 :999", digits(fw))
        runFor(1)
        assertEquals("00: 01: 00 :000", digits(fw))
        runFor(3_540_000)
        assertEquals("01: 00: 00 :000", digits(fw))
        runFor(86_400_000)
        assertEquals("25: 00: 00 :000", digits(fw))
        fw.btnReiniciar.performClick()
    }

    @Test
    fun resetZeroesDigitsClearsLapsAndStops() {
        val fw = startCountingWindow()
        fw.btnReiniciar.performClick()
        runFor(2_500)
        fw.btnLap.performClick()
        // After a lap, btnSalvarTempo resets the count: it zeroes the digits, removes every lap
        // row and hides the lap area. flagCronometroRodando ends at 1, the value it also holds
        // after the pausing tap in quickSecondTapResets. A further second leaves the digits at
        // zero.
        fw.btnSalvarTempo.performClick()
        assertEquals("00: 00: 00 :000", digits(fw))
        assertEquals(0, fw.containerBackground.childCount)
        assertEquals(View.GONE, fw.containerBackground.visibility)
        assertEquals(View.GONE, fw.llcompartds.visibility)
        assertEquals(1, fw.flagCronometroRodando)
        runFor(1_000)
        assertEquals("00: 00: 00 :000", digits(fw))
    }

    @Test
    fun quickSecondTapResets() {
        val fw = startCountingWindow()
        fw.btnReiniciar.performClick()
        runFor(4_000)
        tap(fw)
        assertEquals(1, fw.flagCronometroRodando)
        assertEquals("00: 00: 04 :000", digits(fw))
        // The first tap paused the count at four seconds. A second tap 100 ms later zeroes the
        // display and leaves the count paused.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        tap(fw)
        assertEquals("00: 00: 00 :000", digits(fw))
        assertEquals(1, fw.flagCronometroRodando)
    }

    @Test
    fun lapAddsRowsWithSplitAndTotal() {
        val fw = startCountingWindow()
        fw.btnReiniciar.performClick()
        // The first lap comes at 1,500 ms. The second comes 3,661,250 ms later, which is 3,600,000
        // + 60,000 + 1,000 + 250, hence the split 01:01:01:250. Pausing straight after it holds
        // the display at the total of 3,662,750 ms, so the row's running total can be checked
        // against digits.
        runFor(1_500)
        fw.btnLap.performClick()
        runFor(3_661_250)
        fw.btnLap.performClick()
        fw.btnReiniciar.performClick()

        // Rows are added in order, so child 0 is the first lap. Its number reads "2-" on the
        // second row, and strbuf holds the same row as text.
        assertEquals(2, fw.containerBackground.childCount)
        val second = fw.containerBackground.getChildAt(1)
        assertEquals("2-", second.findViewById<TextView>(R.id.txtLaps).text.toString())
        assertEquals("01:01:01:250", second.findViewById<TextView>(R.id.txtDividido).text.toString())
        assertEquals(digits(fw).replace(" ", ""), second.findViewById<TextView>(R.id.txtAcumulado).text.toString())
        val first = fw.containerBackground.getChildAt(0)
        assertEquals("00:00:01:500", first.findViewById<TextView>(R.id.txtDividido).text.toString())
        assertEquals(View.VISIBLE, fw.containerBackground.visibility)
        assertEquals(View.VISIBLE, fw.tabelaTitulosLaps.visibility)
        assertEquals(View.VISIBLE, fw.llcompartds.visibility)
        assertEquals(View.VISIBLE, fw.btnCompartilharLaps.visibility)
        assertTrue(fw.strbuf.toString().contains("2-    01:01:01:250 | "))
    }

    @Test
    fun copyPutsLapsOnClipboardWithToast() {
        val fw = startWindow()
        // A lap taken without starting the count still adds row 1. Copying puts all of strbuf on
        // the clipboard as its first item.
        fw.btnLap.performClick()
        fw.botaoCopiarLaps.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(fw.strbuf.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1-"))
    }

    @Test
    fun shareStartsChooserWithLapsText() {
        val fw = startWindow()
        // Sharing starts a chooser that wraps a plain-text ACTION_SEND, whose EXTRA_TEXT is
        // strbuf.
        fw.btnLap.performClick()
        fw.btnCompartilharLaps.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(fw.strbuf.toString(), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun closeDialogDismissesOpensSettingsOrCloses() {
        val fw = startWindow()
        // The close button shows the confirm dialog. Pressing it again while the dialog is up
        // keeps the dialog shown and vibrates for 50 ms, and btnNao takes the dialog away.
        fw.btnFechar.performClick()
        assertTrue(shown(fw.dialogViewTOFECHAR))
        fw.btnFechar.performClick()
        assertTrue(shown(fw.dialogViewTOFECHAR))
        assertEquals(50L, shadowOf(app.getSystemService(android.os.Vibrator::class.java)).milliseconds)
        fw.btnNao.performClick()
        assertFalse(shown(fw.dialogViewTOFECHAR))

        // Holding the window for 1,000 ms between down and up is a long press, which also opens
        // the dialog.
        val down = SystemClock.uptimeMillis()
        touch(fw, MotionEvent.ACTION_DOWN, 50f, 50f, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        touch(fw, MotionEvent.ACTION_UP, 50f, 50f, down)
        assertTrue(shown(fw.dialogViewTOFECHAR))
        // btnConfigFechar closes the dialog and opens the settings screen with AbreConfig set to
        // "true".
        fw.btnConfigFechar.performClick()
        assertFalse(shown(fw.dialogViewTOFECHAR))
        assertEquals("true", shadowOf(app).nextStartedActivity.getStringExtra("AbreConfig"))

        // btnSim ends the process with status 0, so the exit has to be caught. Before exiting, the
        // dialog is removed and the service stops itself.
        fw.btnFechar.performClick()
        val exit = catchExit { fw.btnSim.performClick() }
        assertEquals(0, exit)
        assertFalse(shown(fw.dialogViewTOFECHAR))
        assertTrue(shadowOf(fw).isStoppedBySelf)
    }

    /**
     * Runs action under a security manager that turns System.exit into an Exit exception carrying
     * the status, so the test process goes on. Returns that status, or null if action returned
     * without exiting.
     */
    @Suppress("DEPRECATION", "removal")
    private fun catchExit(action: () -> Unit): Int? {
        class Exit(val status: Int) : SecurityException()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            /**
             * Every other permission check passes, including the one made when the previous
             * manager is put back.
             */
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            action()
        } catch (e: Exit) {
            return e.status
        } finally {
            // Restored in finally, so later tests run without the throwing manager whether action
            // exited, threw or returned.
            System.setSecurityManager(previous)
        }
        return null
    }

    @Test
    fun settingsButtonsBlinkAndOpenSettings() {
        val fw = startWindow()
        // Both settings buttons get a blink animation and open MainActivity with AbreConfig
        // "true". nextStartedActivity removes each intent it returns, so each pass sees only its
        // own.
        for (button in listOf(fw.btnConfiguracoes, fw.btnConfiguracoes2)) {
            button.performClick()
            assertNotNull(button.animation)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, opened.component!!.className)
            assertEquals("true", opened.getStringExtra("AbreConfig"))
        }
    }

    @Test
    fun layoutSwitchIsSavedAndRestored() {
        val fw = startWindow()
        // The first bind writes visual_pref 2, the full layout with llh_2 shown. Each switch is
        // saved at once, and a fresh window built from the store shows it through llh_3.
        assertEquals(View.VISIBLE, fw.llh_2.visibility)
        fw.btnMudaVisual.performClick()
        assertEquals(View.GONE, fw.llh_2.visibility)
        assertEquals(1, prefs.get("visual_pref", 0))
        assertEquals(View.GONE, startWindow().llh_3.visibility)
        fw.btnMudaVisualMinimo.performClick()
        assertEquals(View.VISIBLE, fw.llh_2.visibility)
        assertEquals(2, prefs.get("visual_pref", 0))
        assertEquals(View.VISIBLE, startWindow().llh_3.visibility)
    }

    @Test
    fun dragMovesWindowAndSavesPosition() {
        // The saved x of 100 survives because primeiravez is false. Expected values are the start
        // position plus the finger's move from (300, 200) to (350, 170), which is +50 and -30.
        // They are saved on release and used by the next window.
        prefs.put("primeiravez", false)
        prefs.put("updatedParameters.x", 100)
        val fw = startWindow()
        val down = SystemClock.uptimeMillis()
        touch(fw, MotionEvent.ACTION_DOWN, 300f, 200f, down)
        touch(fw, MotionEvent.ACTION_MOVE, 350f, 170f, down)
        touch(fw, MotionEvent.ACTION_UP, 350f, 170f, down)
        assertEquals(150, fw.layoutParams.x)
        assertEquals(-30, fw.layoutParams.y)
        assertEquals(150, prefs.get("updatedParameters.x", 0))
        assertEquals(-30, prefs.get("updatedParameters.y", 0))
        assertEquals(150, startWindow().layoutParams.x)
    }

    @Test
    fun framesApplyColourTransparencyDigitsAndScreen() {
        val fw = startWindow()
        // Until a colour is saved, the background is a bitmap. A saved colour replaces it with a
        // GradientDrawable of that colour.
        frames(fw)
        assertTrue(fw.backgroundLayout.background is BitmapDrawable)
        prefs.put("llFundoCronometro", 0xFF336699.toInt())
        // Transparency 5 shows as alpha 10 on the background and 10/255 on the buttons, while 128
        // passes through unchanged. Hiding hours and milliseconds and keeping the screen on also
        // apply on the next frames, and the later frames undo them.
        prefs.put("progressoSeekbar", 5)
        prefs.put("mostrarHoras", false)
        prefs.put("mostrarMillis", false)
        prefs.put("manterTelaLigada", true)
        frames(fw)
        assertEquals(0xFF336699.toInt(), (fw.backgroundLayout.background as GradientDrawable).color!!.defaultColor)
        assertEquals(10, fw.backgroundLayout.background.alpha)
        assertEquals(10 / 255f, fw.btnReiniciar.alpha, 0.001f)
        assertEquals(View.GONE, fw.hoursView.visibility)
        assertEquals(View.GONE, fw.milisegundosView.visibility)
        assertTrue(fw.mChronometerView.keepScreenOn)

        prefs.put("progressoSeekbar", 128)
        prefs.put("mostrarHoras", true)
        prefs.put("manterTelaLigada", false)
        frames(fw)
        assertEquals(128, fw.backgroundLayout.background.alpha)
        assertEquals(View.VISIBLE, fw.hoursView.visibility)
        assertFalse(fw.mChronometerView.keepScreenOn)
    }

    @Test
    fun framesApplyTextSizeThresholds() {
        val fw = startWindow()
        // With the store as the window left it, hours are 41 px and the lap button and lap titles
        // show. Text size 246 hides both but keeps the title. Text size 97 gives 16 px and hides
        // the title, the close button and the layout button. Text size 43 is raised and saved back
        // as 44.
        frames(fw)
        assertEquals(41f, fw.hoursView.textSize, 0.01f)
        assertEquals(View.VISIBLE, fw.btnLap.visibility)
        assertEquals(View.VISIBLE, fw.tabelaTitulosLaps.visibility)

        prefs.put("progressoSeekbar_texto", 246)
        frames(fw)
        assertEquals(View.GONE, fw.btnLap.visibility)
        assertEquals(View.GONE, fw.tabelaTitulosLaps.visibility)
        assertEquals(View.VISIBLE, fw.titleText.visibility)

        prefs.put("progressoSeekbar_texto", 97)
        frames(fw)
        assertEquals(16f, fw.hoursView.textSize, 0.01f)
        assertEquals(View.GONE, fw.titleText.visibility)
        assertEquals(View.GONE, fw.btnFechar.visibility)
        assertEquals(View.GONE, fw.btnMudaVisual.visibility)

        prefs.put("progressoSeekbar_texto", 43)
        frames(fw)
        assertEquals(44, prefs.get("progressoSeekbar_texto", 0))
    }

    @Test
    fun buttonLabelsShortenUnderTextSize148() {
        val fw = startWindow()
        // Labels switch to the short strings below 148. At 148 the start and reset texts stay full
        // and at 147 they shorten; the pause label shown after starting is short too.
        prefs.put("progressoSeekbar_texto", 148)
        frames(fw)
        assertEquals(app.getString(R.string.iniciar), fw.btnReiniciar.text.toString())
        assertEquals(app.getString(R.string.zerar), fw.btnSalvarTempo.text.toString())
        prefs.put("progressoSeekbar_texto", 147)
        frames(fw)
        assertEquals(app.getString(R.string.iniciar_pequeno), fw.btnReiniciar.text.toString())
        assertEquals(app.getString(R.string.zerar_pequeno), fw.btnSalvarTempo.text.toString())
        fw.btnReiniciar.performClick()
        assertEquals(app.getString(R.string.pausar_pequeno), fw.btnReiniciar.text.toString())
        fw.btnReiniciar.performClick()
    }
}
