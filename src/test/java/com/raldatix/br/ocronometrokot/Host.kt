package com.raldatix.br.ocronometrokot

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Creates and binds FloatingWindow as Android does when MainActivity asks for it. */
fun startWindow(): FloatingWindow =
    Robolectric.buildService(FloatingWindow::class.java).create().bind().get()

/**
 * Plays the window's next frames. Robolectric turns the app's INFINITE animators into ones that
 * repeat once, so they have ended by now; starting them again plays the frames that Android's
 * endless ones would. The count must be stopped: its display loop never lets the looper idle.
 */
fun frames(fw: FloatingWindow) {
    for (animator in listOf(fw.animCorFundo, fw.animCorTela, fw.animHoras_milis, fw.animMillis, fw.animCorTransparencia, fw.animCorTexto))
        animator.start()
    shadowOf(Looper.getMainLooper()).idle()
}
