/*
 * Shows the other-device notice at the full display size. Tapping confirm closes the notice and
 * opens LoginActivity.
 */
package com.telteto.vgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.binding.OtherDeviceLoginBinding;

public class OtherDeviceActivity extends Activity implements View.OnClickListener {

    public OtherDeviceLoginBinding layoutBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = OtherDeviceLoginBinding.inflate(getLayoutInflater());
        setContentView(layoutBinding.getRoot());

        fitWindowToDisplay();

        /*set listener*/
        layoutBinding.confirm.setOnClickListener(this);
    }

    public final void fitWindowToDisplay()
    {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The factor scales the window to the display; 1.0 keeps a 1080 wide display at 1080,
        // while 0.8 would give 864.
        layoutParams.width = (int) (display.getWidth() * 1.0);
        layoutParams.height = (int) (display.getHeight() * 1.0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Only confirm has a listener, so this check is the only click path.
        if (v.getId() == layoutBinding.confirm.getId())
        {
            // finish only marks this activity to close, so the startActivity that follows still
            // launches from this context.
            finish();
            startActivity(new Intent(OtherDeviceActivity.this, LoginActivity.class));
        }
    }
}
