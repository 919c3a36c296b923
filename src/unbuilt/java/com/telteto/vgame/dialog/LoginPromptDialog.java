package com.telteto.vgame.dialog;

import android.content.Context;

/**
 * The login prompt shown when an action needs a signed-in user (and on ret 8001): the same in-place
 * login flow as LoginDialog, which its callers use the same way (construct with a context, show).
 */
public class LoginPromptDialog extends LoginDialog {

    public LoginPromptDialog(Context context) {
        super(context);
    }
}
