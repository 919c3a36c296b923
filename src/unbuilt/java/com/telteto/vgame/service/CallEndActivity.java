/*
 * Screen-less activity that reads a "status" extra from its launching intent, passes it to the
 * CallManager handler and closes at once: "answer" answers with true, "hangup" ends the call as
 * ended by self, and every other value answers with false.
 */
package com.telteto.vgame.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import calling.CallManager;

import kotlin.jvm.internal.Intrinsics;

public final class CallEndActivity extends Activity {
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras;
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            extras = intent.getExtras();
        } else {
            extras = null;
        }

        try {
            if (extras != null) {
                // String.valueOf turns a missing "status" key into the text "null", which falls to
                // the last branch; with no extras at all status keeps "" and also lands there.
                status = String.valueOf(extras.get("status"));
            }
            final String str = status;
            if (Intrinsics.areEqual(str, "answer")) {
                CallManager.CallHandler manager = CallManager.Companion.getHandler();
                // With no handler registered nothing is done except finishing.
                if (manager != null) {
                    manager.answerCall(true);
                }
            } else {
                if (Intrinsics.areEqual(str, "hangup")) {
                    CallManager.CallHandler manager = CallManager.Companion.getHandler();
                    if (manager != null) {
                        manager.endCall("end_by_self", true, "vc >> end_by_sel IsCall Click noti");
                    }
                } else {
                    CallManager.CallHandler manager = CallManager.Companion.getHandler();
                    if (manager != null) {
                        manager.answerCall(false);
                    }
                }
            }
            finish();
        } catch (Exception e) {
            // Closing here too keeps a failing handler call from leaving the activity open.
            finish();
        }
    }
}
