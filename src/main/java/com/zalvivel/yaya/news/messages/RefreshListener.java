/*
 * Callbacks for one item's interaction states, each carrying one boolean: follow, praise, share,
 * collect and comment.
 */
package com.zalvivel.yaya.news.messages;

//用于 动态消息 刷新
public interface RefreshListener {
    public abstract void notifyFollowed(boolean isFollowed);

    public abstract void notifyPraised(boolean isPraised);

    public abstract void notifyShared(boolean isShared);

    public abstract void notifyCollected(boolean isCollected);

    public abstract void notifyCommented(boolean isCommented);
}
