// Stand-in for the chat SDK's conversation view (io.rong.imkit): put in the conversation
// activity's layout; shows the in-memory messages with the target id of the activity's
// rong://…?targetId= data through the registered providers, and sends typed text.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class ConversationFragment extends Fragment {
    private List<Message> messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String targetId = getActivity().getIntent().getData().getQueryParameter("targetId");
        messages = RongIM.getInstance().getMessages(targetId);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView listView = new ListView(getActivity());
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                Message message = messages.get(position);
                IContainerItemProvider.MessageProvider provider = RongIM.getProvider(message.getContent());
                View view = provider.newView(parent.getContext(), parent);
                provider.bindView(view, position, message.getContent(), new UIMessage(message));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Message message = messages.get(position);
            RongIM.getProvider(message.getContent()).onItemClick(view, position, message.getContent(), new UIMessage(message));
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Only a text field and a send button are built; the SDK's own input bar also offers
        // voice, emoji and plugin panels.
        LinearLayout inputBar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            RongIM.getInstance().sendMessage(targetId, new TextMessage(text));
            messages = RongIM.getInstance().getMessages(targetId);
            input.setText("");
            adapter.notifyDataSetChanged();
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }
}
