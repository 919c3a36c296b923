/*
 * Shows a non-cancelable edit dialog whose input limits are chosen by matching the title against
 * known string resources. Submitted text has every loaded sensitive word replaced by asterisks.
 * The word list is read in the constructor, from the stored preference when that is non-empty and
 * otherwise from the bundled asset, so each new dialog uses the current stored list. Every commit
 * or cancel click dismisses the dialog; commit reaches the listener only with non-blank text,
 * except for the status title.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.EditDialogBinding;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.AssetTextReader;

import com.telteto.vgame.R;
import com.telteto.vgame.data.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SensitiveEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds String entries in the order they appear in the JSON; maskSensitiveWords casts each one
     * back to String.
     */
    public List sensitiveWords = new ArrayList();
    public EditDialogBinding binding;
    public EditSubmitListener listener;
    public Context context;
    public String title;

    public SensitiveEditDialog(Context context, String title) {
        super(context, R.style.dialog);

        this.context = context;
        this.title = title;
        binding = EditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);

        binding.title.setText(title);
        loadSensitiveWords();
        // Only the first matching title applies. Nickname allows 15 characters on one line, career
        // 20 on one line, and status and ban description 50. Height and weight switch to the phone
        // keypad, and any other title keeps the layout defaults.
        if (title.equals(context.getString(R.string.text_edit_nickname))) {
            binding.content.setMaxLines(1);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(15);
            // setFilters replaces any filters already on the field with this single length limit.
            binding.content.setFilters(filterArray);
        }else if (title.equals(context.getString(R.string.text_edit_career))) {
            binding.content.setMaxLines(1);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(20);
            binding.content.setFilters(filterArray);
        }
        else if (title.equals(context.getString(R.string.text_edit_status))) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(50);
            binding.content.setFilters(filterArray);
        }
        else if (title.equals(context.getString(R.string.text_set_height))) {
            binding.content.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else if (title.equals(context.getString(R.string.text_set_weight))) {
            binding.content.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else if (title.equals(context.getString(R.string.text_ban_des))) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(50);
            binding.content.setFilters(filterArray);
        }
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    public final void loadSensitiveWords() {
        String json = "";

        // A null or empty stored value falls back to the asset file.
        if (AppPreferences.getIsSensitiveWord() != null && !TextUtils.equals("", AppPreferences.getIsSensitiveWord())) {
            json = AppPreferences.getIsSensitiveWord();
        } else {
            json = AssetTextReader.readAssetText("sensitiveword.json");
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            // The JSON must be an object with a "word" array. Otherwise the exception is caught
            // and the list stays as filled so far, possibly empty, which leaves input unmasked.
            JSONArray bannedContentList = jsonObject.getJSONArray("word");
            for (int i = 0; i < bannedContentList.length(); i++) {
                // Entries for which optString returns null are skipped rather than added.
                String bannedContent = bannedContentList.optString(i, null);
                if (bannedContent != null) {
                    sensitiveWords.add(bannedContent);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setListener(EditSubmitListener listener) {
        this.listener = listener;
    }

    public void setInputText(String text) {
        binding.content.setText(text);
    }

    public String maskSensitiveWords(String input) {
        // Words are applied in list order, each as a literal, case-insensitive pattern; with the
        // word "bad", input "Bad day" becomes "*** day". An empty word matches everywhere but its
        // mask is empty, so the text is unchanged.
        for (Object sensitiveWord1 : sensitiveWords) {
            String sensitiveWord = (String) sensitiveWord1;
            // A run of asterisks as long as the word, so the masked text keeps its length.
            String mask = new String(new char[sensitiveWord.length()]).replace('\0', '*');
            // Note: "(?i)" before the '+word' makes it case-insensitive
            input = input.replaceAll("(?i)" + Pattern.quote(sensitiveWord), mask);
        }
        return input;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit) {
            if (null != listener) {
                if (!TextUtils.isEmpty(binding.content.getText().toString().trim())) {
                    // Only this branch masks. The text is trimmed before masking, and the field is
                    // cleared after submitting.
                    String submittedText=maskSensitiveWords(binding.content.getText().toString().trim());
                    listener.onSubmit(submittedText);
                    binding.content.setText("");
                }
                else if (title.equals(context.getString(R.string.text_edit_nickname))) {
                Toast.makeText(context, context.getString(R.string.text_not_null_nickname), Toast.LENGTH_SHORT).show();
            }
                else if (title.equals(context.getString(R.string.text_edit_career))) {
                    Toast.makeText(context, context.getString(R.string.text_not_null_career), Toast.LENGTH_SHORT).show();
                }
                else if (title.equals(context.getString(R.string.text_edit_status))) {
                    // For the status title, blank input is submitted as an empty string without
                    // masking.
                    listener.onSubmit(binding.content.getText().toString().trim());
                    binding.content.setText("");
                }
            }
        }
        // Runs for every click, including cancel, which has no callback of its own.
        dismiss();
    }

    public interface EditSubmitListener {
        void onSubmit(String text);
    }
}
