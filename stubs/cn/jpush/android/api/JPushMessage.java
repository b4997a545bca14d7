// Stand-in for the push SDK's JPushMessage (cn.jpush): the result of one alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    private final String alias;
    private final int errorCode;

    public JPushMessage(String alias, int errorCode) {
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
