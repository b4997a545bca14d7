/*
 * Wires a news list adapter's item taps and child-view taps to screen navigation, login checks and
 * server actions: follow, collect, delete, praise and forward. setAdapterHandle stores the screen
 * and adapter in static fields and installs two listeners. Each tap stores the tapped NewsEntity
 * in the static newsEntity field. The private helpers and their asynchronous success callbacks
 * read and change that entity, then call notifyDataSetChanged on the stored adapter. The callbacks
 * read the shared fields when the response arrives, not when the request is sent, so a tap made in
 * between changes which entity and adapter get updated. Sharing goes through
 * CommonUtils.showShare, whose platform listener records a forward on completion, error and cancel
 * alike.
 */
package com.zalvivel.yaya.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.HomeCmsOperateEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVoiceDetailsActivity;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述：文章点击事件处理
 */

public class NewsInfoHandle {

    /**
     * All three fields are static and shared by every call; a child tap sets context and adapter
     * to the tapped list's.
     */
    public static Context context;
    /**
     * Holds the entity last tapped. On a child tap of informationType "5" it is replaced by a copy
     * built from the knowledge data, so later helpers change that copy and not the list item.
     */
    public static NewsEntity newsEntity;
    public static BaseQuickAdapter adapter;

    /**
     * Must be called before the list is tapped, and it overwrites context and adapter for every
     * list using this class. Item taps route by informationType. "0" opens a web page when
     * dataSources is "1" or "3", otherwise the picture news screen. "1" opens video, "2" voice,
     * "4" shop goods by product id and "5" a knowledge detail. Any other type does nothing.
     */
    public static void setAdapterHandle(Context ctx, BaseQuickAdapter mAdapter) {
        context = ctx;
        adapter = mAdapter;
        // Item taps read the adapter's data at the tapped position but navigate with the static
        // context, not the tapped view's.
        adapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                newsEntity = (NewsEntity) adapter.getData().get(position);
                if (newsEntity == null) return;
                switch (newsEntity.getInformationType()) {
                    case "0":
                        if ("1".equals(newsEntity.getDataSources())
                                || "3".equals(newsEntity.getDataSources())) {
                            // The web branch passes the H5 URL under "h5_path"; the other detail
                            // branches pass the id chosen by getNewId under "newsId".
                            Utils.gotoActivity(context, CommonWebViewActivity.class, "h5_path", newsEntity.getInfoH5Url());
                        } else {
                            Utils.gotoActivity(context, PicsNewsDetailsActivity.class, "newsId", getNewId(newsEntity));
                        }
                        break;
                    case "1":
                        Utils.gotoActivity(context, VideoDetailsActivity.class, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        Utils.gotoActivity(context, VoiceNewsDetailsActivity.class, "newsId", getNewId(newsEntity));
                        break;
                    case "4":
                        HomeCmsOperateEntity.DataBean.ProductDataBean productData = newsEntity.getProduct();
                        // The product's own id is sent as "goodsId", not the news id.
                        Utils.gotoActivity(context, ShopGoodsDetailsActivity.class, "goodsId", productData.getId());
                        break;
                    case "5":
                        HomeCmsOperateEntity.DataBean.KnowDataBean knowData = newsEntity.getKnowData();
                        // Only knowledge types "0" (video) and "1" (voice) navigate; any other value is ignored.
                        if ("0".equals(knowData.getInformationType())) {
                            Utils.gotoActivity(context, KnowledgeVideoDetailsActivity.class, "knowledgeId", knowData.getId());
                        } else if ("1".equals(knowData.getInformationType())) {
                            Utils.gotoActivity(context, KnowledgeVoiceDetailsActivity.class, "knowledgeId", knowData.getId());
                        }
                        break;
                }
            }
        });

        // Child taps handle the more button, recommend label, praise, comment, avatar and share
        // views. Any other view id only updates the shared fields.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped list's adapter and screen take over the shared fields, so its callbacks
                // update this list even when another list called setAdapterHandle later.
                NewsInfoHandle.adapter = adapter;
                context = view.getContext();
                newsEntity = (NewsEntity) adapter.getData().get(position);
                if ("5".equals(newsEntity.getInformationType())) {
                    // Round-trips the knowledge data through fastjson so its fields land on a
                    // NewsEntity; only properties whose JSON names match NewsEntity's carry over.
                    // Praise and collection then change this copy, not the list's own item.
                    newsEntity = JSONObject.parseObject(JSONObject.toJSONString(newsEntity.getKnowData()), NewsEntity.class);
                }
                switch (view.getId()) {
                    case R.id.iv_more://关注收藏(公用dialog)
                        showCollectFollowDialog(position);
                        break;
                    case R.id.tv_news_recommend:
                        // A missing doctor, or one whose isDel is "1", shows a toast and returns
                        // before navigating.
                        if (newsEntity.getInforDoctor() == null || "1".equals(newsEntity.getInforDoctor().getIsDel())) {
                            ToastUtils.showShort("该医生已不存在");
                            return;
                        }
                        Utils.gotoActivity(context, DoctorDetailsActivity.class, "doctorId", newsEntity.getInforDoctor().getDoctorId());
                        break;
                    case R.id.ll_praise://点赞
                        // Praise needs a logged-in user; otherwise the login screen opens and no
                        // request is sent.
                        if (Utils.isLogin(context)) {
                            praise();
                        } else {
                            Utils.goLogin(context);
                        }
                        break;
                    case R.id.ll_comment://评论(跳转评论页面)
                        // Comment taps open the same detail screen an item tap would for types "0"
                        // to "2"; types "4" and "5" do nothing here.
                        switch (newsEntity.getInformationType()) {
                            case "0":
                                if ("1".equals(newsEntity.getDataSources())
                                        || "3".equals(newsEntity.getDataSources())) {
                                    Utils.gotoActivity(context, CommonWebViewActivity.class, "h5_path", newsEntity.getInfoH5Url());
                                } else {
                                    Utils.gotoActivity(context, PicsNewsDetailsActivity.class, "newsId", getNewId(newsEntity));
                                }
                                break;
                            case "1":
                                Utils.gotoActivity(context, VideoDetailsActivity.class, "newsId", getNewId(newsEntity));
                                break;
                            case "2":
                                Utils.gotoActivity(context, VoiceNewsDetailsActivity.class, "newsId", getNewId(newsEntity));
                                break;
                        }
                        break;
                    case R.id.iv_user_avatar:
                        // Passes the account entity object itself as the "userEntity" extra.
                        Utils.gotoActivity(context, PersonalHomepageActivity.class, "userEntity", newsEntity.getUsAccountEntity());
                        break;
                    case R.id.ll_share://分享
                        // Sharing also requires login; without it the login screen opens instead.
                        if (Utils.isLogin(context)) {
                            // Each type picks its own fallback description and image. Type "0"
                            // uses the first entry of the comma-separated image list, so
                            // "a.jpg,b.jpg" gives "a.jpg". Types "1" and "2" use the cover. An
                            // empty source gives "". Other types open no share sheet.
                            switch (newsEntity.getInformationType()) {
                                case "0":
                                    CommonUtils
                                            .showShare(context,
                                                    newsEntity.getTitle(),
                                                    newsEntity.getShareUrl(),
                                                    TextUtils.isEmpty(newsEntity.getContent()) ? "图文详情" : newsEntity.getContent(),
                                                    TextUtils.isEmpty(newsEntity.getImage()) ? "" : newsEntity.getImage().split(",")[0],
                                                    getPlatformActionListener(),
                                                    getLocalClickListener());
                                    break;
                                case "1":
                                    CommonUtils
                                            .showShare(context,
                                                    newsEntity.getTitle(),
                                                    newsEntity.getShareUrl(),
                                                    TextUtils.isEmpty(newsEntity.getContent()) ? "视频详情" : newsEntity.getContent(),
                                                    TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                                    getPlatformActionListener(),
                                                    getLocalClickListener());
                                    break;
                                case "2":
                                    CommonUtils
                                            .showShare(context,
                                                    newsEntity.getTitle(),
                                                    newsEntity.getShareUrl(),
                                                    TextUtils.isEmpty(newsEntity.getContent()) ? "音频详情" : newsEntity.getContent(),
                                                    TextUtils.isEmpty(newsEntity.getCover()) ? "" : newsEntity.getCover(),
                                                    getPlatformActionListener(),
                                                    getLocalClickListener());

                                    break;
                            }
                        } else {
                            Utils.goLogin(context);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns originalId when dataSources is "2", else id. For example, id "15", originalId "9"
     * and dataSources "2" give "9".
     */
    private static String getNewId(NewsEntity newsEntity) {
        final String newId = newsEntity.getId();
        return "2".equals(newsEntity.getDataSources()) ? newsEntity.getOriginalId() : newId;
    }

    /**
     * Requires login before building the dialog. Its labels and actions all read the shared
     * entity, and position is kept for a later delete.
     */
    private static void showCollectFollowDialog(final int position) {
        if (!Utils.isLogin(context)) {
            Utils.goLogin(context);
            return;
        }
        new XXDialog(context, R.layout.dialog_follow_collect_news) {
            @Override
            public void convert(DialogViewHolder holder) {
                final TextView collect = holder.getView(R.id.d_collect_text);
                TextView follow = holder.getView(R.id.d_follow_text);
                // An isCollection of "0" shows the collect label; any other value shows the
                // uncollect label.
                if (newsEntity.getIsCollection().equals("0")) {
                    collect.setText("收藏");
                } else {
                    collect.setText("取消收藏");
                }
                // When isType is "0" the second button deletes the item; otherwise it toggles
                // following the author, labelled by isAtten.
                if (newsEntity.getIsType().equals("0")) {
                    follow.setText("删除");
                } else {
                    if (newsEntity.getIsAtten().equals("0")) {
                        follow.setText("关注");
                    } else {
                        follow.setText("取消关注");
                    }
                }
                holder.setOnClick(R.id.d_collect_text, new View.OnClickListener() {//收藏
                    @Override
                    public void onClick(View v) {
                        // The same request is sent for collect and uncollect; the success callback
                        // decides which way to flip the local flag.
                        collection(newsEntity.getId());
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.d_follow_text, new View.OnClickListener() {//删除或关注
                    @Override
                    public void onClick(View v) {
                        if (newsEntity.getIsType().equals("0")) {
                            // The position captured when the dialog opened is the row removed if
                            // the delete succeeds.
                            delNews(newsEntity.getId(), position);
                        } else {
                            attention(newsEntity.getUsAccountEntity().getId());
                        }
                        dismiss();
                    }
                });
                holder.setOnClick(R.id.btn_d_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.fromBottom().backgroundLight(0.5).fullWidth().showDialog();
    }

    /**
     * 删除
     */
    private static void delNews(String id, final int position) {
        // On success, removes the row at the captured position from whatever adapter the shared
        // field holds when the response arrives.
        RxHttp.getInstance().getSyncServer()
                .delNews(CommonUtils.getToken(), id)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(context))
                .subscribe(new ProgressObserver<EmptyEntity>(context) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }


    /**
     * 关注
     */
    private static void attention(String followingAccountId) {
        // Sends the author's account id with the current user's id. On success, every row by the
        // same author gets the opposite of the shared entity's isAtten: "0" becomes "1" and any
        // other value becomes "0". Each matching row also sends a "follow" refresh broadcast keyed
        // by the author id.
        RxHttp.getInstance().getSyncServer()
                .attention(CommonUtils.getToken(), new AttentionForm(followingAccountId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(context))
                .subscribe(new ProgressObserver<EmptyEntity>(context) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        List<NewsEntity> data = adapter.getData();
                        // Read once before the loop, because the loop may set isAtten on the
                        // shared entity itself when it is one of the rows.
                        boolean followed = newsEntity.getIsAtten().equals("0");
                        for (NewsEntity bean : data) {
                            // Rows without an account are skipped; the shared entity's author id
                            // is the match key.
                            if (bean.getUsAccountEntity() != null && bean.getUsAccountEntity().getId().equals(newsEntity.getUsAccountEntity().getId())) {
                                FreshEntity freshEntity = new FreshEntity();
                                freshEntity.setDataKey(newsEntity.getUsAccountEntity().getId());
                                if (followed) {
                                    bean.setIsAtten("1");
                                    freshEntity.setDataBooleanValue(true);
                                } else {
                                    bean.setIsAtten("0");
                                    freshEntity.setDataBooleanValue(false);
                                }
                                // One broadcast per matching row, so three posts by one author
                                // send three identical broadcasts.
                                CommonUtils.sendRefreshBroadCast(context, "follow", freshEntity);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }


    /**
     * 收藏 取消收藏
     */
    private static void collection(String infoId) {
        // On success, toggles isCollection and moves collectionVolume by one in place. "0" becomes
        // "1" and a count of 7 becomes 8; any other value becomes "0" with the count lowered by
        // one.
        RxHttp.getInstance().getSyncServer()
                .collection(CommonUtils.getToken(),
                        new PraiseForm(infoId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(context))
                .subscribe(new ProgressObserver<EmptyEntity>(context) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        // If no entity is held when the response arrives, nothing is changed or
                        // refreshed.
                        if (newsEntity == null) {
                            return;
                        }
                        if (newsEntity.getIsCollection().equals("0")) {
                            newsEntity.setIsCollection("1");
                            int collectionVolume = newsEntity.getRecordList().getCollectionVolume() + 1;
                            newsEntity.getRecordList().setCollectionVolume(collectionVolume);
                        } else {
                            newsEntity.setIsCollection("0");
                            int collectionVolume = newsEntity.getRecordList().getCollectionVolume() - 1;
                            newsEntity.getRecordList().setCollectionVolume(collectionVolume);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }


    /**
     * 点赞
     */
    private static void praise() {
        // Unlike collection, only "0" and "1" are toggled. An isZan of "1" with zanVolume 4
        // becomes "0" and 3. Any other value leaves flag and count untouched but still refreshes
        // the list.
        RxHttp.getInstance().getSyncServer()
                .praise(CommonUtils.getToken(), new PraiseForm(newsEntity.getId(), CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(context))
                .subscribe(new ProgressObserver<EmptyEntity>(context) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        //点赞
                        if (newsEntity.getIsZan().equals("0")) {
                            newsEntity.setIsZan("1");
                            int zanVolume = newsEntity.getRecordList().getZanVolume() + 1;
                            newsEntity.getRecordList().setZanVolume(zanVolume);
                        } else if (newsEntity.getIsZan().equals("1")) {//取消点赞
                            newsEntity.setIsZan("0");
                            int zanVolume = newsEntity.getRecordList().getZanVolume() - 1;
                            newsEntity.getRecordList().setZanVolume(zanVolume);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }


    /**
     * 记录转发
     */
    private static void forward(String topicId, String type) {
        // Records a forward with the entity id as topicId and the type chosen by the share
        // listener. On success, forwardVolume goes up by one on the shared entity, for example
        // from 2 to 3.
        RxHttp.getInstance().getSyncServer()
                .forwardInfor(CommonUtils.getToken(),
                        new ForwardForm(type, topicId, CommonUtils.getUserAccountId()))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(context))
                .subscribe(new ProgressObserver<EmptyEntity>(context) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        int forwardVolume = newsEntity.getRecordList().getForwardVolume() + 1;
                        newsEntity.getRecordList().setForwardVolume(forwardVolume);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * Handles the in-app share option, opening the forward screen with the whole shared entity as
     * the "news" extra.
     */
    private static View.OnClickListener getLocalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(context, ForwardNewsActivity.class, "news", newsEntity);
            }
        };
    }

    /**
     * Platforms with sortId 1 or 2 record type "0" and all others type "1". Errors and cancels
     * also record "1" after a toast, so a successful forward request follows every outcome and
     * raises forwardVolume.
     */
    private static PlatformActionListener getPlatformActionListener() {
        return new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                int id = platform.getSortId();
                String type = "1";
                if (id == 1 || id == 2) {
                    type = "0";
                }
                forward(newsEntity.getId(), type);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败： " + throwable.getMessage());
                forward(newsEntity.getId(), "1");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("分享取消");
                forward(newsEntity.getId(), "1");
            }
        };
    }


}
