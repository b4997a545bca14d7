// Stand-in for the chat SDK's RongIM (io.rong.imkit). There is no chat service here: connect
// accepts the server's chat token, user info and messages are kept in memory for this process,
// the conversation list is ConversationListActivity and a conversation opens the app's activity for
// rong://<package>/conversation/private?targetId=..&title=.. (whose layout holds a
// ConversationFragment).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessageItemProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    public interface ConnectCallback {
        void onSuccess();

        void onError(String message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> PROVIDERS = new HashMap<>();

    static {
        registerMessageTemplate(new TextMessageItemProvider());
    }

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private String token;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Any non-empty token succeeds at once, on the calling thread. The SDK checks the token with
     * its server, calls back later and may reject the token.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError("empty token");
            return;
        }
        INSTANCE.token = token;
        callback.onSuccess();
    }

    public boolean isConnected() {
        return token != null;
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        PROVIDERS.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static IContainerItemProvider.MessageProvider getProvider(MessageContent content) {
        return PROVIDERS.get(content.getClass());
    }

    /** The logged-in user; conversations show users by the cached info. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public List<String> getConversationIds() {
        return new ArrayList<>(conversations.keySet());
    }

    public List<Message> getMessages(String targetId) {
        List<Message> messages = conversations.get(targetId);
        return messages == null ? new ArrayList<Message>() : messages;
    }

    /**
     * This only appends to the in-memory conversation. Nothing reaches another user, and no
     * message ever arrives from one, unlike with the SDK's service.
     */
    public void sendMessage(String targetId, MessageContent content) {
        List<Message> messages = conversations.remove(targetId);
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(new Message(targetId, Message.MessageDirection.SEND, content));
        // the latest conversation goes last
        conversations.put(targetId, messages);
    }

    public void startConversationList(Context context) {
        start(context, new Intent(context, ConversationListActivity.class));
    }

    public void startConversation(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath("private").appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        start(context, new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
