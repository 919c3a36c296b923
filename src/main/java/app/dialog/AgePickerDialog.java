/*
 * Shows a wheel of ages from 18 to 79 and reports the chosen age, or a cancel, to an optional
 * listener before closing. onCreate fills the list and binds both buttons to onClick.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.binding.DialogBirthdayBinding;

import com.telteto.vgame.R;

import java.util.ArrayList;

public class AgePickerDialog extends Dialog implements View.OnClickListener {

    public interface AgeListener {
        void onAgeSelected(String age);

        void onAgeCancel();
    }

    private Context context;
    private DialogBirthdayBinding binding;
    private ArrayList<String> ages = new ArrayList<>();
    private AgeListener listener;

    public AgePickerDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(AgeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps don't close the dialog; only the two buttons do.
        setCancelable(false);

        binding = DialogBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The upper bound is exclusive, so the list holds 62 strings: wheel index 0 is "18" and
        // index 61 is "79".
        for (int i = 18; i < 80; i++) {
            ages.add(i + "");
        }

        binding.wheelBirthday.setCyclic(false);
        binding.wheelBirthday.setAdapter(new com.contrarywind.adapter.ArrayWheelAdapter<>(ages));
        binding.wheelBirthday.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        binding.cancel.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onAgeCancel();
                }
                break;
            case R.id.commit:
                if (listener != null) {
                    // The wheel's current index maps straight into ages, so with no scrolling the
                    // listener receives "18".
                    listener.onAgeSelected(ages.get(binding.wheelBirthday.getCurrentItem()));
                }
                break;
            default:
                // Clicks from any other view return here without closing the dialog.
                return;
        }
        dismiss();
    }
}
