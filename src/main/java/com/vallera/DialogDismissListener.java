/*
 * Click listener that closes the AlertDialog passed at construction whenever the view it is
 * attached to is clicked.
 */
package com.vallera;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final DialogHost host;
	final AlertDialog dialog;

	DialogDismissListener(DialogHost host, AlertDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
