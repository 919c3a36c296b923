/*
 * Shows a non-cancelable text-input dialog whose views are inflated in the constructor, so
 * setInputText works before show. Every click on commit or cancel dismisses it. Commit passes
 * trimmed text to the listener only when it is non-blank, then clears the field.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.binding.DialogCommentEditBinding;

import com.telteto.vgame.R;

public class InputDialog2 extends Dialog implements View.OnClickListener {

	public interface InputListener {
		void onSubmit(String text);
		void onCancelled();
	}

	public DialogCommentEditBinding binding;
	public InputListener listener;
	public Context context;
	public String title;

	public InputDialog2(Context context, String title) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		binding = DialogCommentEditBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setCancelable(false);

		binding.title.setText(title);
		binding.commit.setOnClickListener(this);
		binding.cancel.setOnClickListener(this);
	}

	public void setListener(InputListener listener) {
		this.listener = listener;
	}

	public void setInputText(String text) {
		binding.content.setText(text);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.cancel){
			if (null != listener) {
				listener.onCancelled();
			}
		}else if (v.getId() == R.id.commit){
			if (null != listener) {
				// Blank or whitespace-only input dismisses without calling either onSubmit or
				// onCancelled.
				if (!TextUtils.isEmpty(binding.content.getText().toString().trim())) {
					listener.onSubmit(binding.content.getText().toString().trim());
					binding.content.setText("");
				}
			}
		}
		dismiss();
	}
}
