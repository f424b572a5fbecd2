/*
 * Hosts the settings screen of a floating stopwatch. It reads stored flags, colors and slider
 * positions from a SettingsStore and shows them in check boxes, seek bars and the root layout
 * background. Each change is written back under the same string key as soon as it happens. Without
 * an "AbreConfig" extra and with "abrirDiretamente" stored true, loadPreferences starts the
 * FloatingWindow service and finishes. On every resume, onPostResume checks the overlay permission
 * and puts all stored settings back to defaults when it is missing. The service is started before
 * it is bound, and onDestroy unbinds only when serviceBound was set.
 */
package com.raldatix.br.ocronometrokot

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import b.b.k.l

import c.b.b.a.a.d_2
import c.b.b.a.f.a.y32
import preferences.SettingsStore
import e.a.a.a.b_2

import com.google.android.gms.ads.AdView

import br.com.raldatix.raldatix.R

/**
 * Handles clicks for the four check boxes itself and declares ServiceConnection, but binding goes
 * through the separate serviceConnection object below.
 */
class MainActivity : l(), View.OnClickListener, ServiceConnection
{
    lateinit var keepScreenOnCheck: CheckBox;
    lateinit var showHoursCheck: CheckBox;
    lateinit var showMillisCheck: CheckBox;

    lateinit var millisText: TextView;
    lateinit var hoursText: TextView;

    lateinit var openDirectlyText : TextView;
    lateinit var keepScreenOnText : TextView;

    lateinit var colorPickerDialog: b_2;
    lateinit var rootLayout: RelativeLayout;
    // Passed as the starting color in showColorPicker; in onCreate, a stored background equal to
    // it leaves the layout's own background untouched.
    var defaultColor = Color.parseColor("#808080");
    var backgroundColor = Color.parseColor("#808080");
    lateinit var transparencySeekBar: SeekBar;
    lateinit var textSizeSeekBar: SeekBar;

    lateinit var adView: AdView;

    // Set when the service is started and bound; onDestroy reads it so unbindService, which throws
    // for a connection never bound, runs only after bindService.
    var serviceBound = false;
    var floatingWindow: FloatingWindow? = null;

    // Every setting here is read and written through this store by string key; for the keys
    // resetDefaults writes, the get defaults used elsewhere equal the values it writes, so a reset
    // looks like a fresh install.
    val prefs = SettingsStore(this);


    //variáveis de configuração
    val serviceConnection = object : ServiceConnection
    {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?)
        {
            // The safe cast leaves floatingWindow null if the binder is of another type; it is
            // also cleared on disconnect so no stale service reference is kept.
            floatingWindow = (binder as? FloatingWindow.FloatingBinder)?.getService();
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            floatingWindow = null
        }
    }

    // Values read from prefs in onCreate; openDirectly is read only there, while loadPreferences
    // rereads the other three.
    private var openDirectly = false;
    private var keepScreenOn = false;
    private var showHours = false;
    private var showMillis = false;

    lateinit var notificationButton: Button;
    lateinit var backgroundButton: Button;
    lateinit var restoreButton: Button;


    lateinit var openDirectlyCheck : CheckBox;

    //fim das variaves


    init{
        // listener created but never registered
        object : View.OnClickListener {
            override fun onClick(v: View) {

                when (v.id) {
                    R.id.txtAbrirDiretamente -> {
                        if (openDirectlyCheck.isChecked)
                            prefs.put("abrirDiretamente", true);
                        else
                            prefs.put("abrirDiretamente", false);
                    }
                    R.id.txtHrs -> {
                        if (showHoursCheck.isChecked)
                            prefs.put("mostrarHoras", true);
                        else
                            prefs.put("mostrarHoras", false);
                    }
                    R.id.txtManterTelaLigada -> {
                        if (keepScreenOnCheck.isChecked)
                            prefs.put("manterTelaLigada", true);
                        else
                            prefs.put("manterTelaLigada", false);
                    }
                    R.id.txtMillis -> {
                        if (showMillisCheck.isChecked)
                            prefs.put("mostrarMillis", true);
                        else
                            prefs.put("mostrarMillis", false);
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);

        t()!!.c(true);
        t()!!.a(R.mipmap.ic_launcher);

        y32.a().a(this, "ca-app-pub-0000000000000000~0000000000", null);


        adView = findViewById<AdView>(R.id.adView);
        val adRequest = d_2.a_2().a();
        adView.a(adRequest);

        notificationButton = findViewById<View>(R.id.btnNotificacao) as Button;
        restoreButton = findViewById<View>(R.id.btnRestaura) as Button;
        backgroundButton = findViewById<View>(R.id.btnFundo) as Button;
        openDirectlyCheck = findViewById<View>(R.id.chkAbrirDiretamente) as CheckBox;
        keepScreenOnCheck = findViewById<View>(R.id.chkManterTelaLigada) as CheckBox;
        showHoursCheck = findViewById<View>(R.id.chkMostrarHoras) as CheckBox;
        showMillisCheck = findViewById<View>(R.id.chkMostrarMillis) as CheckBox;

        hoursText = findViewById<TextView>(R.id.txtHrs);
        openDirectlyText = findViewById<TextView>(R.id.txtAbrirDiretamente);
        keepScreenOnText = findViewById<TextView>(R.id.txtManterTelaLigada);
        millisText = findViewById<TextView>(R.id.txtMls);

        rootLayout= findViewById<RelativeLayout>(R.id.rl);
        val llFundoCronometro = findViewById<LinearLayout>(R.id.llFundoCronometro);

        transparencySeekBar = findViewById<SeekBar>(R.id.seekBar_transparencia2);
        textSizeSeekBar = findViewById<SeekBar>(R.id.seekBar_tam_texto);

        // Defaults are false for the two launch flags and true for showing hours and milliseconds.
        this.openDirectly = this.prefs.get("abrirDiretamente", false);
        this.keepScreenOn = this.prefs.get("manterTelaLigada", false);
        this.showHours = this.prefs.get("mostrarHoras", true);
        this.showMillis = this.prefs.get("mostrarMillis", true);
        // 0 means no custom color was chosen: resetDefaults writes 0, and the background step
        // below maps it to the bundled drawable.
        backgroundColor=this.prefs.get("llFundoCronometro", 0);

        // Set Listener
        openDirectlyCheck.setOnClickListener(this);
        // Each label and button gets its own listener built with an index from 0 to 7 and this
        // activity, while the check boxes use onClick below.
        openDirectlyText.setOnClickListener(MainActivityClickListener(0, this));
        keepScreenOnCheck.setOnClickListener(this);
        keepScreenOnText.setOnClickListener(MainActivityClickListener(1, this));
        showHoursCheck.setOnClickListener(this);
        hoursText.setOnClickListener(MainActivityClickListener(2, this));
        showMillisCheck.setOnClickListener(this);
        millisText.setOnClickListener(MainActivityClickListener(3, this));
        notificationButton.setOnClickListener(MainActivityClickListener(4, this));
        restoreButton.setOnClickListener(MainActivityClickListener(5, this));
        backgroundButton.setOnClickListener(MainActivityClickListener(6, this));
        rootLayout.setOnClickListener(MainActivityClickListener(7, this));


        transparencySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onProgressChanged(seekBar: SeekBar, progress: Int,fromUser: Boolean)
            {
                // Saved on every step, not only when the drag stops; since fromUser is not
                // checked, progress set from code is also written.
                prefs.put("progressoSeekbar",progress);
            }
        });

        val dm =  DisplayMetrics();
        windowManager.defaultDisplay.getMetrics(dm);

        // Screen width in dp: widthPixels divided by density, e.g. 1080 px at density 3.0 gives
        // 360, which becomes the text size bar's maximum.
        val screenWidth = resources.displayMetrics.run{
            dm.widthPixels / density

        }

        // Set before the stored progress is restored below, so the saved value is clamped against
        // this maximum; on a screen narrower than 247 dp the default 247 is cut to the max.
        textSizeSeekBar.max = screenWidth.toInt();
        textSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
            {
                prefs.put("progressoSeekbar_texto",progress);
            }

            override fun onStartTrackingTouch(seekBar: SeekBar)
            {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar)
            {

            }
        })

        // Three cases: 0 uses the bundled drawable, any color other than defaultColor is painted
        // flat, and a value equal to defaultColor keeps the layout's XML background.
        if(backgroundColor==0)
        {
            rootLayout.setBackgroundResource(R.drawable.bg_raldatix_tempos);
        }
        else
        if(backgroundColor!=defaultColor)
        {
            rootLayout.setBackgroundColor(backgroundColor);
        }

        // When the value changes, restoring progress calls the listeners above, which write the
        // same value back to prefs.
        transparencySeekBar.progress = this.prefs.get("progressoSeekbar", 255);
        textSizeSeekBar.progress = this.prefs.get("progressoSeekbar_texto", 247);

        // loadPreferences may call finish, but onCreate still runs to its end, so the version
        // label is set either way.
        loadPreferences();

        val packageManager = applicationContext.packageManager
        val packageInfo = packageManager.getPackageInfo(applicationContext.packageName, 0);

        val version = packageInfo.versionName
        val colorednumber = SpannableString(version)
        // Colors the whole version name red, the span running from 0 to its length.
        colorednumber.setSpan(ForegroundColorSpan(Color.RED), 0, version.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val btnVersao =  findViewById<View>(R.id.btnVersao) as Button;
        btnVersao.text=TextUtils.concat("Versão\n", colorednumber, " (64)");

    }

    override fun onPostResume()
    {
        super.onPostResume();

        val msg = findViewById<View>(R.id.tvNotificacao) as TextView;
        // Before Android M overlays need no runtime grant, so the short-circuit treats those
        // devices as permitted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))
        {
            msg.visibility = View.GONE;
            msg.text = resources.getString(R.string.notificar_permitido);
            notificationButton.text = resources.getString(R.string.abrir);
            notificationButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_launch_black_24dp, 0, 0, 0);
        }
        else
        {
            notificationButton.text = resources.getString(R.string.permitir);
            notificationButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settings_applications_black_24dp, 0, 0, 0);
            msg.visibility = View.VISIBLE;
            msg.text = resources.getString(R.string.notificar_nao_permitido);
            // Without the permission, every stored setting and control goes back to defaults on
            // each resume, not only the first.
            resetDefaults(transparencySeekBar, textSizeSeekBar);
        }

        // firstrun is cleared only here, so it stays true until the first resume completes.
        if (this.prefs.get("firstrun", true))
            this.prefs.put("firstrun", false);
    }

    // Empty callbacks required by the ServiceConnection interface this class declares; bindService
    // uses serviceConnection instead.
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }


    fun loadPreferences() {

        // null on a normal launch; "true" in any case refreshes the controls without
        // auto-starting; any other value leaves the controls unchanged.
        var abrirConfig = intent.getStringExtra("AbreConfig");

        this.keepScreenOn = this.prefs.get("manterTelaLigada", false);
        this.showHours = this.prefs.get("mostrarHoras", true);
        this.showMillis = this.prefs.get("mostrarMillis", true);
        var progressoSeekbar = this.prefs.get("progressoSeekbar", 255);
        var progressoSeekbar_texto = this.prefs.get("progressoSeekbar_texto", 247);
        var visual_pref = this.prefs.get("visual_pref", 2);

        // Marks the stopwatch as not running each time this screen loads its preferences.
        this.prefs.put("cronometroRodando", false);

        if (abrirConfig == null)
        {
            // Auto-launch path: if the overlay permission is missing, startFloatingWindow opens
            // the permission screen instead, and this activity still finishes.
            if (this.openDirectly) {
                this.openDirectlyCheck.setChecked(true);
                startFloatingWindow();
                finish();
            }
            else
                this.openDirectlyCheck.setChecked(false);
            if (this.keepScreenOn)
                this.keepScreenOnCheck.setChecked(true);
            else
                this.keepScreenOnCheck.setChecked(false);
            if (this.showHours)
                this.showHoursCheck.setChecked(true);
            else
                this.showHoursCheck.setChecked(false);
            if (this.showMillis)
                this.showMillisCheck.setChecked(true);
            else
                this.showMillisCheck.setChecked(false);
        } else if (abrirConfig.equals("true", ignoreCase = true)) {
            if (this.openDirectly)
                this.openDirectlyCheck.setChecked(true);
            else
                this.openDirectlyCheck.setChecked(false);

            if (this.keepScreenOn)
                this.keepScreenOnCheck.setChecked(true);
            else
                this.keepScreenOnCheck.setChecked(false);

            if (this.showHours)
                this.showHoursCheck.setChecked(true);
            else
                this.showHoursCheck.setChecked(false);

            if (this.showMillis)
                this.showMillisCheck.setChecked(true);
            else
                this.showMillisCheck.setChecked(false);

            // Nothing in this class enables the button again, so it stays disabled for this
            // activity's life.
            notificationButton.setEnabled(false);
        }
    }


    /**
     * Mostra o seletor de cor
     */
    fun showColorPicker() {

        // Builds a new instance on each call from this activity and defaultColor, not from the
        // current background.
        colorPickerDialog = b_2(this@MainActivity, defaultColor)

        colorPickerDialog.b.setAlphaSliderVisible(false)

        if (colorPickerDialog.f_3) {
            colorPickerDialog.j()
            colorPickerDialog.c(colorPickerDialog.i())
        }
        colorPickerDialog.f_3 = true

        colorPickerDialog.e_3.visibility = View.VISIBLE

        colorPickerDialog.j()
        colorPickerDialog.c(colorPickerDialog.i())

        colorPickerDialog.setTitle(R.string.press_color_to_apply)

        colorPickerDialog.setOnDismissListener(MainActivityDismissListener)

        // The callback assigned to h paints the chosen Int color as a shape with corner radius 10
        // on the root layout. It stores the color under the key onCreate reads, so the choice
        // survives restarts.
        colorPickerDialog.h = object : b_2.b_3 {
            override fun a(color: Int) {

                val shape = GradientDrawable()
                shape.setColor(color);
                shape.cornerRadius = 10f;
                rootLayout.background = shape;

                prefs.put("llFundoCronometro",color);
            }
        };

        colorPickerDialog.show();
    }

    fun resetDefaults(transparencyBar: SeekBar, textBar: SeekBar) {
        // The stored window position returns to 0,0.
        prefs.put("updatedParameters.x",0);
        prefs.put("updatedParameters.y",0);
        prefs.put("llFundoCronometro",0);
        prefs.put("progressoSeekbar",255);
        prefs.put("progressoSeekbar_texto",247);
        prefs.put("mostrarHoras",true);
        prefs.put("mostrarMillis",true);
        prefs.put("visual_pref",2);

        // Setting progress fires the seek bar listeners, which store these same values again.
        transparencyBar.progress = 255;
        textBar.progress = 247;
        showHoursCheck.isChecked = true;
        showMillisCheck.isChecked = true;
        // Setting isChecked in code does not fire click listeners, so abrirDiretamente and
        // manterTelaLigada keep their stored values even though their boxes are cleared.
        openDirectlyCheck.isChecked = false;
        keepScreenOnCheck.isChecked = false;
        rootLayout.setBackgroundResource(R.drawable.bg_raldatix_tempos);
    }

    /**
     * Checa se o serviço está rodando;
     * @param activity activity
     * @param serviceClass classe
     * @return verdadeiro se está rodando, falso, cc
     */

    companion object {
        /**
         * Scans the running services list in order, comparing fully qualified class names; returns
         * false when nothing matches or the list is empty.
         */
        fun isServiceRunning(activity: MainActivity, serviceClass: Class<*>): Boolean {
            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }

            return false
        }
    }

    @SuppressLint("ServiceCast")
    fun startFloatingWindow(){


        val intent: Intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // check if the user has already granted
            // the Draw over other apps permission
            if (!Settings.canDrawOverlays(this))
            {
                // Request code 1234 tags this launch; the early return means no service is started
                // or bound until the user grants the permission and starts again.
                startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.packageName)), 1234);

                return;
            } else
            {
                intent = Intent(this,FloatingWindow::class.java);
                notificationButton.isEnabled = false;
                serviceBound=true;

                // From Android O a service started from here must use startForegroundService.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    startService(intent);
                else
                    startForegroundService(intent);
            }
        } else
        {
            intent = Intent(this,FloatingWindow::class.java);
            notificationButton.isEnabled = false;
            serviceBound=true;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                startService(intent);
            else
                startForegroundService(intent);
        }

        // With flags 0 the bind does not create the service itself, so it relies on the start call
        // just above.
        this.bindService(intent, serviceConnection, 0);

    }


    override fun onClick(v: View?) {
        // Only the four check boxes use this listener, so the cast holds; a click arrives after
        // the box has toggled, so isChecked is already the new state.
        val cb = v as CheckBox
        val checked = cb.isChecked

        when (cb.id) {
            R.id.chkAbrirDiretamente -> if (checked) {
                this.prefs.put("abrirDiretamente", true);
            } else {
                this.prefs.put("abrirDiretamente", false);
            }
            R.id.chkManterTelaLigada -> if (checked) {
                this.prefs.put("manterTelaLigada", true);
            } else {
                this.prefs.put("manterTelaLigada", false);
            }
            R.id.chkMostrarHoras -> if (checked) {
                this.prefs.put("mostrarHoras", true);
            } else {
                this.prefs.put("mostrarHoras", false);
            }
            R.id.chkMostrarMillis -> if (checked) {
                this.prefs.put("mostrarMillis", true);
            } else {
                this.prefs.put("mostrarMillis", false);
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // serviceBound is set only in startFloatingWindow, so a screen that never started the
        // window skips unbinding.
        if (serviceBound)
            unbindService(serviceConnection)
    }

    // Nothing needs saving here, since each setting is written to prefs as it changes.
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
