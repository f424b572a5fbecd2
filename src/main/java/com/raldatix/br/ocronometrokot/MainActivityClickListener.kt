package com.raldatix.br.ocronometrokot

import android.view.View

class MainActivityClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                target.checkOpenDirectly.isChecked =
                    !target.checkOpenDirectly.isChecked
                target.prefs.put(
                    "abrirDiretamente",
                    target.checkOpenDirectly.isChecked
                )
            }

            1 -> {
                val activity = target as MainActivity
                target.checkKeepScreenOn.isChecked =
                    !target.checkKeepScreenOn.isChecked
                target.prefs.put(
                    "manterTelaLigada",
                    target.checkKeepScreenOn.isChecked
                )
            }

            2 -> {
                val activity = target as MainActivity
                target.checkHour.isChecked =
                    !target.checkHour.isChecked
                target.prefs.put(
                    "mostrarHoras",
                    target.checkHour.isChecked
                )
            }

            3 -> {
                val activity = target as MainActivity
                target.checkMillis.isChecked =
                    !target.checkMillis.isChecked
                target.prefs.put(
                    "mostrarMillis",
                    target.checkMillis.isChecked
                )
            }

            4 -> {
                val activity = target as MainActivity
                target.prefs.put("cronometroRodando", true)
                target.startFloatingWindow()
            }

            5 -> {
                val activity = target as MainActivity
                target.resetDefaults(
                    target.transparencySeekBar,
                    target.textSizeSeekBar
                )
            }

            6 -> if (MainActivity.isServiceRunning(
                    target as MainActivity,
                    FloatingWindow::class.java
                )
            ) {
                target.showColorPicker()
            }

            7 -> if (MainActivity.isServiceRunning(
                    target as MainActivity,
                    FloatingWindow::class.java
                )
            ) {
                target.showColorPicker()
            }

            else -> throw NullPointerException()
        }
    }
}
