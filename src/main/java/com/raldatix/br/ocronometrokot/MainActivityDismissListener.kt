/*
 * Singleton dialog dismiss listener; closing a dialog triggers no action.
 */
package com.raldatix.br.ocronometrokot

import android.content.DialogInterface

object MainActivityDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {

    }
}
