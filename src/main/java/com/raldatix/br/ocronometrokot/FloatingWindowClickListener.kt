/*
 * Handles every click in the floating stopwatch window, with kind picking the action at
 * construction. Most actions delegate to the FloatingWindow target, which owns the timer fields,
 * the lap list container and the text buffer strbuf. Recording a lap (kind 4) derives the split
 * from the timer fields, adds a row to the list and appends a line to strbuf; copy (5) and share
 * (6) then send that buffer's whole contents. Kinds 0, 1 and 10 open MainActivity with the
 * AbreConfig extra and then call handleReset.
 */
package com.raldatix.br.ocronometrokot

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import br.com.raldatix.raldatix.R

class FloatingWindowClickListener(
    private val kind: Int,
    private val target: FloatingWindow
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target.btnConfiguracoes2.startAnimation(target.animacao)
                // NEW_TASK is required because target, a service, starts the activity from outside
                // any activity; SINGLE_TOP lets a MainActivity already on top receive the intent
                // instead of a new instance being created.
                val openMain0 = Intent(target, MainActivity::class.java)
                openMain0.putExtra("AbreConfig", "true")
                openMain0.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                target.startActivity(openMain0)
                target.handleReset(target)
            }

            1 -> {
                val openMain1 = Intent(target, MainActivity::class.java)
                openMain1.putExtra("AbreConfig", "true")
                openMain1.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                target.startActivity(openMain1)
                // Unlike kind 0, this also takes the dialog off the screen before resetting.
                target.windowManager.removeView(target.dialogViewTOFECHAR)
                target.handleReset(target)
            }

            2 -> target.toggleTimer(target)
            3 -> target.resetTimer(target)
            4 -> {
                // Total elapsed time is the current run since startTime plus timeSwapBuff; the
                // split is that total minus cronLap, the total at the previous lap, after which
                // cronLap moves forward. For example a total of 75 250 ms with cronLap 10 000
                // gives lapSum 65 250, shown as 00:01:05:250.
                target.updateTime = SystemClock.elapsedRealtime() - target.startTime
                target.lap = target.timeSwapBuff + target.updateTime
                target.lapSum = target.lap - target.cronLap
                target.cronLap = target.lap
                val baseTime = target.lapSum
                val totalSeconds = (baseTime / 1000).toInt()
                val totalMinutes = totalSeconds / 60
                // Hours are left unbounded while minutes and seconds wrap at 60.
                val hours = totalMinutes / 60
                val seconds = totalSeconds % 60
                val millis = (baseTime % 1000).toInt()
                val minutes = totalMinutes % 60
                target.laps++
                target.containerBackground.visibility = View.VISIBLE
                target.tabelaTitulosLaps.visibility = View.VISIBLE
                target.llcompartds.visibility = View.VISIBLE
                val inflater =
                    target.baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Each lap inflates a fresh row with no parent and appends it, so the list grows
                // by one row per click.
                val row = inflater.inflate(R.layout.row, null)
                val txtLaps = row.findViewById<TextView>(R.id.txtLaps)
                val txtDivided = row.findViewById<TextView>(R.id.txtDividido)
                val txtAccumulated = row.findViewById<TextView>(R.id.txtAcumulado)
                txtLaps.text = "${target.laps}-"
                val hoursText = String.format("%02d:", hours)
                val minuteText = String.format("%02d:", minutes)
                val secondText = String.format("%02d", seconds)
                val millisText = String.format(":%03d", millis)
                txtDivided.text = "$hoursText$minuteText$secondText$millisText"
                // The accumulated column joins the texts currently shown by the four time views
                // exactly as they stand, with nothing added between them.
                val accumulatedTimeTxt =
                    "${target.hoursView.text}${target.minutesView.text}${target.segundos.text}${target.milisegundosView.text}"
                txtAccumulated.text = accumulatedTimeTxt
                target.containerBackground.tag = 1
                target.containerBackground.addView(row)
                // strbuf keeps one text line per lap in the same order as the rows; copy and share
                // read it whole.
                target.strbuf.append(
                    "  ${txtLaps.text}    ${txtDivided.text} | ${txtAccumulated.text}\n"
                )
                target.btnCompartilharLaps.visibility = View.VISIBLE
                target.botaoCopiarLaps.visibility = View.VISIBLE
            }

            5 -> {
                // Copies every recorded lap line at once and echoes the same text in the toast.
                val clipboard = target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    android.R.attr.label.toString(),
                    target.strbuf.toString()
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(target, "copiado: \n${target.strbuf}", Toast.LENGTH_SHORT).show()
            }

            6 -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    target.strbuf.toString()
                )
                shareIntent.type = "text/plain"
                val shareActivity = Intent.createChooser(shareIntent, "Compartilhar com: ")
                // The chooser is started from the application context, which is not an activity,
                // so NEW_TASK is required.
                shareActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.application.applicationContext.startActivity(shareActivity)
            }

            7 -> target.showCloseDialog(target)
            // removeView throws if dialogViewTOFECHAR is not currently attached to the window
            // manager, so kinds 8 and 9 depend on the dialog being shown.
            8 -> target.windowManager.removeView(target.dialogViewTOFECHAR)
            9 -> {
                target.windowManager.removeView(target.dialogViewTOFECHAR)
                // The service stops itself and the process then exits, so nothing after this point
                // runs.
                target.stopSelf()
                System.exit(0)
            }

            10 -> {
                target.btnConfiguracoes.startAnimation(target.animacao)
                target.btnConfiguracoes.startAnimation(target.animacao)
                val openMain10 = Intent(target, MainActivity::class.java)
                openMain10.putExtra("AbreConfig", "true")
                openMain10.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                target.startActivity(openMain10)
                target.handleReset(target)
            }

            11 -> target.alternarVisivel_oculto()
            else -> throw NullPointerException()
        }
    }
}
