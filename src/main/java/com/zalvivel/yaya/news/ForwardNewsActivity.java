/*
 * Shows a preview of the news item passed in the "news" extra and sends it as a forward together
 * with the user's comment. initMember reads the entity and fills the preview, and tapping the
 * right-hand title text calls forward, which posts a ForwardForm and closes the screen on success.
 * The activity must be started with the "news" extra, because forward reads newsEntity without
 * checking it.
 */
package com.zalvivel.yaya.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.NewsEntity;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;

public class ForwardNewsActivity extends BaseActivity {
    @BindView(R.id.forward_et_content)
    EditText forwardEtContent;
    @BindView(R.id.forward_news_iv_photo)
    ImageView forwardNewsIvPhoto;
    @BindView(R.id.forward_news_iv_video_play)
    ImageView forwardNewsIvVideoPlay;
    @BindView(R.id.forward_news_tv_title)
    TextView forwardNewsTvTitle;
    @BindView(R.id.forward_news_tv_author)
    TextView forwardNewsTvAuthor;
    private NewsEntity newsEntity;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_forward_news);
        // Title and right-hand action text come from BaseActivity's mTvRight and title bar.
        setTitle("分享");
        mTvRight.setText("发送");
        mTvRight.setVisibility(View.VISIBLE);


    }

    @Override
    public void initMember() {

        if (getIntent().hasExtra("news")) {
            newsEntity = (NewsEntity) getIntent().getSerializableExtra("news");
            setNewsInfo();
        }

    }

    private void setNewsInfo() {

        // The item type picks the thumbnail. Type 0 shows the first of the comma-separated images
        // ("a.jpg,b.jpg" shows a.jpg) and changes nothing when the string is empty. Type 1 shows
        // the cover plus a play icon, type 2 shows the cover only, and any other type shows no
        // image.
        switch (newsEntity.getItemType()) {
            case 0:
                String images = newsEntity.getImage();
                if (!TextUtils.isEmpty(images)) {
                    String[] ims = images.split(",");
                    forwardNewsIvPhoto.setVisibility(View.VISIBLE);
                    Utils.showImg(this, ims[0], forwardNewsIvPhoto);
                }

                break;
            case 1:
                forwardNewsIvPhoto.setVisibility(View.VISIBLE);
                forwardNewsIvVideoPlay.setVisibility(View.VISIBLE);
                Utils.showImg(this, newsEntity.getCover(), forwardNewsIvPhoto);

                break;
            case 2:
                forwardNewsIvPhoto.setVisibility(View.VISIBLE);
                Utils.showImg(this, newsEntity.getCover(), forwardNewsIvPhoto);
                break;

        }

        forwardNewsTvTitle.setText(newsEntity.getTitle());

        // For data sources "2" and "3" the displayed author is the forward author name; for any
        // other source it is read from the account entity.
        if ("2".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
            forwardNewsTvAuthor.setText(newsEntity.getForwardAuthorName());
        } else {
            forwardNewsTvAuthor.setText(newsEntity.getUsAccountEntity().getSname());
        }
    }

    @Override
    public void setListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward();
            }
        });
    }

    @Override
    public void setHandler() {

    }


    /**
     * 转发资讯，数据来源为 2 或 3 时使用原始 id
     */
    private void forward() {
        // Empty input shows a prompt and sends nothing.
        String inputText = CommonUtils.getTextString(forwardEtContent);

        if (TextUtils.isEmpty(inputText)) {
            toast("说说分享心得");
            return;
        }
        // itemtype is "0" only for item type 5; for every other type the form receives null.
        String itemtype = null;
        if (newsEntity.getItemType() == 5) {
            itemtype = "0";
        }
        String sourceId = newsEntity.getId();

        if ("2".equals(newsEntity.getDataSources()) || "3".equals(newsEntity.getDataSources())) {
            sourceId = newsEntity.getOriginalId();
        }


        // On success the screen closes after a toast. On failure it stays open with the typed text
        // intact, so the user can tap send again.
        RxHttp.getInstance().getSyncServer().forwardInfor(CommonUtils.getToken(),
                new ForwardForm("2", sourceId, CommonUtils.getUserAccountId(), inputText, itemtype))
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity resp) {
                        toast("发送成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }


}
