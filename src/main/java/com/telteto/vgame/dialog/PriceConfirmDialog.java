/*
 * Non-cancelable confirmation dialog for a price offer, with title, head, body, description,
 * price, note and footer texts and a sale-price action. The caller shows it so onCreate inflates
 * the binding, then uses the setters, each of which reads the binding and so cannot run before
 * that. Clicks report to an optional CommitListener and then close the dialog.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.PriceConfirmBinding;

public class PriceConfirmDialog extends Dialog implements View.OnClickListener {
    public PriceConfirmBinding binding;
    public Context context;
    public CommitListener commitListener;
    public PriceConfirmDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }

    /**
     * Hides both the price text and the sale-price section.
     */
    public void hideSalePrice() {
        binding.priceView.setVisibility(View.GONE);
        binding.salePriceLayout.setVisibility(View.GONE);
    }

    /**
     * Passing true hides the price, note and description rows and false shows all three; a later
     * setPriceText, setNoteText or setDescriptionText call makes its row visible again.
     */
    public void setButtonsVisible(Boolean isShow) {
        if(isShow){
            binding.priceView.setVisibility(View.GONE);
            binding.noteLayout.setVisibility(View.GONE);
            binding.descriptionLayout.setVisibility(View.GONE);
        }else{
            binding.priceView.setVisibility(View.VISIBLE);
            binding.noteLayout.setVisibility(View.VISIBLE);
            binding.descriptionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setLinearVisible(boolean isShow) {
        if(isShow){
            binding.salePriceLayout.setVisibility(View.VISIBLE);
        }else{
            binding.salePriceLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title){
        binding.titleText.setText(title);
    }

    public void setDescriptionText(String description){
        binding.descriptionText.setText(description);
        binding.descriptionLayout.setVisibility(View.VISIBLE);
    }

    public void setPriceText(String price){
        binding.priceView.setText(price);
        binding.priceView.setVisibility(View.VISIBLE);
    }

    public void setNoteText(String note){
        binding.noteText.setText(note);
        binding.noteLayout.setVisibility(View.VISIBLE);
    }

    public void setCommitListener(CommitListener listener) {
        this.commitListener = listener;
    }

    /**
     * Reports the matching callback when a listener is set, then dismisses whatever the id, so a
     * click with no listener or an unmatched id still closes the dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.cancel) {
            if (commitListener != null) {
                commitListener.onCancel();
            }
        } else if (id == R.id.commit) {
            if (commitListener != null) {
                commitListener.onCommit();
            }
        } else if (id == R.id.linearSalePriceBtn) {
            if (commitListener != null) {
                commitListener.onSalePriceClick();
            }
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside touches do not close it, so only the button clicks dismiss it.
        setCancelable(false);
        binding = PriceConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rootContainer.setVisibility(View.VISIBLE);

        binding.cancelButton.setOnClickListener(this);
        binding.linearSalePriceBtn.setOnClickListener(this);
        binding.commitButton.setOnClickListener(this);
    }

    public void setHeadText(String headText) {
        binding.headText.setText(headText);
    }

    /**
     * Unlike setHeadText and setBodyText, this also makes the footer visible.
     */
    public void setFooterText(String footer) {
        binding.footerText.setText(footer);
        binding.footerText.setVisibility(View.VISIBLE);
    }

    public void setBodyText(String body) {
        binding.bodyText.setText(body);
    }

    public void setCommitVisible(boolean isVisible) {
        if(isVisible){
            binding.commitLayout.setVisibility(View.VISIBLE);
        }else{
            binding.commitLayout.setVisibility(View.GONE);
        }
    }

    public interface CommitListener {
        void onSalePriceClick();
        void onCancel();
        void onCommit();
    }
}
