/*
 * Binds a mixed news feed of NewsEntity rows to six layouts, chosen by view type 0 to 5 as
 * labelled in the constructor. convert first sets the visibility of iv_more for types 0 to 2, then
 * fills the row for its type. Types 0, 1, 2 and 5 all go through setUserInfo, which styles
 * forwarded and original posts, shows praise state and counts, loads the avatar and registers the
 * child-click ids the host handles. setTitleInfo splits a leading @name from the title into a
 * clickable span and routes a title tap to a detail page, using getNewId for the id. Type 3 nests
 * a horizontal doctor list whose follow button calls the attention endpoint and flips the follow
 * flag and count locally.
 */
package com.zalvivel.yaya.news;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.doctor.DoctorDetailsActivity;
import com.zalvivel.yaya.entity.AiTeUser;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.HomeCmsOperateEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.UsrAccEntity;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.home.CommonWebViewActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVideoDetailsActivity;
import com.zalvivel.yaya.knowledge.KnowledgeVoiceDetailsActivity;
import com.zalvivel.yaya.shop.ShopGoodsDetailsActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.ninegridview.NineGridView;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {

    /**
     * Compared with "PERSON" in convert. For types 0 to 2, any other value always shows iv_more.
     */
    private String whereFrom;
    /**
     * Only read when whereFrom is "PERSON". In edit mode iv_more becomes a checkbox showing
     * item.isChecked(); otherwise it is hidden.
     */
    private boolean isEdit;

    /**
     * Only stores the flag; rows already bound keep their old look until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Each type id registered here must match the item type NewsEntity reports, because
     * BaseMultiItemQuickAdapter picks the layout by that value.
     */
    public HomeNewsAdapter(List<NewsEntity> data, String whereFrom) {
        super(data);
        this.whereFrom = whereFrom;

        //图文资讯
        addItemType(0, R.layout.item_news_pics);
        //视频资讯
        addItemType(1, R.layout.item_news_video);
        //声音资讯
        addItemType(2, R.layout.item_news_voice);
        //医生资讯
        addItemType(3, R.layout.item_news_doctor);
        //商品资讯
        addItemType(4, R.layout.item_news_goods);
        //知识
        addItemType(5, R.layout.item_news_know);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {

        // Doctor, goods and knowledge rows skip this; case 5 hides iv_more itself. Every branch
        // sets visibility explicitly because recycled holders keep whatever the previous row set.
        if (helper.getItemViewType() != 3 && helper.getItemViewType() != 4 && helper.getItemViewType() != 5
                ) {
            if (whereFrom.equals("PERSON")) {
                if (isEdit) {
                    if (item.isChecked()) {
                        helper.setImageResource(R.id.iv_more, R.drawable.selection);
                    } else {
                        helper.setImageResource(R.id.iv_more, R.drawable.unchecked);
                    }
                    helper.setGone(R.id.iv_more, true);
                } else {
                    helper.setGone(R.id.iv_more, false);
                }
            } else {
                helper.setGone(R.id.iv_more, true);
            }
        }

        // May be null; setUserInfo then uses a fixed fallback name and an empty avatar path.
        UsrAccEntity usAccount = item.getUsAccountEntity();
        switch (helper.getItemViewType()) {
            case 0:
                setUserInfo(helper, usAccount, item);
                // Sources "1" and "3" use the forwarded-article box with a single cover image;
                // every other value uses the nine-grid picture layout.
                if ("1".equals(item.getDataSources()) || "3".equals(item.getDataSources())) {
                    TextView tvForwardTitle = helper.getView(R.id.tv_news_forward_article_title);
                    //dataSources为"1"时字体较大（32），并隐藏标题栏
                    if ("1".equals(item.getDataSources())) {
                        // COMPLEX_UNIT_MM makes TypedValue read the size as millimetres.
                        tvForwardTitle.setTextSize(TypedValue.COMPLEX_UNIT_MM, 32);
                        helper.setGone(R.id.cl_news_title_layout, false);
                    } else {
                        // Source "3" keeps the title bar and shows the forward prefix followed by
                        // the comments text.
                        tvForwardTitle.setTextSize(TypedValue.COMPLEX_UNIT_MM, 28);
                        helper.setText(R.id.tv_news_title, String.format("转发：%s", item.getComments()))
                                .setGone(R.id.cl_news_title_layout, true);
                    }

                    helper.setGone(R.id.rl_forward_atricle_layout, true);
                    helper.setGone(R.id.ll_forward_layout, false)
                            .setText(R.id.tv_news_forward_article_title, item.getTitle());

                    // Only null hides the photo. Otherwise the value is split on commas and only
                    // the first entry is shown, so "a.jpg,b.jpg" loads a.jpg.
                    if (item.getImage() == null) {
                        helper.setGone(R.id.iv_news_article_photo, false);
                    } else {
                        helper.setGone(R.id.iv_news_article_photo, true);
                        String[] split = item.getImage().split(",");
                        Utils.showImg(mContext, split[0], helper.getView(R.id.iv_news_article_photo));
                    }
                } else {
                    helper.setGone(R.id.rl_forward_atricle_layout, false)
                            .setGone(R.id.ll_forward_layout, true)
                            .setGone(R.id.cl_news_title_layout, true);

                    NineGridView nineGrid = helper.getView(R.id.nineGrid);
                    // isEmpty covers both null and "", and either one hides the grid. Otherwise
                    // the raw comma string is passed through unchanged.
                    if (TextUtils.isEmpty(item.getImage())) {
                        nineGrid.setVisibility(View.GONE);
                    } else {
                        nineGrid.setVisibility(View.VISIBLE);
                        Utils.showNineGridPics(mContext, item.getImage(), nineGrid);
                    }
                }
                break;
            case 1:
                setUserInfo(helper, usAccount, item);
                Utils.showImg(mContext, item.getCover(), helper.getView(R.id.iv_news_video_cover));
                break;
            case 2:
                setUserInfo(helper, usAccount, item);
                Utils.showImg(mContext, item.getCover(), helper.getView(R.id.iv_news_voice_cover));
                break;
            case 3:
                // A new adapter and layout manager are built on every bind, so each rebind
                // replaces the nested list and its listeners.
                RecyclerView recyclerView = helper.getView(R.id.rv_news_doctor);
                HomeNewDoctorAdapter doctorAdapter = new HomeNewDoctorAdapter(new ArrayList<>());

                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);

                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(doctorAdapter);
                doctorAdapter.setNewData(item.getDoctorData());
                doctorAdapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
                    @Override
                    public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This local item shadows the outer NewsEntity; the cast expects the
                        // doctor rows set by setNewData.
                        HomeCmsOperateEntity.DataBean.DoctorDataBean item = (HomeCmsOperateEntity.DataBean.DoctorDataBean) adapter.getItem(position);
                        if (item == null) return;
                        Utils.gotoActivity(mContext, DoctorDetailsActivity.class, "doctorId", item.getId());
                    }
                });
                //点击关注按钮
                doctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // A user who is not logged in is sent to login before any request is made.
                        if (!Utils.isLogin(mContext)) {
                            Utils.goLogin(mContext);
                            return;
                        }
                        HomeCmsOperateEntity.DataBean.DoctorDataBean item =
                                (HomeCmsOperateEntity.DataBean.DoctorDataBean) adapter.getItem(position);
                        if (item == null) return;
                        // The same request is sent whether or not the doctor is already followed.
                        // The local flag is flipped only in onSuccess, based on its value before
                        // the tap.
                        RxHttp.getInstance().getSyncServer().attention(CommonUtils.getToken(), new AttentionForm(item.getAccountId(), CommonUtils.getUserAccountId()))
                                .compose(RxSchedulers.observableIO2Main(mContext))
                                .subscribe(new ProgressObserver<EmptyEntity>(mContext) {
                                    @Override
                                    public void onSuccess(EmptyEntity data) {

                                        // A count that fails to parse, including null, counts as
                                        // 0. For example, "12" while followed becomes "11"; null
                                        // while not followed becomes "1".
                                        String count = item.getCount();
                                        int c = 0;
                                        try {
                                            c = Integer.parseInt(count);
                                        } catch (Exception e) {
                                        }
                                        if (item.getIsAtten() == 1) {
                                            item.setIsAtten(0);
                                            c--;
                                        } else {
                                            item.setIsAtten(1);
                                            c++;
                                        }
                                        item.setCount(String.valueOf(c));
                                        // Redraws the whole doctor strip so the follow button and
                                        // count pick up the changed item.
                                        adapter.notifyDataSetChanged();
                                    }

                                    // On failure the flag and count stay as they were.
                                    @Override
                                    public void onFailure(Throwable e, String errorMsg) {
                                    }
                                });
                    }
                });
                break;
            case 4:
                HomeCmsOperateEntity.DataBean.ProductDataBean product = item.getProduct();
                Utils.showImg(mContext, product.getImage(),
                        helper.getView(R.id.item_news_goods_iv_img));
                break;
            case 5:
                // Knowledge rows show neither iv_more nor the comment bar: the card's copy has no
                // collect, follow or type flags to act on.
                helper.setGone(R.id.iv_more, false);
                helper.setGone(R.id.ll_home_comment_layout, false);
                // The JSON round trip copies the knowledge fields whose names match into a
                // NewsEntity that setUserInfo can read; fields with other names keep their
                // defaults.
                HomeCmsOperateEntity.DataBean.KnowDataBean knowData = item.getKnowData();
                //兼容一下字段
                NewsEntity newsEntity = JSONObject.parseObject(JSONObject.toJSONString(knowData), NewsEntity.class);
                setUserInfo(helper, newsEntity.getUsAccountEntity(), newsEntity);
                Utils.showImg(mContext, newsEntity.getCover(), helper.getView(R.id.iv_news_video_cover));
                // Runs after setUserInfo, which hides this label unless dataSources is "1", so the
                // order lets the fixed recommend label win.
                helper.setGone(R.id.tv_news_yaya_wenzhang, true)
                        .setText(R.id.tv_news_yaya_wenzhang, "推荐");
                // The video marker is reset to hidden first so a recycled holder doesn't keep it.
                // It is shown only for information type "0" (video).
                helper.setGone(R.id.iv_news_video_signal, false);
                if ("0".equals(knowData.getInformationType())) {
                    helper.setGone(R.id.iv_news_video_signal, true);
                }
                break;
        }
    }


    /**
     * Shared by types 0, 1, 2 and 5. Each branch sets both the background and the margins so a
     * recycled holder never keeps the styling of a forwarded row.
     */
    private void setUserInfo(BaseViewHolder helper, UsrAccEntity usAccount, NewsEntity item) {
        LinearLayout forwardLayout = helper.getView(R.id.ll_forward_layout);
        // Sources "2" and "3" count as forwarded. Only type 0 with "3" styles the article box;
        // every other forwarded row styles ll_forward_layout.
        if ("2".equals(item.getDataSources()) || "3".equals(item.getDataSources())) {
            helper.setText(R.id.tv_news_title, String.format("转发：%s", item.getComments()));
            if (helper.getItemViewType() == 0 && "3".equals(item.getDataSources())) {
                setTitleInfo(helper.getView(R.id.tv_news_forward_article_title), item);
                helper.setGone(R.id.cl_news_title_layout, true);
                helper.setBackgroundColor(R.id.rl_forward_atricle_layout, Color.parseColor("#F4F4F4"));
                RelativeLayout forwardLayoutRl = helper.getView(R.id.rl_forward_atricle_layout);
                // The cast assumes the box sits inside a LinearLayout. setMargins takes pixels: 25
                // left and right, 28 at the bottom.
                LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) forwardLayoutRl.getLayoutParams();
                rllp.setMargins(25, 0, 25, 28);
                forwardLayoutRl.setLayoutParams(rllp);
            } else {
                setTitleInfo(helper.getView(R.id.tv_news_forward_title), item);
                helper.setGone(R.id.tv_news_forward_title, true);
                helper.setBackgroundColor(R.id.ll_forward_layout, Color.parseColor("#F4F4F4"));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) forwardLayout.getLayoutParams();
                lp.setMargins(25, 0, 25, 28);
                forwardLayout.setLayoutParams(lp);
            }
        } else {
            // Original posts put the title on tv_news_title and reset the forward container to a
            // white background with zero margins.
            setTitleInfo(helper.getView(R.id.tv_news_title), item);
            helper.setGone(R.id.tv_news_forward_title, false);
            helper.setBackgroundColor(R.id.ll_forward_layout, Color.WHITE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) forwardLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            forwardLayout.setLayoutParams(lp);
            // Only type 0 resets the article box here.
            if (helper.getItemViewType() == 0) {
                helper.setBackgroundColor(R.id.rl_forward_atricle_layout, Color.WHITE);
                RelativeLayout forwardLayoutRl = helper.getView(R.id.rl_forward_atricle_layout);
                LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) forwardLayoutRl.getLayoutParams();
                rllp.setMargins(0, 0, 0, 0);
                forwardLayoutRl.setLayoutParams(rllp);
            }
        }

        // A non-empty inforDoctor shows the recommending doctor's name with a suffix; otherwise
        // the whole recommend row is hidden.
        if (ObjectUtils.isNotEmpty(item.getInforDoctor())) {
            helper.setText(R.id.tv_news_recommend, String.format("%s医生", item.getInforDoctor().getDoctorName()));
            helper.setGone(R.id.news_recommend_layout, true);
        } else {
            helper.setGone(R.id.news_recommend_layout, false);
        }


        // "0" shows the unpraised icon and colour; any other value shows the praised ones.
        if (item.getIsZan().equals("0")) {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#999999"));
        } else {
            helper.setImageResource(R.id.iv_news_praise, R.drawable.zixun_dianzan_hover);
            helper.setTextColor(R.id.tv_news_praise, Color.parseColor("#ff9000"));
        }
        helper.setText(R.id.tv_user_name, usAccount == null ? "吖吖粉丝" : usAccount.getSname())
                .setText(R.id.tv_news_praise, String.format("%s", item.getRecordList().getZanVolume()))
                .setText(R.id.tv_news_comment, String.format("%s", item.getRecordList().getCommentVolume()))
                .setText(R.id.tv_news_share, String.format("%s", item.getRecordList().getForwardVolume()))
                .setText(R.id.tv_news_time, item.getTime());
        Utils.showUserHead(mContext, helper.getView(R.id.iv_user_avatar), usAccount == null ? "" : usAccount.getSPhoto());

        // Only source "1" shows the fixed article label.
        if ("1".equals(item.getDataSources())) {
            helper.setGone(R.id.tv_news_yaya_wenzhang, true)
                    .setText(R.id.tv_news_yaya_wenzhang, "吖吖文章");
        } else {
            helper.setGone(R.id.tv_news_yaya_wenzhang, false);
        }

        // These ids reach the host's OnItemChildClickListener. They are registered even for type
        // 5, where iv_more and the comment bar are hidden.
        helper.addOnClickListener(R.id.iv_user_avatar)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_news_recommend)
                .addOnClickListener(R.id.ll_praise)
                .addOnClickListener(R.id.ll_comment)
                .addOnClickListener(R.id.ll_share);
    }

    private void setTitleInfo(TextView tvNewsTitle, NewsEntity newsEntity) {
        String firstName = "";
        String title = newsEntity.getTitle();
        if (title.contains("@") && title.indexOf("@") == 0 && title.contains(" ")) {
            firstName = title.substring(0, title.indexOf(" "));
            title = title.substring(title.indexOf(" "));
        }
        // The first segment is coloured and clickable; when firstName is empty it adds no visible
        // text.
        SpanUtils.with(tvNewsTitle)
                .append(firstName)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the homepage of the first user in aiTeVoList, whatever the name
                        // text says; an empty or null list does nothing.
                        List<AiTeUser> aiTeVoList = newsEntity.getAiTeVoList();
                        if (aiTeVoList == null || aiTeVoList.size() < 1) return;
                        AiTeUser aiTeUser = aiTeVoList.get(0);
                        Utils.gotoActivity(mContext, PersonalHomepageActivity.class, "userId",aiTeUser.getAiTeUserId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Turns off the default underline on the @name span.
                        ds.setUnderlineText(false);
                    }
                })
                .append(title)
                .create();
        // A tap on the whole title routes by informationType; types not listed fall through to
        // default and do nothing.
        tvNewsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (newsEntity.getInformationType()) {
                    case "0":
                        // Picture news from sources "1" and "3" opens its H5 URL in the web view;
                        // the others open the native page with the id from getNewId.
                        if ("1".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
                            Utils.gotoActivity(mContext, CommonWebViewActivity.class, "h5_path", newsEntity.getInfoH5Url());
                        } else {
                            Utils.gotoActivity(mContext, PicsNewsDetailsActivity.class, "newsId", getNewId(newsEntity));
                        }
                        break;
                    case "1":
                        Utils.gotoActivity(mContext, VideoDetailsActivity.class, "newsId", getNewId(newsEntity));
                        break;
                    case "2":
                        Utils.gotoActivity(mContext, VoiceNewsDetailsActivity.class, "newsId", getNewId(newsEntity));
                        break;
                    case "4":
                        HomeCmsOperateEntity.DataBean.ProductDataBean product = newsEntity.getProduct();
                        Utils.gotoActivity(mContext, ShopGoodsDetailsActivity.class, "goodsId", product.getId());
                        break;
                    case "5":
                        HomeCmsOperateEntity.DataBean.KnowDataBean knowData = newsEntity.getKnowData();
                        // Only knowledge types "0" (video) and "1" (voice) open a page. Any other
                        // value does nothing.
                        if ("0".equals(knowData.getInformationType())) {
                            Utils.gotoActivity(mContext, KnowledgeVideoDetailsActivity.class, "knowledgeId", knowData.getId());
                        } else if ("1".equals(knowData.getInformationType())) {
                            Utils.gotoActivity(mContext, KnowledgeVoiceDetailsActivity.class, "knowledgeId", knowData.getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Forwarded posts (source "2") return originalId, so the detail page shows the original. For
     * example, id "9" with originalId "4" gives "4"; any other source returns the row's own id.
     */
    private String getNewId(NewsEntity item) {
        String newsId = item.getId();
        String sources = item.getDataSources();
        if ("2".equals(sources)) {
            newsId = item.getOriginalId();
        }
        return newsId;
    }
}
