/*
 * Single-field text editor dialog whose title is the given type string. Matched against string
 * resources, that string picks the length limit or input type, and it decides which empty
 * submissions are refused. A word list is loaded at construction, from the stored preference when
 * it is set or else from the bundled asset. Each non-empty submitted text passes through
 * filterSensitive before it reaches the listener. Every button press closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.EditDialogBinding;
import app.config.PrefsStore;
import app.util.AssetTextReader;

import com.telteto.vgame.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilteredEditDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String type;
    private OnTextSubmitListener listener;
    private EditDialogBinding binding;


    public FilteredEditDialog(Context context, String type) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        binding = EditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        binding.title.setText(type);
        loadSensitiveWords();

        // Limits: nickname 15 characters on one line, career 20 on one line, status and ban
        // description 50. Height and weight get the phone keypad input type instead of a length
        // filter. A type that matches none of these gets no limit.
        if (type.equals(context.getString(R.string.text_edit_nickname))) { //Edit nickname
            binding.content.setMaxLines(1);
            binding.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (type.equals(context.getString(R.string.text_edit_career))) { //Edit career
            binding.content.setMaxLines(1);
            binding.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (type.equals(context.getString(R.string.text_edit_status))) { //Edit status
            binding.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        } else if (type.equals(context.getString(R.string.text_set_height)) || type.equals(context.getString(R.string.text_set_weight))) { //Set height or weight
            binding.content.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (type.equals(context.getString(R.string.text_ban_des))) { //Ban description
            binding.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    /**
     * Filled once, from the constructor. It stays empty if the JSON cannot be parsed, and
     * filterSensitive then returns text unchanged.
     */
    List<String> sensitiveWords = new ArrayList<>();

    private void loadSensitiveWords() {
        String s;
        // The stored word list wins when it is neither null nor empty; otherwise the asset text is
        // used. Either must be a JSON object with a "word" array of strings. A parse error is only
        // printed, and any words added before it are kept.
        if (PrefsStore.getSensitiveWord() != null && !TextUtils.equals("", PrefsStore.getSensitiveWord())) {
            s = PrefsStore.getSensitiveWord();
        } else {
            s = AssetTextReader.readAssetText("sensitiveword.json");
        }

        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("word");
            for (int i = 0; i < jsonArray.length(); i++) {
                String word = jsonArray.getString(i);
                sensitiveWords.add(word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setListener(OnTextSubmitListener listener) {
        this.listener = listener;
    }

    public void setInputText(String text) {
        binding.content.setText(text);
    }

    public String filterSensitive(String source) {
        String regex;

        for (String pattern : sensitiveWords) {
            // Each word is a case-insensitive regular expression, so metacharacters in a word act
            // as regex syntax; a word that is not a valid pattern is matched as literal text.
            regex = "(?i)" + pattern;
            try {
                Pattern.compile(regex);
            } catch (PatternSyntaxException e) {
                regex = "(?i)" + Pattern.quote(pattern);
            }
            // Replaces each match with as many asterisks as the word has characters; e.g. the word
            // "bad" turns "BaD day" into "*** day". An empty word inserts an empty replacement at
            // every position, so it leaves the text unchanged.
            source = source.replaceAll(regex,
                    new String(new char[pattern.length()]).replace('\0', '*'));
        }
        return source;
    }

    public interface OnTextSubmitListener {
        void onSubmit(String text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit) {
            if (listener != null) {
                // Empty or blank input: nickname and career show a toast, status submits the empty
                // string, and any other type submits nothing. The dialog still closes below in
                // every case, including a refused nickname.
                if (TextUtils.isEmpty(binding.content.getText().toString().trim())) {
                    if (type.equals(context.getString(R.string.text_edit_nickname))) {
                        Toast.makeText(context, context.getString(R.string.text_not_null_nickname),
                                Toast.LENGTH_SHORT).show();
                    } else if (type.equals(context.getString(R.string.text_edit_career))) {
                        Toast.makeText(context, context.getString(R.string.text_not_null_career),
                                Toast.LENGTH_SHORT).show();
                    } else if (type.equals(context.getString(R.string.text_edit_status))) {
                        listener.onSubmit(binding.content.getText().toString().trim());
                        binding.content.setText("");
                    }
                } else {
                    String result = filterSensitive(binding.content.getText().toString().trim());
                    listener.onSubmit(result);
                    binding.content.setText("");
                }
            }
        }
        // Runs for commit and cancel alike, and also when no listener is set.
        dismiss();
    }

}
