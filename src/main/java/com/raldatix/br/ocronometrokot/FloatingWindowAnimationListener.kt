/*
 * Applies the floating window's saved display preferences to its views each time a ValueAnimator
 * reports a frame, and kind chooses which preference group to apply. Each pass reads fresh values
 * from target.prefs, so a running animator keeps the window in step with settings changed
 * elsewhere. Kinds 0 to 3 set the background, keep-screen-on and the visibility of the hour and
 * millisecond views; kind 4 sets transparency, and kind 5 sets text and button sizes, which also
 * decides which controls are shown. All state lives in the FloatingWindow passed in, and this
 * listener holds only kind and that target.
 */
package com.raldatix.br.ocronometrokot

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import br.com.raldatix.raldatix.R

/**
 * Kind is fixed at construction, so each instance applies the same one preference group on every
 * frame it receives.
 */
class FloatingWindowAnimationListener(
    private val kind: Int,
    private val target: FloatingWindow
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value itself is never read; the frame only triggers a re-read of prefs and a
     * re-apply to the views.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                target.backgroundLayout.setBackgroundColor(target.prefs.get("llFundoCronometro", 0))
                val selectedColor = target.prefs.get("llFundoCronometro", 0)
                // A stored colour of 0 means none was chosen, so the drawable resource is used;
                // any other value builds a GradientDrawable with 10-pixel rounded corners.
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
                // The flag is stored on target as well as applied, and both the chronometer view
                // and the background layout are set, so turning it off clears it as fully as
                // turning it on sets it.
                target.manterTelaLigada = target.prefs.get("manterTelaLigada", false)
                if (target.manterTelaLigada) {
                    target.mChronometerView.keepScreenOn = true
                    target.backgroundLayout.keepScreenOn = true
                } else {
                    target.mChronometerView.keepScreenOn = false
                    target.backgroundLayout.keepScreenOn = false
                }
            }

            2 -> {
                // GONE rather than INVISIBLE frees the view's layout space; both this view and the
                // millisecond view default to shown when nothing is stored.
                if (target.prefs.get("mostrarHoras", true)) {
                    target.hoursView.visibility = View.VISIBLE
                } else {
                    target.hoursView.visibility = View.GONE
                }
            }

            3 -> {
                if (target.prefs.get("mostrarMillis", true)) {
                    target.milisegundosView.visibility = View.VISIBLE
                } else {
                    target.milisegundosView.visibility = View.GONE
                }
            }

            4 -> {
                // Stored alpha defaults to 255; the drawables take it as an integer, while the
                // buttons and title take View alpha as the fraction alpha_ divided by maxAlpha.
                val alpha_ = target.prefs.get("progressoSeekbar", 255)
                val colorBGBack = target.backgroundLayout.background
                val colorBGRow2 = target.llh_2.background
                val colorBGContainer = target.containerBackground.background
                val colorBGBtnBig = target.btnMudaVisual.background
                val colorBGBtnSmall = target.btnMudaVisualMinimo.background
                val colorBGBtnClose = target.btnFechar.background
                // Values below minAlpha are clamped to minAlpha, so the chrome never becomes more
                // transparent than that floor; the stored preference itself is left unchanged
                // here.
                if (alpha_ >= target.minAlpha) {
                    colorBGBack.alpha = alpha_
                    colorBGRow2.alpha = alpha_
                    colorBGContainer.alpha = alpha_
                    target.btnReiniciar.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    target.btnLap.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    target.btnSalvarTempo.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    target.titleText.alpha = alpha_.toFloat() / target.maxAlpha.toFloat()
                    colorBGBtnBig.alpha = alpha_
                    colorBGBtnSmall.alpha = alpha_
                    colorBGBtnClose.alpha = alpha_
                } else {
                    colorBGBack.alpha = target.minAlpha
                    colorBGRow2.alpha = target.minAlpha
                    colorBGContainer.alpha = target.minAlpha
                    target.btnReiniciar.alpha =
                        target.minAlpha.toFloat() / target.maxAlpha.toFloat()
                    target.btnLap.alpha =
                        target.minAlpha.toFloat() / target.maxAlpha.toFloat()
                    target.btnSalvarTempo.alpha =
                        target.minAlpha.toFloat() / target.maxAlpha.toFloat()
                    target.titleText.alpha =
                        target.minAlpha.toFloat() / target.maxAlpha.toFloat()
                    colorBGBtnBig.alpha = target.minAlpha
                    colorBGBtnSmall.alpha = target.minAlpha
                    colorBGBtnClose.alpha = target.minAlpha
                }
                // The hour, minute and second digits are set back to full opacity on every pass
                // whatever the slider says, so only the surrounding chrome fades.
                target.hoursView.alpha = 1f
                target.minutesView.alpha = 1f
                target.segundos.alpha = 1f
            }

            5 -> {
                // All sizes come from one slider value by integer division; with the default 247
                // the digits get 41 sp, milliseconds 19 sp, button text 13 sp, the three buttons
                // 247 by 49 pixels and the settings button 61 by 61.
                val tp = target.prefs.get("progressoSeekbar_texto", 247)
                val textSize = tp / 6
                target.hoursView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat()
                )
                target.minutesView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat()
                )
                target.segundos.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toFloat()
                )
                target.milisegundosView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    (tp / 13).toFloat()
                )
                target.btnReiniciar.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tp / 18).toFloat())
                target.btnSalvarTempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tp / 18).toFloat())
                target.btnLap.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tp / 18).toFloat())
                target.btnReiniciar.width = tp
                target.btnReiniciar.height = tp / 5
                target.btnSalvarTempo.width = tp
                target.btnSalvarTempo.height = tp / 5
                target.btnLap.width = tp
                target.btnLap.height = tp / 5
                val LLParams_ =
                    LinearLayout.LayoutParams(tp / 4, tp / 4)
                // These fixed square params are replaced by WRAP_CONTENT below when tp is 98 or
                // more, so they only remain for smaller values or when tp is below minTextSize.
                target.btnConfiguracoes.layoutParams = LLParams_
                // Below minTextSize only the stored value is raised to minTextSize; the sizes set
                // above still used the smaller tp, and visibility and labels are not changed in
                // this pass.
                if (tp < target.minTextSize) {
                    target.prefs.put("progressoSeekbar_texto", target.minTextSize)
                } else {
                    // Two thresholds give three modes: under 98 the title, btnFechar,
                    // btnMudaVisual and btnMudaVisualMinimo are hidden; from 98 to 246 they show
                    // but btnLap and the lap headers stay hidden; from 247 up everything shows.
                    // For example tp 120 gives 20 sp digits, 120 by 24 buttons and the middle
                    // mode.
                    if (tp < 98) {
                        target.btnMudaVisual.visibility = View.GONE
                        target.btnMudaVisualMinimo.visibility = View.GONE
                        target.btnFechar.visibility = View.GONE
                        target.titleText.visibility = View.GONE
                    } else {
                        target.btnMudaVisual.visibility = View.VISIBLE
                        target.btnMudaVisualMinimo.visibility = View.VISIBLE
                        target.titleText.visibility = View.VISIBLE
                        target.btnFechar.visibility = View.VISIBLE
                        target.btnConfiguracoes.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        if (tp < 247) {
                            target.btnLap.visibility = View.GONE
                            target.tabelaTitulosLaps.visibility = View.GONE
                        } else {
                            target.btnLap.visibility = View.VISIBLE
                            target.tabelaTitulosLaps.visibility = View.VISIBLE
                        }
                    }
                    // Labels are refreshed after visibility is settled, then tp is saved so the
                    // stored value matches what was just applied.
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
