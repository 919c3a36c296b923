/*
 * A non-cancelable dialog that shows a wheel of ages from 18 to 79, built in onCreate, and closes
 * through its two buttons.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.telteto.vgame.R;

import java.util.ArrayList;

import app.binding.DialogBirthdayBinding;
import com.contrarywind.adapter.ArrayWheelAdapter;

public class AgeWheelDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public DialogBirthdayBinding binding;
    public ArrayList<String> items=new ArrayList<>();
    public AgeWheelDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit) {
            this.dismiss();
        } else if (v.getId() == R.id.cancel) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, the back key and outside touches leave the dialog open, so commit
        // and cancel are the only ways to close it.
        this.setCancelable(false);
        binding = DialogBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The upper bound is exclusive, so the wheel gets 62 entries, "18" through "79".
        for(int i=18;i<80;i++)
        {

            items.add(""+i);
        }
        // Non-cyclic, so scrolling stops at 18 and at 79 instead of wrapping around.
        binding.wheelBirthday.setCyclic(false);
        binding.wheelBirthday.setAdapter(new ArrayWheelAdapter<>(items));
        binding.wheelBirthday.setGravity(Gravity.CENTER);

        binding.cancel.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

}
