/*
 * Shows a chat thread in which each ConversationBean is one bubble: a true select flag puts it on
 * the sent side, false on the received side, and the other side is hidden. Every bubble's text
 * view gets a touch listener. On touch-down it finds the word under the finger with extractWord
 * and reports any of the view's URL spans whose URL contains that word through onUrlClick. Only
 * received avatars are tappable, and they report the bean through onMessageClick. selectedOffset
 * holds the offset of the latest touch-down.
 */
package com.telteto.vgame.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.Logger;
import app.util.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ConversationBean;

import java.util.List;

/**
 * Chat message adapter for displaying conversation threads.
 * Shows both sent and received messages with clickable links.
 */
public class PmLiveMessageChatAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {

    public OnChatActionListener listener;
    public boolean isEdit = false;
    public int selectedOffset = 0;
    public Activity mActivity;

    public PmLiveMessageChatAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    /**
     * Bind message data to views
     */
    @Override
    public void convert(BaseViewHolder helper, final ConversationBean item) {
        LinearLayout linearReceived = (LinearLayout) helper.getView(R.id.linear_chat_1);
        LinearLayout linearSent = (LinearLayout) helper.getView(R.id.linear_chat_2);
        FrameLayout flSentMessage = (FrameLayout) helper.getView(R.id.fl_message_me);
        FrameLayout flReceivedMessage = (FrameLayout) helper.getView(R.id.fl_message);
        TextView txtSentMessage = (TextView) helper.getView(R.id.tv_message_me);
        TextView txtReceivedMessage = (TextView) helper.getView(R.id.tv_message);

        // Display sent or received message
        if (item.getSelect()) {
            // Sent message (current user's)
            linearSent.setVisibility(View.VISIBLE);
            // The opposite row is made INVISIBLE, so it keeps its space, while the unused bubble
            // frame is GONE. Both sides are set on every bind because views are recycled.
            linearReceived.setVisibility(View.INVISIBLE);
            txtSentMessage.setText(item.getLastMessage());
            flSentMessage.setVisibility(View.VISIBLE);
            flReceivedMessage.setVisibility(View.GONE);

            ImageView imgSentAvatar = (ImageView) helper.getView(R.id.img_icon_me);
            GlideImageLoader.loadCircleWithPlaceholder(mContext, item.getLogo(), imgSentAvatar);
        } else {
            // Received message (from other user)
            linearReceived.setVisibility(View.VISIBLE);
            linearSent.setVisibility(View.INVISIBLE);
            txtReceivedMessage.setText(item.getLastMessage());
            flReceivedMessage.setVisibility(View.VISIBLE);
            flSentMessage.setVisibility(View.GONE);

            ImageView imgReceivedAvatar = (ImageView) helper.getView(R.id.img_icon);
            GlideImageLoader.loadCircleWithPlaceholder(mContext, item.getLogo(), imgReceivedAvatar);
            imgReceivedAvatar.setOnClickListener(v -> listener.onMessageClick(item));
        }

        // Both text views get a listener on every bind, the hidden one too, which replaces the
        // listener left by an earlier bind of the same recycled view.
        setupLinkTouch(txtReceivedMessage);
        setupLinkTouch(txtSentMessage);
    }

    /**
     * Extract the word around the given offset, without trailing punctuation
     */
    public final String extractWord(String textView, int mWantedOffset) {
        // Finds the word bounded by spaces or newlines around mWantedOffset, then drops one
        // trailing , . ! ? : or ;. It expects non-empty text and an offset from 0 to its length.
        // Example: in "go to site.com, now" at offset 6, the left scan stops at the space at 5 and
        // the right scan stops at the space at 15. The comma at 14 is then dropped, and
        // substring(5, 14) trims to "site.com".
        if (textView.length() == mWantedOffset) {
            mWantedOffset--;
        }
        // An offset that lands on a space steps back onto the end of the previous word, so a touch
        // just past a word still picks that word.
        if (textView.charAt(mWantedOffset) == ' ') {
            mWantedOffset -= 1;
        }

        int a = mWantedOffset;
        while (true) {
            try {
                if (textView.charAt(a) == ' ') {
                    break;
                } else if (textView.charAt(a) == '\n') {
                    break;
                }
                a -= 1;
            } catch (StringIndexOutOfBoundsException e) {
                // Walking past the start throws at index -1; resetting to 0 makes the word begin
                // at the first character.
                a = 0;
                break;
            }
        }

        try {
            while (true) {
                if (textView.charAt(mWantedOffset) == ' ') {
                    break;
                } else if (textView.charAt(mWantedOffset) == '\n') {
                    break;
                }
                mWantedOffset += 1;
            }
        } catch (StringIndexOutOfBoundsException e) {
            mWantedOffset = textView.length();
        }

        char lastChar = mWantedOffset > a ? textView.charAt(mWantedOffset - 1) : ' ';
        if (lastChar == ',' || lastChar == '.' || lastChar == '!' || lastChar == '?' || lastChar == ':' || lastChar == ';') {
            mWantedOffset -= 1;
        }

        // Unless it was reset to 0, a points at the delimiter itself, so trim strips that leading
        // space or newline.
        return textView.substring(a, mWantedOffset).trim();
    }

    /**
     * Setup link touch detection
     */
    public void setupLinkTouch(final TextView mTextView) {
        mTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Only touch-down is inspected. Returning false leaves the rest of the gesture to
                // the TextView's own handling.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    selectedOffset = mTextView.getOffsetForPosition(ev.getX(), ev.getY());
                    String urlCheck = extractWord(mTextView.getText().toString(), selectedOffset);

                    Logger.log("test text url length " + mTextView.getUrls().length);

                    if (mTextView.getUrls().length > 0) {
                        for (int i = 0; i < mTextView.getUrls().length; i++) {
                            // Check if clicked text matches URL
                            if (!urlCheck.isEmpty() && mTextView.getUrls()[i].getURL().toLowerCase()
                                    .contains(urlCheck.toLowerCase())) {
                                listener.onUrlClick(mTextView.getUrls()[i].getURL());
                            }

                            Logger.log("test text url tostring viewOut " +
                                    mTextView.getUrls()[i].getURL().toLowerCase());
                            Logger.log("test text url tostring urlCheck " +
                                    urlCheck.toLowerCase());
                            Logger.log("test text url tostring Check " +
                                    urlCheck.toLowerCase().contains(
                                            mTextView.getUrls()[i].getURL().toLowerCase()));
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * Set chat action listener
     */
    public void setListener(OnChatActionListener listener) {
        this.listener = listener;
    }

    /**
     * Chat action callback
     */
    public interface OnChatActionListener {
        void onMessageClick(ConversationBean bean);

        void onUrlClick(String url);
    }
}
