// Stand-in for the chat SDK's TextMessage (io.rong.message): typed text, shown by
// TextMessageItemProvider.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
