package com.raldatix.br.ocronometrokot

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import br.com.raldatix.raldatix.R

class FloatingWindowAnimationListener(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val fw = target as FloatingWindow
                target.backgroundLayout.setBackgroundColor(target.prefs.get("llFundoCronometro", 0))
                val selectedColor = target.prefs.get("llFundoCronometro", 0)
                if (selectedColor == 0) {
                    target.backgroundLayout.setBackgroundResource(R.drawable.bg_raldatix_tempos)
                } else {
                    val newWindowBg = GradientDrawable()
                    newWindowBg.setColor(selectedColor)
                    newWindowBg.cornerRadius = 10f
                    target.backgroundLayout.background = newWindowBg
                }
            }

            1 -> {
                val fw = target as FloatingWindow
                target.keepScreenOn = target.prefs.get("manterTelaLigada", false)
                if (target.keepScreenOn) {
                    target.mainView.keepScreenOn = true
                    target.backgroundLayout.keepScreenOn = true
                } else {
                    target.mainView.keepScreenOn = false
                    target.backgroundLayout.keepScreenOn = false
                }
            }

            2 -> {
                val fw = target as FloatingWindow
                if (target.prefs.get("mostrarHoras", true)) {
                    target.hourText.visibility = View.VISIBLE
                } else {
                    target.hourText.visibility = View.GONE
                }
            }

            3 -> {
                val fw = target as FloatingWindow
                if (target.prefs.get("mostrarMillis", true)) {
                    target.millisText.visibility = View.VISIBLE
                } else {
                    target.millisText.visibility = View.GONE
                }
            }

            4 -> {
                val fw = target as FloatingWindow
                val alpha_ = target.prefs.get("progressoSeekbar", 255)
                val colorBGBack = target.backgroundLayout.background
                val colorBGRow2 = target.row2.background
                val colorBGContainer = target.container.background
                val colorBGBtnBig = target.visualBigButton.background
                val colorBGBtnSmall = target.visualSmallButton.background
                val colorBGBtnClose = target.btnClose.background
                if (alpha_ >= target.swipeThreshold) {
                    colorBGBack.alpha = alpha_
                    colorBGRow2.alpha = alpha_
                    colorBGContainer.alpha = alpha_
                    target.btnToggle.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    target.btnLap.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    target.btnReset.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    target.titleText.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    colorBGBtnBig.alpha = alpha_
                    colorBGBtnSmall.alpha = alpha_
                    colorBGBtnClose.alpha = alpha_
                } else {
                    colorBGBack.alpha = target.swipeThreshold
                    colorBGRow2.alpha = target.swipeThreshold
                    colorBGContainer.alpha = target.swipeThreshold
                    target.btnToggle.alpha =
                        target.swipeThreshold.toFloat() / target.maxAlpha.toFloat()
                    target.btnLap.alpha =
                        target.swipeThreshold.toFloat() / target.maxAlpha.toFloat()
                    target.btnReset.alpha =
                        target.swipeThreshold.toFloat() / target.maxAlpha.toFloat()
                    target.titleText.alpha =
                        target.swipeThreshold.toFloat() / target.maxAlpha.toFloat()
                    colorBGBtnBig.alpha = target.swipeThreshold
                    colorBGBtnSmall.alpha = target.swipeThreshold
                    colorBGBtnClose.alpha = target.swipeThreshold
                }
                target.hourText.alpha = 1f
                target.minuteText.alpha = 1f
                target.secondText.alpha = 1f
            }

            5 -> {
                val fw = target as FloatingWindow
                val tp = target.prefs.get("progressoSeekbar_texto", 247)
                val textSize = tp / 6
                target.hourText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat()
                )
                target.minuteText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat()
                )
                target.secondText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat()
                )
                target.millisText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    (tp / 13).toFloat()
                )
                target.btnToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tp / 18).toFloat())
                target.btnReset.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tp / 18).toFloat())
                target.btnLap.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tp / 18).toFloat())
                target.btnToggle.width = tp
                target.btnToggle.height = tp / 5
                target.btnReset.width = tp
                target.btnReset.height = tp / 5
                target.btnLap.width = tp
                target.btnLap.height = tp / 5
                val LLParams_ =
                    LinearLayout.LayoutParams(tp / 4, tp / 4)
                target.configButton.layoutParams = LLParams_
                if (tp < target.touchSlop) {
                    target.prefs.put("progressoSeekbar_texto", 44)
                } else {
                    if (tp < 98) {
                        target.visualBigButton.visibility = View.GONE
                        target.visualSmallButton.visibility = View.GONE
                        target.btnClose.visibility = View.GONE
                        target.titleText.visibility = View.GONE
                    } else {
                        target.visualBigButton.visibility = View.VISIBLE
                        target.visualSmallButton.visibility = View.VISIBLE
                        target.titleText.visibility = View.VISIBLE
                        target.btnClose.visibility = View.VISIBLE
                        target.configButton.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        if (tp < 247) {
                            target.btnLap.visibility = View.GONE
                            target.lapsTable.visibility = View.GONE
                        } else {
                            target.btnLap.visibility = View.VISIBLE
                            target.lapsTable.visibility = View.VISIBLE
                        }
                    }
                    target.updateResetButtonLabel()
                    target.updateStartButtonLabel()
                    target.updatePauseButtonLabel()
                    target.prefs.put("progressoSeekbar_texto", tp)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
