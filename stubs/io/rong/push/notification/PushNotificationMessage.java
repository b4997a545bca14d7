// Stand-in for the chat SDK's PushNotificationMessage (io.rong.push): who a pushed chat message
// comes from.
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {
    private final String targetId;
    private final String targetUserName;

    public PushNotificationMessage(String targetId, String targetUserName) {
        this.targetId = targetId;
        this.targetUserName = targetUserName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }
}
