/*
 * Shows nothing of its own and, one second after creation, starts LogoActivity and finishes itself
 * so it is not left on the back stack.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class LoadSoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goToLogo();
	}

	/**
	 * delay 1 sec go to Logo
	 */
	public void goToLogo() {
		// The Handler is created on the main thread, so the runnable runs there after 1000 ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(LoadSoActivity.this,LogoActivity.class);
				LoadSoActivity.this.startActivity(intent);
				LoadSoActivity.this.finish();
			}
		}, 1000);
	}
}
