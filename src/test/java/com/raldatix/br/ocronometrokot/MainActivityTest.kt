/*
 * Launches MainActivity under Robolectric as the launcher would, and checks what it shows, what it
 * saves to the shared preferences store and which intents it hands to Android. Overlay permission
 * is granted before each test and withdrawn where a test needs refusal. When the screen asks for
 * FloatingWindow, runRequestedWindow builds the window and lists it as a running service; the
 * colour picking test needs that before a dialog appears. frames then shows the window applying
 * what the screen saved.
 */
package com.raldatix.br.ocronometrokot

import android.app.ActionBar
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import br.com.raldatix.raldatix.R
import e.a.a.a.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import preferences.SettingsStore

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = SettingsStore(app)

    @Before
    fun grantOverlay() = ShadowSettings.setCanDrawOverlays(true)

    /**
     * setup drives the activity through create, start and resume, so checks see the screen as it
     * is after onResume.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * createdFromResId tells which drawable resource a drawable was loaded from.
     */
    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    /** Plays Android: creates and binds the window that the screen asked for, and reports it running. */
    private fun runRequestedWindow(): FloatingWindow {
        // nextStartedService removes the request it returns. The window is then built directly,
        // and ActivityManager reports its component as running, so code that lists running
        // services finds it.
        val requested = shadowOf(app).nextStartedService
        assertEquals(FloatingWindow::class.java.name, requested.component!!.className)
        val fw = startWindow()
        val running = ActivityManager.RunningServiceInfo()
        running.service = requested.component
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        return fw
    }

    /**
     * Takes the latest dialog and idles so it is laid out, then lets pick act on it. Next it
     * clicks the third child of the parent of its e_3 view and expects the dialog closed. Returns
     * the colour the screen's root layout then has.
     */
    private fun pickedColour(activity: MainActivity, pick: (b_2) -> Unit): Int {
        val dialog = ShadowDialog.getLatestDialog() as b_2
        shadowOf(Looper.getMainLooper()).idle()
        pick(dialog)
        ((dialog.e_3.parent as ViewGroup).getChildAt(2) as Button).performClick()
        assertFalse(dialog.isShowing)
        return (activity.rootLayout.background as GradientDrawable).color!!.defaultColor
    }

    @Test
    fun launchShowsIconSavedSettingsBackgroundAndVersion() {
        // Saved settings show on launch, and the two unset ones come up with openDirectlyCheck off
        // and showMillisCheck on. A saved colour shows as a plain ColorDrawable, while 0 shows the
        // bg_raldatix_tempos drawable instead.
        prefs.put("manterTelaLigada", true)
        prefs.put("mostrarHoras", false)
        prefs.put("progressoSeekbar", 100)
        prefs.put("progressoSeekbar_texto", 150)
        prefs.put("llFundoCronometro", 0xFF336699.toInt())
        val activity = launch()
        assertTrue(activity.actionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_HOME != 0)
        assertFalse(activity.openDirectlyCheck.isChecked)
        assertTrue(activity.keepScreenOnCheck.isChecked)
        assertFalse(activity.showHoursCheck.isChecked)
        assertTrue(activity.showMillisCheck.isChecked)
        assertEquals(100, activity.transparencySeekBar.progress)
        assertEquals(150, activity.textSizeSeekBar.progress)
        assertEquals(0xFF336699.toInt(), (activity.rootLayout.background as ColorDrawable).color)
        assertEquals("Versão\n1.0 (64)", activity.findViewById<Button>(R.id.btnVersao).text.toString())

        prefs.put("llFundoCronometro", 0)
        assertEquals(R.drawable.bg_raldatix_tempos, resId(launch().rootLayout.background))
    }

    @Test
    fun resumeOffersOpenWithPermissionAndResetsWithout() {
        val granted = launch()
        val message = granted.findViewById<TextView>(R.id.tvNotificacao)
        // With permission, the message stays hidden and the button offers to open the window, with
        // the launch icon.
        assertEquals(View.GONE, message.visibility)
        assertEquals(app.getString(R.string.abrir), granted.notificationButton.text.toString())
        assertEquals(R.drawable.ic_launch_black_24dp, resId(granted.notificationButton.compoundDrawables[0]))

        // Without permission, the button asks for it with the settings icon and the message
        // explains the refusal. The store is also reset: 90 becomes 255, mostrarMillis false
        // becomes true and visual_pref 1 becomes 2, and the controls show those values.
        ShadowSettings.setCanDrawOverlays(false)
        prefs.put("progressoSeekbar", 90)
        prefs.put("mostrarMillis", false)
        prefs.put("visual_pref", 1)
        val refused = launch()
        assertEquals(app.getString(R.string.permitir), refused.notificationButton.text.toString())
        assertEquals(R.drawable.ic_settings_applications_black_24dp, resId(refused.notificationButton.compoundDrawables[0]))
        val shown = refused.findViewById<TextView>(R.id.tvNotificacao)
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals(app.getString(R.string.notificar_nao_permitido), shown.text.toString())
        assertEquals(255, prefs.get("progressoSeekbar", 0))
        assertTrue(prefs.get("mostrarMillis", false))
        assertEquals(2, prefs.get("visual_pref", 0))
        assertEquals(255, refused.transparencySeekBar.progress)
        assertTrue(refused.showMillisCheck.isChecked)
    }

    @Test
    fun checkBoxesAndTheirLabelsSaveTheirState() {
        val activity = launch()
        val boxes = listOf(
            Triple(activity.openDirectlyCheck, R.id.txtAbrirDiretamente, "abrirDiretamente"),
            Triple(activity.keepScreenOnCheck, R.id.txtManterTelaLigada, "manterTelaLigada"),
            Triple(activity.showHoursCheck, R.id.txtHrs, "mostrarHoras"),
            Triple(activity.showMillisCheck, R.id.txtMls, "mostrarMillis"))
        // Clicking a box flips it and saves the new state; clicking its label flips both back.
        // Each read passes the opposite of the expected value as its default, so a key that was
        // never written fails. The key string names the failing case.
        for ((box: CheckBox, label, key) in boxes) {
            val before = box.isChecked
            box.performClick()
            assertEquals(key, !before, prefs.get(key, before))
            activity.findViewById<TextView>(label).performClick()
            assertEquals(key, before, box.isChecked)
            assertEquals(key, before, prefs.get(key, !before))
        }
    }

    @Test
    fun openAsksForPermissionOrStartsAndBindsTheWindow() {
        // Without permission, opening sends the user to the overlay permission page for this
        // package and starts no service.
        ShadowSettings.setCanDrawOverlays(false)
        val refused = launch()
        refused.notificationButton.performClick()
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.action)
        assertEquals("package:" + app.packageName, asked.dataString)
        assertNull(shadowOf(app).nextStartedService)

        // With permission, the button is disabled, cronometroRodando is saved as true, one
        // connection is bound and the requested window appears.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch()
        activity.notificationButton.performClick()
        assertFalse(activity.notificationButton.isEnabled)
        assertTrue(prefs.get("cronometroRodando", false))
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
        assertTrue(runRequestedWindow().mChronometerView.isAttachedToWindow)
    }

    @Test
    fun closingTheScreenUnbindsTheWindow() {
        // The activity is built with no intent. Destroying it after it bound the window unbinds
        // that one connection.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().notificationButton.performClick()
        controller.pause().stop().destroy()
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun restoreDefaultsPutsStoreAndControlsBack() {
        // Restore puts back transparency 255, text size 247, colour 0, hours on and keep-screen-on
        // off. These go both into the store and onto the controls, along with the default
        // background drawable.
        prefs.put("llFundoCronometro", 0xFF336699.toInt())
        prefs.put("mostrarHoras", false)
        val activity = launch()
        activity.transparencySeekBar.progress = 20
        activity.textSizeSeekBar.progress = 60
        activity.keepScreenOnCheck.performClick()
        activity.findViewById<Button>(R.id.btnRestaura).performClick()
        assertEquals(255, prefs.get("progressoSeekbar", 0))
        assertEquals(247, prefs.get("progressoSeekbar_texto", 0))
        assertEquals(0, prefs.get("llFundoCronometro", 1))
        assertTrue(prefs.get("mostrarHoras", false))
        assertEquals(255, activity.transparencySeekBar.progress)
        assertEquals(247, activity.textSizeSeekBar.progress)
        assertTrue(activity.showHoursCheck.isChecked)
        assertFalse(activity.keepScreenOnCheck.isChecked)
        assertEquals(R.drawable.bg_raldatix_tempos, resId(activity.rootLayout.background))
    }

    @Test
    fun seekBarsSaveAndTheRunningWindowAppliesThem() {
        val activity = launch()
        activity.notificationButton.performClick()
        val fw = runRequestedWindow()
        // Moving a seek bar saves its value at once, and the running window applies it on the next
        // frames. Alpha becomes 100, and text size 120 gives 20 px and hides the lap button.
        activity.transparencySeekBar.progress = 100
        activity.textSizeSeekBar.progress = 120
        assertEquals(100, prefs.get("progressoSeekbar", 0))
        assertEquals(120, prefs.get("progressoSeekbar_texto", 0))
        frames(fw)
        assertEquals(100, fw.backgroundLayout.background.alpha)
        assertEquals(20f, fw.hoursView.textSize, 0.01f)
        assertEquals(View.GONE, fw.btnLap.visibility)
    }

    @Test
    fun backgroundColourIsPickedByTouchOrHexWhileTheWindowRuns() {
        val activity = launch()
        // No dialog opens while the window is not running.
        activity.backgroundButton.performClick()
        assertNull(ShadowDialog.getLatestDialog())

        activity.notificationButton.performClick()
        val fw = runRequestedWindow()
        activity.backgroundButton.performClick()
        // A touch at the top-left corner of dialog.b yields 0xFFFF0000. Clicking rootLayout opens
        // the dialog again, and typing "#123456" into e_3 yields 0xFF123456. Each pick is saved,
        // and the window shows it after frames.
        val touched = pickedColour(activity) { dialog ->
            val now = SystemClock.uptimeMillis()
            dialog.b.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        assertEquals(0xFFFF0000.toInt(), touched)
        assertEquals(touched, prefs.get("llFundoCronometro", 0))

        activity.rootLayout.performClick()
        val typed = pickedColour(activity) { dialog -> dialog.e_3.setText("#123456") }
        assertEquals(0xFF123456.toInt(), typed)
        assertEquals(typed, prefs.get("llFundoCronometro", 0))
        frames(fw)
        assertEquals(typed, (fw.backgroundLayout.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun openDirectlyStartsTheWindowUnlessOpenedFromIt() {
        // With abrirDiretamente set, a launcher start finishes the screen at once and starts the
        // window. Clearing the record keeps that start out of the later null check.
        prefs.put("abrirDiretamente", true)
        prefs.put("mostrarHoras", false)
        val direct = launch()
        assertTrue(direct.isFinishing)
        assertEquals(FloatingWindow::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        shadowOf(app).clearStartedServices()

        // Opened with AbreConfig "true", the screen stays open and shows the saved settings with
        // the open button disabled. It starts no window.
        val fromWindow = launch(Intent(app, MainActivity::class.java).putExtra("AbreConfig", "true"))
        assertFalse(fromWindow.isFinishing)
        assertTrue(fromWindow.openDirectlyCheck.isChecked)
        assertFalse(fromWindow.showHoursCheck.isChecked)
        assertFalse(fromWindow.notificationButton.isEnabled)
        assertNull(shadowOf(app).nextStartedService)
    }
}
