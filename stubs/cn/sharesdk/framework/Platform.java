// Stand-in for the share SDK's Platform (cn.sharesdk): a share target, known by its sort id.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    public abstract int getSortId();
}
