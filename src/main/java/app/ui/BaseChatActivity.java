/*
 * Abstract activity base bound to ActivityVideoBinding that receives RongIM messages and click
 * events, with a static chatReady flag shared by all instances.
 */
package app.ui;

import android.view.View;

import app.binding.ActivityVideoBinding;

import com.telteto.vgame.base.MvpActivity;

import io.rong.imlib.RongIMClient;

public abstract class BaseChatActivity extends MvpActivity<ActivityVideoBinding> implements RongIMClient.OnReceiveMessageListener, View.OnClickListener {
    public static boolean chatReady;
}
