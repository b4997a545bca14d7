// Stand-in for the chat SDK's conversation list screen (io.rong.imkit): the conversations kept in
// memory, latest first, each with its user's name and last message; a tap opens the conversation.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListActivity extends Activity {
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                RongIM.getInstance().startConversation(this, ids.get(position), names.get(position)));
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ids.clear();
        names.clear();
        adapter.clear();
        RongIM im = RongIM.getInstance();
        ids.addAll(im.getConversationIds());
        Collections.reverse(ids);
        for (String id : ids) {
            UserInfo user = im.getUserInfo(id);
            names.add(user == null ? id : user.getName());
            List<Message> messages = im.getMessages(id);
            Message last = messages.get(messages.size() - 1);
            IContainerItemProvider.MessageProvider provider = RongIM.getProvider(last.getContent());
            CharSequence summary = provider == null ? null : provider.getContentSummary(last.getContent());
            adapter.add(names.get(names.size() - 1) + (summary == null ? "" : "\n" + summary));
        }
    }
}
