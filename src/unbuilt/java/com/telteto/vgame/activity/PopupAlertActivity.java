/*
 * Shows a popup whose title is the "code" extra from the launching intent, and exits the whole app
 * when the user taps the yes button or presses back, both through App.getInstance().exitApp().
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.PopupAlertBinding;

import com.telteto.vgame.app.App;

public final class PopupAlertActivity extends AppCompatActivity {
    private String alertCode;

    private static final void onCloseClick(View it) {
        App.getInstance().exitApp();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is the app exited.
        super.onBackPressed();
        App.getInstance().exitApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PopupAlertBinding binding = PopupAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle it = getIntent().getExtras();
        // The raw code string becomes the title text as it is, with no lookup.
        this.alertCode = it.getString("code");
        binding.tvTitle.setText(this.alertCode);
        binding.btnYes.setOnClickListener((view)->{
            onCloseClick(view);
        });
    }
}
