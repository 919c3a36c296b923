/*
 * Shows a profile dialog where the user picks a sex and an age, and sends each to the server
 * through a BasePresenter that calls back into this class as its view. Picking an age in
 * AgePickerDialog sends the derived birthday at once, and a successful reply writes the age into
 * the layout. The sex is sent only when OK is pressed. OK needs both a sex and a birthday value,
 * which can come from the picker or from setBirthday; it then marks the session as no longer new,
 * closes the dialog and tells the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.binding.StartUserDialogBinding;
import app.config.SessionPrefs;
import app.util.DialogHelper;
import app.util.UrlSigner;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class EditProfileDialog extends Dialog implements BaseView, View.OnClickListener {
    private BasePresenter presenter;
    private Toast toast;
    private OnValueSelectedListener listener;
    private StartUserDialogBinding binding;
    /**
     * Empty until a sex row is pressed, then "1" for the male row or "2" for the female row. The
     * OK check treats empty as not chosen.
     */
    private String sex = "";
    private AgePickerDialog birthdayPicker;
    /**
     * Holds the age string from the picker, or whatever setBirthday passed; empty means not
     * chosen. It is also the text shown in binding.age after a successful birthday update.
     */
    private String birthday = "";
    public EditProfileDialog(Context context, int i) { super(context, i); }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <B> void onSuccess(String path, B data) {
        // Only the birthday request updates the view; a reply for the sex request passes through
        // with no change.
        if (Objects.equals(path, "/Userinfo/editBirthday")) {
            if (binding != null && binding.age != null) {
                binding.age.setText(birthday);
            }
        }
    }

    @Override
    public <B> void onFailed(String statusCode, String msg, B data) {
        // Any failure, for either request, is shown as a short toast with the server's message.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        binding = StartUserDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new BasePresenter();
        // The presenter must be attached before any loadNetData call, so it is set up before the
        // picker listener and the click handlers that use it.
        presenter.attachView(this);
        birthdayPicker = new AgePickerDialog(getContext());
        birthdayPicker.setListener(new AgePickerDialog.AgeListener() {
            @Override
            public void onAgeCancel() {
            }

            @Override
            public void onAgeSelected(String s) {
                // The age is kept even if the request below fails, so OK can still pass its check.
                birthday = s;
                // The picker returns an age; the server gets January 1st of the birth year as a Unix timestamp.
                final Calendar calendar =  Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The birth year is the current year minus the age, so an age of 25 gives the
                    // year 25 years back.
                    var mYear =  calendar.get(Calendar.YEAR) - Integer.parseInt(s);
                    String dateString  = mYear + "-01-01";
                    Date date = sdf.parse(dateString);
                    var mParams =  UrlSigner.buildBaseParams();
                    // getTime is in milliseconds, so dividing by 1000 gives seconds;
                    // 1,700,000,000,000 ms becomes 1,700,000,000. The parsed date is midnight in
                    // the device's default time zone, since the format sets no zone.
                    mParams.put("birthday", String.valueOf( date.getTime()/1000));
                     presenter.loadNetData("/Userinfo/editBirthday", mParams, BaseBean.class, false);
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        binding.btnOk.setOnClickListener(this);
        binding.llAge.setOnClickListener(this);
        binding.llMale.setOnClickListener(this);
        binding.llFemale.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // id is a boxed Integer, or null for a null view, in which case no branch below matches.
        final var id = v != null ? v.getId() : null;
        if (Objects.equals(id , binding.btnOk.getId())) {
            // The birthday is sent on its own when an age is picked, so only the sex is sent here.
            if(!Objects.equals(sex, "") && !Objects.equals(birthday,"")){
                var params = UrlSigner.buildBaseParams();
                params.put("sex", this.sex);
                this.presenter.loadNetData("/Userinfo/editSex", params, BaseBean.class, false);
                // The session is marked as not new, and the listener told "ok", as soon as the
                // request is issued, with no check of what the server replies.
                SessionPrefs.setIsNewUser("0");
                dismiss();

                OnValueSelectedListener listener = this.listener;
                if (listener != null) {
                    listener.onSelected("ok");
                }

                return;

            }else{
                showToast(getContext().getString(R.string.text_matching_alert_1));
            }

        }else if(Objects.equals(id, binding.llAge.getId())){
            DialogHelper.show(this.birthdayPicker);
        }else if(Objects.equals(id, binding.llMale.getId())){
            this.sex = "1";
            selectSex(sex);

        }else if(Objects.equals(id, binding.llFemale.getId())){
            this.sex = "2";
            selectSex(sex);
        }
    }

    /**
     * For "1" the male row gets the green background and white text and the female row is greyed
     * out; any other value, including empty, does the reverse. Each view is null-checked on its
     * own, so a missing view skips only its own change.
     */
    private void selectSex(String sex) {
        if( Objects.equals(sex , "1")){
            if (binding != null) {
                var tvBoy = binding.tvBoy;
                if (tvBoy != null) {
                    tvBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }
            if (binding != null) {
                var tvGirl = binding.tvGirl;
                if (tvGirl != null) {
                    tvGirl.setTextColor(ContextCompat.getColor(getContext(), R.color.colorUnselected));
                }
            }
            if (binding != null) {
                var llMale = binding.llMale;
                if (llMale != null) {
                    llMale.setBackgroundResource(R.drawable.bg_btn_call_green);
                }
            }
            if (binding != null) {
                var llFemale = binding.llFemale;
                if (llFemale != null) {
                    llFemale.setBackgroundResource(R.drawable.bg_select_dialog_stroke);
                }
            }
        }else{
            if (binding != null) {
                var llFemale = binding.llFemale;
                if (llFemale != null) {
                    llFemale.setBackgroundResource(R.drawable.bg_btn_call_green);
                }
            }
            if (binding != null) {
                var llMale = binding.llMale;
                if (llMale != null) {
                    llMale.setBackgroundResource(R.drawable.bg_select_dialog_stroke);
                }
            }
            if (binding != null) {
                var tvBoy = binding.tvBoy;
                if (tvBoy != null) {
                    tvBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.colorUnselected));
                }
            }
            if (binding != null) {
                var tvGirl = binding.tvGirl;
                if (tvGirl != null) {
                    tvGirl.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, Back included, so no key press closes the dialog even though
        // setCancelable(true) is set.
        return true;
    }

    public final void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a caller prefill the birthday so OK can pass without opening the picker; it does not
     * change the shown text.
     */
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Cancels the previous toast first, so rapid taps replace the message instead of queueing
     * several.
     */
    public final void showToast(String message) {
        Toast current = this.toast;
        if (current != null) {
            current.cancel();
        }

        this.toast = Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT);
        current = this.toast;
        if (current != null) {
            current.show();
        }

    }
    /**
     * In the shown code the only value passed is "ok", after OK passes its checks.
     */
    public interface OnValueSelectedListener {
        void onSelected(String value);
    }

}
