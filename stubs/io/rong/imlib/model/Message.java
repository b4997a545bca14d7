// Stand-in for the chat SDK's Message (io.rong.imlib): one message of a conversation, in memory.
package io.rong.imlib.model;

public class Message {
    public enum MessageDirection {SEND, RECEIVE}

    private final String targetId;
    private final MessageDirection messageDirection;
    private final MessageContent content;

    public Message(String targetId, MessageDirection messageDirection, MessageContent content) {
        this.targetId = targetId;
        this.messageDirection = messageDirection;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }
}
