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
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fw = target as FloatingWindow
                fw.configButton2.startAnimation(fw.blinkAnimation)
                val openMain0 = Intent(target, MainActivity::class.java)
                openMain0.putExtra("AbreConfig", "true")
                openMain0.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                target.startActivity(openMain0)
                FloatingWindow.handleReset(target)
            }

            1 -> {
                val fw = target as FloatingWindow
                val openMain1 = Intent(target, MainActivity::class.java)
                openMain1.putExtra("AbreConfig", "true")
                openMain1.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                target.startActivity(openMain1)
                target.windowManager.removeView(target.closeView)
                FloatingWindow.handleReset(target)
            }

            2 -> FloatingWindow.toggleTimer(target as FloatingWindow)
            3 -> FloatingWindow.resetTimer(target as FloatingWindow)
            4 -> {
                val fw = target as FloatingWindow
                target.lapStartTime = target.lapTotal
                target.pendingTime = SystemClock.uptimeMillis() - target.toggleTime
                fw.lapTotal = fw.pausedTotal + fw.sessionDelta
                fw.lapBaseTime = fw.lapTotal - fw.lapStartTime
                val baseTime = fw.lapBaseTime
                val abstand = (baseTime / 1000).toInt()
                val abstandeMinuten = abstand / 60
                val abstandeStunden = abstandeMinuten / 60
                val abstandSekunden = abstand % 60
                val abstandMillis = (baseTime % 1000).toInt()
                val minutes = abstandeMinuten % 60
                fw.lapCount++
                target.container.visibility = View.VISIBLE
                target.titleRow.visibility = View.VISIBLE
                target.shareCopyRow.visibility = View.VISIBLE
                val inflater =
                    target.baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val row = inflater.inflate(R.layout.row, null)
                val txtLaps = row.findViewById<TextView>(R.id.txtLaps)
                val txtDivided = row.findViewById<TextView>(R.id.txtDividido)
                val txtAccumulated = row.findViewById<TextView>(R.id.txtAcumulado)
                txtLaps.text = "${fw.lapCount}-"
                val hoursText = String.format("%02d:", abstandeStunden)
                val minuteText = String.format("%02d:", minutes)
                val secondText = String.format("%02d", abstandSekunden)
                val millisText = String.format(":%03d", abstandMillis)
                txtDivided.text = "$hoursText$minuteText$secondText$millisText"
                val accumulatedTimeTxt =
                    "${target.hourText.text}${target.minuteText.text}${target.secondText.text}${target.millisText.text}"
                txtAccumulated.text = accumulatedTimeTxt
                target.container.tag = 1
                target.container.addView(row)
                target.lapsBuffer.append(
                    "  ${txtLaps.text}    ${txtDivided.text} | ${txtAccumulated.text}\n"
                )
                target.btnShare.visibility = View.VISIBLE
                target.btnCopy.visibility = View.VISIBLE
            }

            5 -> {
                val clipboard = (target as FloatingWindow).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    android.R.attr.label.toString(),
                    target.lapsBuffer.toString()
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(target, "copiado: \n${target.lapsBuffer}", Toast.LENGTH_SHORT).show()
            }

            6 -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    (target as FloatingWindow).lapsBuffer.toString().toString()
                )
                shareIntent.type = "text/plain"
                val shareActivity = Intent.createChooser(shareIntent, "Compartilhar com: ")
                shareActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.application.applicationContext.startActivity(shareActivity)
            }

            7 -> FloatingWindow.showCloseDialog(target as FloatingWindow)
            8 -> (target as FloatingWindow).windowManager.removeView(target.closeView)
            9 -> {
                (target as FloatingWindow).windowManager.removeView(target.closeView)
                target.stopSelf()
                System.exit(0)
            }

            10 -> {
                val fw = target as FloatingWindow
                target.configButton.startAnimation(fw.blinkAnimation)
                target.configButton.startAnimation(fw.blinkAnimation)
                val openMain10 = Intent(target, MainActivity::class.java)
                openMain10.putExtra("AbreConfig", "true")
                openMain10.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                target.startActivity(openMain10)
                FloatingWindow.handleReset(target)
            }

            11 -> (target as FloatingWindow).toggleVisualMode()
            else -> throw NullPointerException()
        }
    }
}
