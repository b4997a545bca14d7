package com.zalvivel.yaya.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeInfoEntity;
import com.zalvivel.yaya.knowledge.KnowledgePayActivity;
import com.zalvivel.yaya.util.Utils;

import java.util.HashMap;

/**
 * The knowledge video player. Like the voice screen's play button, playing needs a login, and an
 * item not bought (isBuy "0") opens KnowledgePayActivity with the column ("know") and the item
 * ("info") instead of playing.
 */
public class MyVideoPlayer extends StandardGSYVideoPlayer {
    private KnowledgeEntity mKnowledge;
    private KnowledgeInfoEntity mKnowledgeInfo;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmKnowledge(KnowledgeEntity knowledge) {
        mKnowledge = knowledge;
    }

    public void setmKnowledgeInfo(KnowledgeInfoEntity knowledgeInfo) {
        mKnowledgeInfo = knowledgeInfo;
    }

    @Override
    protected void clickStartIcon() {
        if (!Utils.isLogin(getContext())) {
            Utils.goLogin(getContext());
            return;
        }
        if (mKnowledgeInfo != null && "0".equals(mKnowledgeInfo.getIsBuy())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("know", mKnowledge);
            map.put("info", mKnowledgeInfo);
            Utils.gotoActivity(getContext(), KnowledgePayActivity.class, false, "knowInfo", map);
            return;
        }
        super.clickStartIcon();
    }
}
