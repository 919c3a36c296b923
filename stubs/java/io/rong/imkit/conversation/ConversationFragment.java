package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMKit's ConversationFragment: the chat screen of the conversation named by the
 * activity's "targetId" and "ConversationType" extras. It lists the messages, sends typed text through RongIM,
 * and shows the plugins of the extension config as buttons.
 */
public class ConversationFragment extends Fragment implements RongIMClient.OnReceiveMessageListener {
    private LinearLayout list;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private List<IPluginModule> plugins;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IMCenter.getInstance().setContext(requireContext());
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        Object t = intent.getSerializableExtra("ConversationType");
        if (t instanceof Conversation.ConversationType) type = (Conversation.ConversationType) t;
        else if (t instanceof String) type = Conversation.ConversationType.valueOf(((String) t).toUpperCase());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(requireContext(), this, type, targetId);
        EditText input = new EditText(requireContext());
        extension.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(requireContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            if (input.getText().length() == 0) return;
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(input.getText().toString())), null, null, refresh);
            input.setText("");
        });
        extension.addView(send);
        // the plugins' buttons share a row of their own under the input, so that none runs off the screen
        LinearLayout pluginRow = new LinearLayout(requireContext());
        plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            int index = i;
            Button b = new Button(requireContext());
            b.setText(plugin.obtainTitle(requireContext()));
            b.setOnClickListener(v -> plugin.onClick(this, extension, index));
            pluginRow.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(extension);
        root.addView(pluginRow);
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onAttachedToExtension(this, extension);
        RongIMClient.getInstance().addOnReceiveMessageListener(this);
        show();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(this);
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onDetachedFromExtension();
        super.onDestroyView();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) m.onReceivedMessage(message);
        if (left == 0 && list != null) list.post(this::show);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (plugins != null && index >= 0 && index < plugins.size()) plugins.get(index).onActivityResult(requestCode, resultCode, data);
    }

    private final IRongCallback.ISendMessageCallback refresh = new IRongCallback.ISendMessageCallback() {
        @Override
        public void onAttached(Message message) {}

        @Override
        public void onSuccess(Message message) { show(); }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) { show(); }
    };

    private void show() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {}

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        // Only the newest 100 messages load, each drawn as a plain text line: "> " for sent or "<
        // " for received, then the text, a rich message's title, or else the object name. The
        // RongCloud kit's fragment instead shows a scrolling list with a view for each message
        // type and loads older messages on demand.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                list.removeAllViews();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    TextView line = new TextView(requireContext());
                    String text = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                            : m.getContent() instanceof RichContentMessage ? ((RichContentMessage) m.getContent()).getTitle() : m.getObjectName();
                    line.setText((m.getMessageDirection() == Message.MessageDirection.SEND ? "> " : "< ") + text);
                    list.addView(line);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }
}
