/*
 * Runs a stopwatch as a service that draws a draggable overlay window above other apps, with lap
 * recording, copy and share of laps, a close dialog and a foreground notification. onCreate
 * inflates the chronometer and close-dialog layouts, attaches the main view through setupView and
 * wires click and animator listeners. onBind writes first-run preferences, reattaches the view,
 * posts the notification through startForeground and starts the other animators. While running,
 * timerRunnable reposts itself on the main-thread handler and derives the display from startTime,
 * timeSwapBuff and updateTime, which toggleTimer and resetTimer also change. Touches pass through
 * mGestureDetector: a tap toggles, a quick second press resets, a long press opens the close
 * dialog, and an unhandled move drags the window and saves its position.
 */
package com.raldatix.br.ocronometrokot

import android.animation.ValueAnimator
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.RemoteInput
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import b.b.k.v
import b.g.d.d_2
import b.g.d.e_2
import b.g.d.f
import br.com.raldatix.raldatix.R
import c.b.b.a.a.h
import c.b.b.a.f.a.y32
import preferences.SettingsStore

class FloatingWindow : Service() {

    /**
     * Elapsed-realtime at the last start; timerRunnable subtracts it from the current
     * elapsed-realtime to get updateTime.
     */
    var startTime = 0L
    /**
     * Time banked from earlier running spans. toggleTimer adds updateTime on each pause, so a 5000
     * ms run followed by a pause leaves 5000 here, and a further 2000 ms run then shows 7000.
     */
    var timeSwapBuff = 0L
    /**
     * Milliseconds since startTime in the current running span; resetTimer sets it back to zero.
     */
    var updateTime = 0L
    /**
     * Total shown time, timeSwapBuff + updateTime, recomputed on every tick; lap records read it,
     * so while paused they use the last ticked value.
     */
    var lap = 0L
    var lapSum = 0L
    var lapOld = 0L
    var timeRest = 0L
    var tossTimer = 0L
    /**
     * Value of lap at the previous lap record; the next record's partial time is lap minus this.
     */
    var cronLap = 0L
    /**
     * Display parts split out of lap by timerRunnable; hours is never wrapped, so it keeps growing
     * past 24.
     */
    var seconds = 0
    var minutes = 0
    var hours = 0
    var milisegundos = 0
    var laps = 0
    /**
     * Time of the last touch-up that the gesture detector left unhandled; onDown compares the next
     * press against it.
     */
    var lastClickTime: Long = 0
    /**
     * A press that comes this many milliseconds or fewer after lastClickTime counts as a double
     * tap and resets the stopwatch; the test is inclusive, so a gap of exactly 200 still resets.
     */
    val DOUBLE_CLICK_TIME_DELTA = 200 //milliseconds
    /**
     * Window position and raw touch point captured in onDown; each drag move adds the finger's
     * displacement to the captured window position.
     */
    var initialX = 0.0
    var initialY = 0.0
    var initialTouchX = 0.0
    var initialTouchY = 0.0
    lateinit var windowManager: WindowManager
    lateinit var hoursView: TextView
    lateinit var minutesView: TextView
    lateinit var segundos: TextView
    lateinit var milisegundosView: TextView
    lateinit var titleText: TextView
    lateinit var btnFechar: ImageButton
    lateinit var btnConfigFechar: ImageButton
    lateinit var backgroundLayout: LinearLayout
    lateinit var containerBackground: LinearLayout
    lateinit var tabelaTitulosLaps: LinearLayout
    lateinit var llcompartds: LinearLayout
    lateinit var tds_laps: LinearLayout
    lateinit var llh_1: LinearLayout
    lateinit var llh_2: LinearLayout
    lateinit var llh_3: LinearLayout
    lateinit var llBtnsVisualizacao_minima: LinearLayout
    /**
     * After onCreate this is the same object as updatedParameters, so drag updates and the
     * position that addMainView restores all edit one set of parameters.
     */
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var inflater: LayoutInflater
    lateinit var dialogViewTOFECHAR: View
    lateinit var btnReiniciar: Button
    lateinit var btnSalvarTempo: Button
    lateinit var btnLap: Button
    lateinit var btnCompartilharLaps: Button
    lateinit var botaoCopiarLaps: Button
    lateinit var btnNao: Button
    lateinit var btnSim: Button
    lateinit var btnConfiguracoes: ImageButton
    lateinit var btnConfiguracoes2: ImageButton
    lateinit var btnMudaVisual: ImageButton
    lateinit var btnMudaVisualMinimo: ImageButton
    /**
     * Parameters for the close dialog, kept apart so that re-centering the dialog does not move
     * the stopwatch window.
     */
    lateinit var closeParameters: WindowManager.LayoutParams
    lateinit var updatedParameters: WindowManager.LayoutParams
    lateinit var mChronometerView: View
    var animacao: Animation? = null
    /**
     * Copied from the manterTelaLigada preference in onBind; AnimUpdateListener case 1 applies it
     * to the view's keepScreenOn.
     */
    var manterTelaLigada = false

    //Variaveis dos anuncios
    lateinit var mInterstitialAd: h

    /**
     * Preference store used both for settings and for saved state, such as the window position and
     * the reset counter in handleReset.
     */
    var prefs = SettingsStore(this)
    /**
     * Bound to the main looper, so timerRunnable and the view updates it makes run on the UI
     * thread.
     */
    val mHandler = Handler(Looper.getMainLooper())

    // 1 = parado, 0 = rodando
    var flagCronometroRodando = 1
    /**
     * Last value read from visual_pref: 1 means the minimal layout and 2 the full one.
     */
    var flagVisualizacao = 2
    /**
     * Current layout, numbered opposite to visual_pref: 1 while the full layout is shown and 2
     * while the minimal one is; alternarVisivel_oculto switches on it.
     */
    var flagVisualMin = 2
    val minAlpha = 10
    val minTextSize = 44
    /**
     * Divisor that turns the 0 to 255 progressoSeekbar value into a 0 to 1 alpha.
     */
    val maxAlpha = 255f
    val mBinder = FloatingBinder()
    /**
     * Text that is copied or shared for the lap list: a header line, then one line per lap
     * appended oldest first; resetTimer puts back just the header.
     */
    var strbuf = StringBuffer("Laps       Parcial      |  Acumulado\n")
    /**
     * Tick loop. Each run recomputes and shows the time and then reposts itself; toggleTimer and
     * resetTimer stop it by removing the callback from mHandler.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                Thread.sleep(50)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            updateTime = SystemClock.elapsedRealtime() - startTime
            // Adding timeSwapBuff keeps earlier running spans in the total, since startTime is
            // stamped again at each resume.
            lap = timeSwapBuff + updateTime
            // Worked split: with lap = 3,723,456 ms, seconds becomes 3723, minutes 62 and hours 1;
            // then seconds %= 60 gives 3 and minutes %= 60 gives 2, so the views show 01:, 02:, 03
            // and :456.
            seconds = (lap / 1000).toInt()
            minutes = seconds / 60
            hours = minutes / 60
            // The modulo steps must stay after minutes and hours are taken from the unwrapped
            // values, or the higher units would lose their carry.
            seconds %= 60
            milisegundos = (lap % 1000).toInt()
            minutes %= 60
            onElapsedUpdate(timeSwapBuff)
            onElapsedTick(updateTime)
            Thread {
                try {
                    Thread.sleep(15)
                    onFrame(true)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }.start()

            // Zero padding keeps the widths fixed at two digits for hours, minutes and seconds and
            // three for milliseconds; an hour count of 100 or more prints with three digits.
            val hourTime = String.format("%02d:", hours)
            val minTime = String.format("%02d:", minutes)
            val secTime = String.format("%02d", seconds)
            val miliseconds = String.format(":%03d", milisegundos)
            updateTimeViews(hourTime, minTime, secTime, miliseconds)
            // Reposting keeps the loop alive until some call removes timerRunnable from mHandler.
            mHandler.postDelayed(this, 0)
        }
    }
    /**
     * Animators from 0 to 1 that serve as sources of update callbacks; the start functions below
     * make each repeat forever, so their listeners keep firing.
     */
    var animCorFundo = ValueAnimator.ofFloat(0f, 1f)
    var animCorTransparencia = ValueAnimator.ofFloat(0f, 1f)
    var animCorTexto = ValueAnimator.ofFloat(0f, 1f)
    var animCorTela = ValueAnimator.ofFloat(0f, 1f)
    var animHoras_milis = ValueAnimator.ofFloat(0f, 1f)
    var animMillis = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Feeds the touch listener installed in setupView; the GestureListener callbacks tell a tap, a
     * double tap and a long press apart.
     */
    var mGestureDetector = GestureDetector(baseContext, GestureListener())

    //Variaveis de Notificação
    val CHANNEL_ID = "O Cronômetro"

    /**
     * Lets a client bound in the same process reach this service instance directly.
     */
    inner class FloatingBinder : Binder() {
        fun getService(): FloatingWindow = this@FloatingWindow
    }

    fun onFrame(value: Boolean) {}
    fun onDeltaX(value: Double) {}
    fun onElapsedUpdate(value: Long) {}
    fun onElapsedTick(value: Long) {}

    /**
     * Handles gestures on the stopwatch window. Only onDown returns true; the other callbacks
     * return false or the default, so the touch listener in setupView can treat up and move events
     * itself.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * A tap toggles between running and paused; returning false leaves the up event unhandled,
         * so setupView's listener stamps lastClickTime for the double-tap test.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            toggleTimer(this@FloatingWindow)
            return false
        }

        /**
         * Double taps are found in onDown by timing the gap, not here.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        /**
         * Stores the drag origin from the window's current x and y and from the raw touch point,
         * then resets the stopwatch when this press follows the last unhandled touch-up within
         * DOUBLE_CLICK_TIME_DELTA. So in a double tap the first tap toggles and the second press
         * resets. Returning true lets the touch listener claim the down event, so the view goes on
         * receiving the move and up events.
         */
        override fun onDown(event: MotionEvent): Boolean {
            initialX = updatedParameters.x.toDouble()
            initialY = updatedParameters.y.toDouble()
            initialTouchX = event.rawX.toDouble()
            onDeltaX(event.rawX.toDouble())
            initialTouchY = event.rawY.toDouble()
            // Dois toques rapidos zeram o cronometro
            if (System.currentTimeMillis() - lastClickTime <= DOUBLE_CLICK_TIME_DELTA) {
                resetTimer(this@FloatingWindow)
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onShowPress(e: MotionEvent) {
        }

        /**
         * A long press opens the close dialog with a short vibration.
         */
        override fun onLongPress(e: MotionEvent) {
            showCloseDialog(this@FloatingWindow)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }
    }

    /**
     * Writes first-run defaults, reattaches the overlay, posts the foreground notification and
     * starts five animators; the caller gets mBinder back to reach this instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        prefs.put("cronometroRodando", true)
        // This block clears primeiravez, so its defaults are written only on the first bind; later
        // binds keep any values the user has changed since.
        if (prefs.get("primeiravez", true)) {
            prefs.put("primeiravez", false)
            prefs.get("abrirDiretamente", false)
            prefs.put("mostrarMillis", true) //Opcao para mostrar milisegundos

            //Salvando alguns preferencias
            prefs.put("visual_pref", 2) //Visual predefinido ao abrir
            prefs.put("llFundoCronometro", 0) //Cor fundo
            prefs.put("progressoSeekbar_texto", 247)
            prefs.put("updatedParameters.y", 0) //posicao inicial
            prefs.put("cronometroRodando", true)
            prefs.put("updatedParameters.x", 0) //Posicao inicial
            prefs.put("progressoSeekbar", 255)
            prefs.put("mostrarHoras", true) // Opcao para mostrar horas
        }
        prefs.get("abrirDiretamente", false)
        manterTelaLigada = prefs.get("manterTelaLigada", false)

        // setupView detaches the main view when it is attached and then adds it again, so calling
        // it here after onCreate already did is allowed.
        setupView()
        val title = baseContext.getString(R.string.esta_funcionando) //Texto da notificacao

        // Notification channels exist from API 26; the same string serves as the channel id and
        // the channel name.
        if (Build.VERSION.SDK_INT >= 26) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "O Cronômetro", importance)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
        }

        // Create the PendingIntent
        val notifyIntent = Intent(this, MainActivity::class.java)
        // Tapping the notification opens MainActivity.
        val notifyPendingIntent = PendingIntent.getActivity(
                this, 0, notifyIntent, 0)

        // Create the notification and set the PendingIntent object
        val actionList = ArrayList<d_2>()
        val wearableActionList = ArrayList<d_2>()
        // A fresh Notification acts as a template: the builder chain below copies its fields, so
        // only the time, icon and stream type set here differ from its defaults.
        val notification = Notification()
        notification.`when` = System.currentTimeMillis()
        notification.audioStreamType = -1

        val people = ArrayList<String>()
        val contentTitle = e_2.a("O Cronômetro flutuante.")
        val contentText = e_2.a(title)
        notification.icon = R.drawable.ic_raldatix

        val actionExtrasList = ArrayList<Bundle>()
        val bundle = Bundle()
        val builder: Notification.Builder
        // On API 26 and above the builder has to name the channel created above.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = Notification.Builder(this, CHANNEL_ID)
        } else {
            builder = Notification.Builder(this)
        }
        builder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing(0 != notification.flags and Notification.FLAG_ONGOING_EVENT).setOnlyAlertOnce(0 != notification.flags and Notification.FLAG_ONLY_ALERT_ONCE).setAutoCancel(0 != notification.flags and Notification.FLAG_AUTO_CANCEL).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(notifyPendingIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, 0 != notification.flags and Notification.FLAG_HIGH_PRIORITY).setLargeIcon(null as Bitmap?).setNumber(0).setProgress(0, 0, false)
        // Below API 21 the sound is set with a stream type; from 21 the block further down sets it
        // with audio attributes instead.
        if (Build.VERSION.SDK_INT < 21) {
            builder.setSound(notification.sound, notification.audioStreamType)
        }
        builder.setSubText(null).setUsesChronometer(false)
                .setPriority(0 /* PRIORITY_DEFAULT */)
        for (action in actionList) {
            if (Build.VERSION.SDK_INT >= 20) {
                val actionBuilder = Notification.Action.Builder(
                        action.g, action.h, action.i)
                val remoteInputSources = action.b
                if (remoteInputSources != null) {
                    val remoteInputs = arrayOfNulls<RemoteInput>(remoteInputSources.size)
                    if (remoteInputSources.size > 0) {
                        throw NullPointerException()
                    }
                    for (input in remoteInputs) {
                        actionBuilder.addRemoteInput(input)
                    }
                }
                val extras = if (action.a != null) Bundle(action.a) else Bundle()
                extras.putBoolean("android.support.allowGeneratedReplies", action.d)
                if (Build.VERSION.SDK_INT >= 24) {
                    actionBuilder.setAllowGeneratedReplies(action.d)
                }
                extras.putInt("android.support.action.semanticAction", action.f)
                if (Build.VERSION.SDK_INT >= 28) {
                    actionBuilder.setSemanticAction(action.f)
                }
                extras.putBoolean("android.support.action.showsUserInterface", action.a())
                actionBuilder.addExtras(extras)
                builder.addAction(actionBuilder.build())
            } else {
                actionExtrasList.add(f.a(builder, action))
            }
        }
        // setShowWhen displays the time taken from notification.when; the people entry in the
        // bundle applies only on API 19 and 20.
        if (Build.VERSION.SDK_INT >= 19) {
            builder.setShowWhen(true)
            if (Build.VERSION.SDK_INT < 21 && !people.isEmpty()) {
                bundle.putStringArray("android.people", people.toTypedArray())
            }
        }
        if (Build.VERSION.SDK_INT >= 20) {
            builder.setLocalOnly(false).setGroup(null)
                    .setGroupSummary(false).setSortKey(null)
        }
        var CarExtenderbundle: Bundle? = null
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setCategory(null).setColor(0)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setPublicVersion(null)
                    .setSound(notification.sound, notification.audioAttributes)
            for (person in people) {
                builder.addPerson(person)
            }
            if (wearableActionList.size > 0) {
                CarExtenderbundle = Bundle()
                var carExtensions = CarExtenderbundle.getBundle("android.car.EXTENSIONS")
                if (carExtensions == null) {
                    carExtensions = Bundle()
                }
                val wearExtensions = Bundle()
                for (i in 0 until wearableActionList.size) {
                    wearExtensions.putBundle(Integer.toString(i), f.a(wearableActionList[i]))
                }
                carExtensions.putBundle("invisible_actions", wearExtensions)
                CarExtenderbundle.putBundle("android.car.EXTENSIONS", carExtensions)
                bundle.putBundle("android.car.EXTENSIONS", carExtensions)
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setExtras(CarExtenderbundle).setRemoteInputHistory(
                    null as Array<CharSequence>?)
        }
        // CHANNEL_ID is a non-empty constant, so on API 26 and above sound, defaults, lights and
        // vibration are always cleared here and the channel's own settings govern alerts.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null)
                    .setTimeoutAfter(0).setGroupAlertBehavior(
                            Notification.GROUP_ALERT_ALL)
            if (!TextUtils.isEmpty(CHANNEL_ID)) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(
                        null)
            }
        }
        // The nested tests reduce to four ranges. At 24 and above the builder builds directly;
        // from 20 to 23 the bundle is set as extras before building; at 19 any action extras are
        // first added to the bundle; below 19 the notification is built and the bundle is then
        // merged into its extras, skipping keys already present so that existing values win.
        val apiLevel = Build.VERSION.SDK_INT
        val notif: Notification
        if (apiLevel < 26 && apiLevel < 24) {
            if (apiLevel < 21 && apiLevel < 20) {
                if (apiLevel < 19) {
                    notif = builder.build()
                    val notifExtras = v.a(notif)
                    val extrasCopy = Bundle(bundle)
                    for (key in bundle.keySet()) {
                        if (notifExtras.containsKey(key)) {
                            extrasCopy.remove(key)
                        }
                    }
                    notifExtras.putAll(extrasCopy)
                    val actionExtras = f.a(actionExtrasList)
                    if (actionExtras != null) {
                        v.a(notif).putSparseParcelableArray("android.support.actionExtras", actionExtras)
                    }
                } else {
                    val actionExtras = f.a(actionExtrasList)
                    if (actionExtras != null) {
                        bundle.putSparseParcelableArray("android.support.actionExtras", actionExtras)
                    }
                    builder.setExtras(bundle)
                    notif = builder.build()
                }
            } else {
                builder.setExtras(bundle)
                notif = builder.build()
            }
        } else {
            notif = builder.build()
        }
        // Posting through startForeground under id 1 marks this service as a foreground service,
        // with this notification shown while it runs.
        startForeground(1, notif)

        //chamadas animações
        startHoursAnimator() // ANIMAR AS HORAS
        // With the call above, five animators start here; animCorTela was already started in
        // onCreate, so these other listeners begin firing only after a bind.
        startMillisAnimator()
        startBackgroundAnimator()
        startTransparencyAnimator()
        startTextAnimator()
        return mBinder
    }

    /**
     * WindowManager rejects a second addView of the same view, so dialogViewTOFECHAR is added only
     * while it is detached. The buttons handled by codes 1, 8 and 9 detach it.
     */
    fun showCloseDialog(floatingWindow: FloatingWindow) {
        // The dialog's parameters are set back to the screen center on every call, so the dialog
        // always opens in the middle.
        closeParameters.gravity = Gravity.CENTER
        closeParameters.x = 0
        closeParameters.y = 0
        if (dialogViewTOFECHAR.parent == null) floatingWindow.windowManager.addView(dialogViewTOFECHAR, closeParameters)
        // 50 ms of vibration as feedback; API 26 and above needs a VibrationEffect, while older
        // versions take the duration directly.
        val v = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(50 /*time in milisecond*/, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(50)
        }
    }

    /**
     * Starting stamps startTime and posts timerRunnable; pausing banks updateTime into
     * timeSwapBuff before removing the callback, so the next start counts on from the banked
     * total.
     */
    fun toggleTimer(floatingWindow: FloatingWindow) {
        if (flagCronometroRodando == 1) {
            startTime = SystemClock.elapsedRealtime()
            timeRest = SystemClock.elapsedRealtime()
            mHandler.postDelayed(timerRunnable, 0)
            flagCronometroRodando = 0
            updatePauseButtonLabel()
        } else {
            timeSwapBuff += updateTime
            mHandler.removeCallbacks(timerRunnable)
            flagCronometroRodando = 1
            updateStartButtonLabel()
        }
        // The reset label depends only on the text-size preference, so it is refreshed in both
        // branches.
        updateResetButtonLabel()
    }

    //Chama quando toca em zerar o cronometro
    fun handleReset(floatingWindow: FloatingWindow) {
        // Reset counter, default 1, cycling between 1 and 2. At 1 it becomes 2. At 2 it goes back
        // to 1 and mInterstitialAd is called; when mInterstitialAd.a.b() returns false, a new
        // request is loaded, c() is called and the counter is set to 2, so the next reset takes
        // that path again. Values of 0 or less start over at 1.
        val contVezesZerou = prefs.get("quantasVezesZerou", 1)
        if (contVezesZerou <= 0) {
            prefs.put("quantasVezesZerou", 1)
        } else if (contVezesZerou >= 2) {
            prefs.put("quantasVezesZerou", 1)
            if (mInterstitialAd.a.b()) {
                mInterstitialAd.a.c()
            } else {
                val adRequest = c.b.b.a.a.d_2.a_2().a()
                mInterstitialAd.a.a(adRequest.a)
                mInterstitialAd.a.c()
                prefs.put("quantasVezesZerou", 2)
            }
        } else if (contVezesZerou >= 1) {
            prefs.put("quantasVezesZerou", contVezesZerou + 1)
        }
    }

    /**
     * Returns every time field to zero, empties and hides the lap list along with its copy and
     * share buttons, stops the tick loop and shows 00:00:00:000. Setting the tag to 0 makes
     * visualMaximo keep the list hidden until the next lap.
     */
    fun resetTimer(floatingWindow: FloatingWindow) {
        laps = 0
        lapSum = 0
        lapOld = 0
        cronLap = 0
        lap = 0
        updateTime = 0
        timeSwapBuff = 0
        containerBackground.removeAllViews()
        containerBackground.visibility = View.GONE
        tabelaTitulosLaps.visibility = View.GONE
        llcompartds.visibility = View.GONE
        btnCompartilharLaps.visibility = View.GONE
        botaoCopiarLaps.visibility = View.GONE
        containerBackground.tag = 0
        mHandler.removeCallbacks(timerRunnable)
        hoursView.text = "00:"
        minutesView.text = "00:"
        segundos.text = "00"
        milisegundosView.text = ":000"
        updateStartButtonLabel()
        updateResetButtonLabel()
        // Marks the stopwatch as stopped, so the next toggleTimer call starts counting from zero.
        flagCronometroRodando = 1
        // Clears the saved banked time together with the in-memory value.
        prefs.put("timeSwapBuff_pref", 0)
        strbuf = StringBuffer("Laps       Parcial      |  Acumulado\n")
    }

    /**
     * Sets up the interstitial object with ids from string resources, then reattaches the
     * chronometer view and installs its touch listener; both onCreate and onBind call it.
     */
    private fun setupView() {
        y32.a().a(baseContext, getString(R.string.admob_banner_id_full), null)

        // Cria o anuncio intersticial e define o id do bloco
        mInterstitialAd = h(baseContext)
        mInterstitialAd.a(getString(R.string.admob_instratitial_id_full))

        val adRequest = c.b.b.a.a.d_2.a_2().a()
        mInterstitialAd.a.a(adRequest.a)
        // WindowManager rejects adding a view that is already attached, so the view is removed
        // first whenever it has a parent.
        if (mChronometerView.parent != null) windowManager.removeView(mChronometerView)
        addMainView()
        // Each call replaces the previous listener. Worked drag: with the window at x 100 and a
        // press at rawX 500, a move to rawX 560 gives x = 560 − 500 + 100 = 160; the new x and y
        // are saved, so addMainView restores them next time.
        mChronometerView.setOnTouchListener { view, m ->
            val handled = mGestureDetector.onTouchEvent(m)
            // An up event the detector did not consume stamps lastClickTime for the double-tap
            // test in onDown.
            val didFinishSwipe = m.action == MotionEvent.ACTION_UP
            if (!handled && didFinishSwipe) {
                lastClickTime = System.currentTimeMillis()
                return@setOnTouchListener false
            }
            val isDragging = m.action == MotionEvent.ACTION_MOVE
            // onScroll returns the default, false, so moves reach this drag branch.
            if (!handled && isDragging) {
                updatedParameters.x = (m.rawX - initialTouchX + initialX).toInt()
                updatedParameters.y = (m.rawY - initialTouchY + initialY).toInt()
                windowManager.updateViewLayout(mChronometerView, updatedParameters)
                prefs.put("updatedParameters.x", updatedParameters.x)
                prefs.put("updatedParameters.y", updatedParameters.y)
                // Returning false for a move does not stop later events, because the down event of
                // the gesture was already claimed.
                false
            } else {
                handled
            }
        }
    }

    /**
     * Builds the two sets of window parameters, inflates both layouts and looks up every view,
     * then attaches the main view, applies the saved layout and wires listeners. The lookups must
     * come first because setupView and verificaPreferencias use those views.
     */
    override fun onCreate() {
        super.onCreate()
        // A fade from opaque to clear over 500 ms, repeated three more times in reverse, lasts
        // 2000 ms in all and ends opaque.
        animacao = AlphaAnimation(1.0f, 0.0f)
        animacao!!.duration = 500
        animacao!!.interpolator = LinearInterpolator()
        animacao!!.repeatCount = 3
        animacao!!.repeatMode = Animation.REVERSE
        // NOT_FOCUSABLE leaves keyboard input with the app underneath, NOT_TOUCH_MODAL passes
        // touches outside the window on to it, and LAYOUT_IN_SCREEN lets the window be placed
        // across the whole screen.
        val windowFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        val params: WindowManager.LayoutParams
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, windowFlags, PixelFormat.TRANSLUCENT)
            params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, windowFlags, PixelFormat.TRANSLUCENT)
        } else {
            layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, windowFlags, PixelFormat.TRANSLUCENT)
            params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, windowFlags, PixelFormat.TRANSLUCENT)
        }
        // Two separate objects are needed because the dialog's position is forced to center while
        // the stopwatch's position follows drags.
        closeParameters = params
        updatedParameters = layoutParams
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mChronometerView = inflater.inflate(R.layout.layout_cronometro, null)
        dialogViewTOFECHAR = inflater.inflate(R.layout.alerta_fechar, null)
        btnNao = dialogViewTOFECHAR.findViewById(R.id.dialog_nao)
        btnSim = dialogViewTOFECHAR.findViewById(R.id.dialog_sim)
        btnConfigFechar = dialogViewTOFECHAR.findViewById(R.id.btnConfig_fechar)
        btnFechar = mChronometerView.findViewById(R.id.fechar)
        btnReiniciar = mChronometerView.findViewById(R.id.iniciar)
        btnSalvarTempo = mChronometerView.findViewById(R.id.zerar)
        btnLap = mChronometerView.findViewById(R.id.btnLap)
        btnCompartilharLaps = mChronometerView.findViewById(R.id.compartilhar_laps)
        botaoCopiarLaps = mChronometerView.findViewById(R.id.copiar_laps)
        hoursView = mChronometerView.findViewById(R.id.txtHr)
        minutesView = mChronometerView.findViewById(R.id.txtMin)
        segundos = mChronometerView.findViewById(R.id.txtSecs)
        titleText = mChronometerView.findViewById(R.id.txtRaldatix)
        milisegundosView = mChronometerView.findViewById(R.id.txtMillis)
        containerBackground = mChronometerView.findViewById(R.id.container)
        tabelaTitulosLaps = mChronometerView.findViewById(R.id.cont_tit_laps)
        llcompartds = mChronometerView.findViewById(R.id.btns_compart_copiar)
        // Tag 0 means no laps yet; the lap handler sets it to 1, and visualMaximo reads it.
        containerBackground.tag = 0
        btnMudaVisual = mChronometerView.findViewById(R.id.mudaVisualGde)
        btnMudaVisualMinimo = mChronometerView.findViewById(R.id.mudaVisualPqno)
        llBtnsVisualizacao_minima = mChronometerView.findViewById(R.id.botoesVisualMinimo)
        btnConfiguracoes = mChronometerView.findViewById(R.id.btnConfig)
        btnConfiguracoes2 = mChronometerView.findViewById(R.id.btnConfig2)
        llh_2 = mChronometerView.findViewById(R.id.ll_2)
        llh_3 = mChronometerView.findViewById(R.id.ll_3)
        llh_1 = mChronometerView.findViewById(R.id.ll_1)
        tds_laps = mChronometerView.findViewById(R.id.tds_laps)
        backgroundLayout = mChronometerView.findViewById(R.id.llFundoCronometro)
        setupView()
        verificaPreferencias()
        // Every button and animator gets a listener with its own numeric code; the same code
        // numbers appear in the ViewClickListener and AnimUpdateListener switches below.
        val visualListener = FloatingWindowClickListener(11, this)
        btnMudaVisual.setOnClickListener(visualListener)
        btnMudaVisualMinimo.setOnClickListener(visualListener)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        btnReiniciar.setOnClickListener(FloatingWindowClickListener(2, this))
        btnSalvarTempo.setOnClickListener(FloatingWindowClickListener(3, this))
        btnLap.setOnClickListener(FloatingWindowClickListener(4, this))
        botaoCopiarLaps.setOnClickListener(FloatingWindowClickListener(5, this))
        btnCompartilharLaps.setOnClickListener(FloatingWindowClickListener(6, this))
        btnFechar.setOnClickListener(FloatingWindowClickListener(7, this))
        btnNao.setOnClickListener(FloatingWindowClickListener(8, this))
        btnSim.setOnClickListener(FloatingWindowClickListener(9, this))
        btnConfiguracoes.setOnClickListener(FloatingWindowClickListener(10, this))
        btnConfiguracoes2.setOnClickListener(FloatingWindowClickListener(0, this))
        btnConfigFechar.setOnClickListener(FloatingWindowClickListener(1, this))
        animCorFundo.addUpdateListener(FloatingWindowAnimationListener(0, this))
        animCorTela.addUpdateListener(FloatingWindowAnimationListener(1, this))
        animHoras_milis.addUpdateListener(FloatingWindowAnimationListener(2, this))
        animMillis.addUpdateListener(FloatingWindowAnimationListener(3, this))
        animCorTransparencia.addUpdateListener(FloatingWindowAnimationListener(4, this))
        animCorTexto.addUpdateListener(FloatingWindowAnimationListener(5, this))
        // animCorTela starts here; the other five animators start in onBind.
        startScreenAnimator()
    }

    override fun onDestroy() {
        stopSelf()
        System.exit(0)
        super.onDestroy()
    }

    /**
     * START_STICKY asks the system to recreate the service after it has been killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }

    /**
     * With centered gravity, x and y are offsets from the screen center, so the default of 0,0
     * places the window in the middle, and a saved x of −200 shifts it 200 px to the left.
     */
    private fun addMainView() {
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        layoutParams.x = prefs.get("updatedParameters.x", 0)
        layoutParams.y = prefs.get("updatedParameters.y", 0)
        windowManager.addView(mChronometerView, layoutParams)
    }

    private fun startHoursAnimator() {
        animHoras_milis.repeatCount = ValueAnimator.INFINITE
        animHoras_milis.start()
    }

    private fun startMillisAnimator() {
        animMillis.repeatCount = ValueAnimator.INFINITE
        animMillis.start()
    }

    private fun startBackgroundAnimator() {
        animCorFundo.repeatCount = ValueAnimator.INFINITE
        animCorFundo.start()
    }

    private fun startTextAnimator() {
        animCorTexto.repeatCount = ValueAnimator.INFINITE
        animCorTexto.start()
    }

    private fun startTransparencyAnimator() {
        animCorTransparencia.repeatCount = ValueAnimator.INFINITE
        animCorTransparencia.start()
    }

    private fun startScreenAnimator() {
        animCorTela.repeatCount = ValueAnimator.INFINITE
        animCorTela.start()
    }

    /**
     * When progressoSeekbar_texto is below 148 (default 247), the short label at 20 sp is used.
     * This acts only while stopped and updatePauseButtonLabel only while running, so calling both
     * sets whichever label fits the current state.
     */
    fun updateStartButtonLabel() {
        if (flagCronometroRodando == 1) {
            if (prefs.get("progressoSeekbar_texto", 247) < 148) {
                btnReiniciar.setText(R.string.iniciar_pequeno)
                btnReiniciar.setTextSize(20f)
            } else {
                btnReiniciar.setText(R.string.iniciar)
            }
        }
    }

    fun updatePauseButtonLabel() {
        if (flagCronometroRodando == 0) {
            if (prefs.get("progressoSeekbar_texto", 247) < 148) {
                btnReiniciar.setText(R.string.pausar_pequeno)
                btnReiniciar.setTextSize(20f)
            } else {
                btnReiniciar.setText(R.string.pausar)
            }
        }
    }

    /**
     * Uses the same 148 threshold as the start and pause labels, in either state.
     */
    fun updateResetButtonLabel() {
        if (prefs.get("progressoSeekbar_texto", 247) < 148) {
            btnSalvarTempo.setText(R.string.zerar_pequeno)
            btnSalvarTempo.setTextSize(20f)
        } else {
            btnSalvarTempo.setText(R.string.zerar)
        }
    }

    fun updateTimeViews(hourTime: String, minTime: String, seconds: String, miliseconds: String) {
        hoursView.text = hourTime
        minutesView.text = minTime
        segundos.text = seconds
        milisegundosView.text = miliseconds
    }

    /**
     * Shows the second and third rows and the full-mode button, and hides the minimal-mode buttons
     * and configuration button.
     */
    private fun visualMaximo() {
        llh_2.visibility = View.VISIBLE
        llh_3.visibility = View.VISIBLE
        btnMudaVisual.visibility = View.VISIBLE
        btnMudaVisualMinimo.visibility = View.INVISIBLE
        btnConfiguracoes.visibility = View.INVISIBLE
        llBtnsVisualizacao_minima.visibility = View.GONE
        // A lista de laps so aparece se ja houver laps
        if (containerBackground.tag == 1) {
            containerBackground.visibility = View.VISIBLE
            tabelaTitulosLaps.visibility = View.VISIBLE
            llcompartds.visibility = View.VISIBLE
        } else {
            containerBackground.visibility = View.GONE
            tabelaTitulosLaps.visibility = View.GONE
            llcompartds.visibility = View.GONE
        }
    }

    /**
     * Hides the second and third rows and the lap list no matter how many laps exist, and shows
     * the minimal-mode buttons.
     */
    private fun visualMinimo() {
        llh_2.visibility = View.GONE
        llh_3.visibility = View.GONE
        btnMudaVisualMinimo.visibility = View.VISIBLE
        btnConfiguracoes.visibility = View.VISIBLE
        llBtnsVisualizacao_minima.visibility = View.VISIBLE
        btnMudaVisual.visibility = View.GONE
        containerBackground.visibility = View.GONE
        tabelaTitulosLaps.visibility = View.GONE
        llcompartds.visibility = View.GONE
    }

    /**
     * Flips between the two layouts and saves the choice to visual_pref, so verificaPreferencias
     * restores it at the next creation; the text and transparency animators are then started
     * again.
     */
    fun alternarVisivel_oculto() {
        if (flagVisualMin == 1) { // estiver max, muda para minimo
            llh_1.setBackgroundColor(Color.parseColor("#00555555"))
            visualMinimo()
            flagVisualMin = 2
            prefs.put("visual_pref", 1) // salva visual minimo
        } else if (flagVisualMin == 2) { // se estiver na versao minima, muda para max
            llh_1.background = b.g.e.a_2.c(baseContext, R.drawable.bg_raldatix)
            visualMaximo()
            flagVisualMin = 1
            prefs.put("visual_pref", 2) //salva visual max
        }
        startTextAnimator()
        startTransparencyAnimator()
    }

    /**
     * Applies the saved layout at creation; a value other than 1 or 2 leaves the inflated layout
     * and flagVisualMin as they are.
     */
    private fun verificaPreferencias() {
        flagVisualizacao = prefs.get("visual_pref", 2)
        if (flagVisualizacao == 1) {
            llh_1.setBackgroundColor(Color.parseColor("#00555555"))
            visualMinimo()
            flagVisualMin = 2
        } else if (flagVisualizacao == 2) {
            llh_1.background = b.g.e.a_2.c(baseContext, R.drawable.bg_raldatix)
            visualMaximo()
            flagVisualMin = 1
        }
    }

    /**
     * Maps a numeric code to a button action: 0 and 10 open MainActivity; 1 removes the dialog,
     * then opens it; 2 toggles; 3 runs handleReset, then resetTimer; 4 records a lap; 5 copies and
     * 6 shares the lap text; 7 opens the close dialog; 8 dismisses it; 9 closes both windows and
     * stops the service; 11 switches layouts; any other code does nothing.
     */
    private inner class ViewClickListener(var titulo: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (titulo) {
                0, 10 -> {
                    val configIntent = Intent(this@FloatingWindow, MainActivity::class.java)
                    // A service has no task of its own, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(configIntent)
                }
                1 -> {
                    windowManager.removeView(dialogViewTOFECHAR)
                    val config = Intent(this@FloatingWindow, MainActivity::class.java)
                    config.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(config)
                }
                2 -> toggleTimer(this@FloatingWindow)
                3 -> {
                    // handleReset runs first, so the reset counter advances before resetTimer
                    // clears the display.
                    handleReset(this@FloatingWindow)
                    resetTimer(this@FloatingWindow)
                }
                4 -> {
                    // Worked lap: with lap 75,250 and cronLap 30,000, the partial is 45,250, shown
                    // as 00:45:250, and the total shows as 01:15:250. These rows wrap minutes at
                    // 60 and drop hours.
                    laps++
                    val parcial = lap - cronLap
                    cronLap = lap
                    val parcialTexto = String.format("%02d:%02d:%03d", parcial / 60000 % 60, parcial / 1000 % 60, parcial % 1000)
                    val acumuladoTexto = String.format("%02d:%02d:%03d", lap / 60000 % 60, lap / 1000 % 60, lap % 1000)
                    val linha = "LAP $laps       $parcialTexto      |  $acumuladoTexto"
                    val lapView = TextView(this@FloatingWindow)
                    lapView.text = linha
                    // Index 0 puts the newest lap at the top of the list, while strbuf keeps the
                    // laps oldest first.
                    containerBackground.addView(lapView, 0)
                    strbuf.append(linha).append("\n")
                    containerBackground.tag = 1
                    // The list appears at once only in the full layout; in minimal mode, the tag
                    // set above lets visualMaximo show it later.
                    if (flagVisualMin == 1) {
                        containerBackground.visibility = View.VISIBLE
                        tabelaTitulosLaps.visibility = View.VISIBLE
                        llcompartds.visibility = View.VISIBLE
                    }
                    btnCompartilharLaps.visibility = View.VISIBLE
                    botaoCopiarLaps.visibility = View.VISIBLE
                }
                5 -> {
                    val clipboard = this@FloatingWindow.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", strbuf.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this@FloatingWindow, "Laps copiados para a área de transferência!", Toast.LENGTH_SHORT).show()
                }
                6 -> {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, strbuf.toString())
                    sendIntent.type = "text/plain"
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The send goes out only when some activity can handle plain text; otherwise
                    // nothing happens.
                    if (sendIntent.resolveActivity(packageManager) != null) {
                        startActivity(sendIntent)
                    }
                }
                7 -> showCloseDialog(this@FloatingWindow)
                8 -> windowManager.removeView(dialogViewTOFECHAR)
                9 -> {
                    // The running flag is saved as false before the windows are removed and the
                    // service stops; both views must be attached at this point, since removeView
                    // throws for a view that is not.
                    prefs.put("cronometroRodando", false)
                    windowManager.removeView(dialogViewTOFECHAR)
                    windowManager.removeView(mChronometerView)
                    stopSelf()
                }
                11 -> alternarVisivel_oculto()
                else -> {
                }
            }
        }
    }

    /**
     * Ignores the animated value: on each frame it reads a preference again and reapplies it, so
     * settings saved elsewhere (background colour, alpha, visibility of hours and milliseconds)
     * take effect without restarting the service.
     */
    private inner class AnimUpdateListener(private val titulo: Int) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            when (titulo) {
                0 -> backgroundLayout.setBackgroundColor(prefs.get("llFundoCronometro", 0))
                1 -> mChronometerView.keepScreenOn = manterTelaLigada
                2 -> hoursView.visibility = if (prefs.get("mostrarHoras", true)) View.VISIBLE else View.GONE
                3 -> milisegundosView.visibility = if (prefs.get("mostrarMillis", true)) View.VISIBLE else View.GONE
                // A progressoSeekbar of 128 gives an alpha of 128 / 255, about 0.5.
                4 -> backgroundLayout.alpha = prefs.get("progressoSeekbar", 255) / maxAlpha
                5 -> {
                    // Calling all three is correct because the start and pause updates each check
                    // the running flag themselves.
                    updateStartButtonLabel()
                    updatePauseButtonLabel()
                    updateResetButtonLabel()
                }
            }
        }
    }
}
