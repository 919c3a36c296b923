/*
 * Shows a per-user action menu in one of two modes. When a pin listener is set before the dialog
 * is created, only the pin row shows. Otherwise the user rows show, plus admin rows for status
 * user types "5" and "9". Row taps go to UserMenuListener or AddPinListener, and every tap closes
 * the menu. The public helpers reach rows through the binding, so they need onCreate to have run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.binding.SystemDialogBinding;

import com.telteto.vgame.R;

import app.config.PrefsStore;
import app.config.SessionPrefs;

public class UserMenuDialog extends Dialog implements View.OnClickListener {

    public interface UserMenuListener {
        void onBlockChat();

        void onAddBlack();

        void onReport();

        void onDetail();

        void onBan(String typeState);
    }

    public interface AddPinListener {
        void onAddPin();
    }

    private SystemDialogBinding binding;
    private UserMenuListener listener;
    private AddPinListener pinListener;
    private Context context;

    public UserMenuDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Dismisses on a container touch while showing, and returns false either way so the touch
     * still reaches other handlers.
     */
    private boolean onOutsideTouch(View v, MotionEvent event) {
        if (isShowing()) {
            dismiss();
            return false;
        } else {
            return false;
        }
    }

    public void showProgress() {
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideDetailView() {
        binding.detailLayout.setVisibility(View.GONE);
    }

    public void setListener(UserMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SystemDialogBinding.inflate(getLayoutInflater());
        // Back presses don't close the menu; a container touch or a row tap does.
        setCancelable(false);
        setContentView(binding.getRoot());

        // The mode is chosen once here; calling setPinListener after the first show doesn't change
        // which rows are visible.
        if (pinListener != null) {
            binding.pinLayout.setVisibility(View.VISIBLE);
            binding.adminLayout.setVisibility(View.GONE);
            binding.userLayout.setVisibility(View.GONE);
        } else {
            // Only user types "5" and "9" see the admin rows; any other value hides them.
            if (!SessionPrefs.getStatusUserType().equals("5") &&
                    !SessionPrefs.getStatusUserType().equals("9")) {
                binding.adminLayout.setVisibility(View.GONE);
            } else {
                binding.adminLayout.setVisibility(View.VISIBLE);
            }
            binding.pinLayout.setVisibility(View.GONE);
            binding.userLayout.setVisibility(View.VISIBLE);
        }

        // The block-chat row shows only when the stored flag is exactly 1.
        if (PrefsStore.getCpIsBlockChat() == 1) {
            binding.blockChatLayout.setVisibility(View.VISIBLE);
        } else {
            binding.blockChatLayout.setVisibility(View.GONE);
        }

        binding.container.setOnTouchListener((v, event) -> onOutsideTouch(v, event));
        binding.addBlackLayout.setOnClickListener(this);
        binding.reportLayout.setOnClickListener(this);
        binding.detailLayout.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.banLayout.setOnClickListener(this);
        binding.addPinMessageLayout.setOnClickListener(this);
        binding.blockChatLayout.setOnClickListener(this);
    }

    public void setPinListener(AddPinListener listener) {
        this.pinListener = listener;
    }

    public void showReportItem() {
        if (binding.cancelText != null) {
            binding.cancelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This overload takes a String, so a String argument lands here and sets the ban row's text,
     * not the window title set by Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        if (binding.banText != null) {
            binding.banText.setText(title);
        }
    }

    public void setSubtitle(String subtitle) {
        if (binding.pinMessageText != null) {
            binding.pinMessageText.setText(subtitle);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_black:
                if (listener != null) {
                    listener.onAddBlack();
                }
                break;
            case R.id.report:
                if (listener != null) {
                    listener.onReport();
                }
                break;
            case R.id.detail:
                if (listener != null) {
                    listener.onDetail();
                }
                break;
            case R.id.ban:
                if (listener != null) {
                    // The ban action always passes the fixed "ban" type.
                    listener.onBan("ban");
                }
                break;
            case R.id.add_pin_message:
                if (pinListener != null) {
                    pinListener.onAddPin();
                }
                break;
            case R.id.block_chat_live:
                if (listener != null) {
                    listener.onBlockChat();
                }
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Every branch reaches this dismiss, so each tap closes the menu whether or not a listener
        // is set.
        dismiss();
    }
}
