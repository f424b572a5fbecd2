/*
 * Handles clicks on MainActivity's settings controls, with kind fixed at construction choosing the
 * action. Kinds 0 to 3 flip a checkbox and store its new state under a preference key;
 * manterTelaLigada, mostrarHoras and mostrarMillis are the keys FloatingWindowAnimationListener
 * reads back. Kind 4 starts the floating window and kind 5 resets both seek bars through
 * resetDefaults.
 */
package com.raldatix.br.ocronometrokot

import android.view.View

class MainActivityClickListener(
    private val kind: Int,
    private val target: MainActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The box is flipped first and its new value then saved, so the stored flag
                // matches what the box shows after the click.
                target.openDirectlyCheck.isChecked =
                    !target.openDirectlyCheck.isChecked
                target.prefs.put(
                    "abrirDiretamente",
                    target.openDirectlyCheck.isChecked
                )
            }

            1 -> {
                target.keepScreenOnCheck.isChecked =
                    !target.keepScreenOnCheck.isChecked
                target.prefs.put(
                    "manterTelaLigada",
                    target.keepScreenOnCheck.isChecked
                )
            }

            2 -> {
                target.showHoursCheck.isChecked =
                    !target.showHoursCheck.isChecked
                target.prefs.put(
                    "mostrarHoras",
                    target.showHoursCheck.isChecked
                )
            }

            3 -> {
                target.showMillisCheck.isChecked =
                    !target.showMillisCheck.isChecked
                target.prefs.put(
                    "mostrarMillis",
                    target.showMillisCheck.isChecked
                )
            }

            4 -> {
                // The running flag is stored before the window starts, so it is already set when
                // startFloatingWindow runs.
                target.prefs.put("cronometroRodando", true)
                target.startFloatingWindow()
            }

            5 -> {
                target.resetDefaults(
                    target.transparencySeekBar,
                    target.textSizeSeekBar
                )
            }

            // Both colour buttons open the same picker, and only while the FloatingWindow service
            // is reported running; otherwise the click does nothing.
            6 -> if (MainActivity.isServiceRunning(
                    target,
                    FloatingWindow::class.java
                )
            ) {
                target.showColorPicker()
            }

            7 -> if (MainActivity.isServiceRunning(
                    target,
                    FloatingWindow::class.java
                )
            ) {
                target.showColorPicker()
            }

            else -> throw NullPointerException()
        }
    }
}
