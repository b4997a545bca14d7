/*
 * Frames every screen in one shared base layout: a title bar on top and a content container that
 * receives the subclass layout. Subclasses only fill in the four abstract hooks. The loading
 * dialog is built on first use and then reused, and fragments reach it through BaseFragment.
 */
package com.zalvivel.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvivel.yaya.R;

import butterknife.ButterKnife;

/**
 * An activity under a title bar (back button, title, two text and two image actions on the right).
 * onCreate runs setLayout (whose setContentView binds the views), then initMember, setListener and
 * setHandler.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View mVgTitleBar;
    protected TextView mTvTitle;
    protected TextView mTvRight;
    protected TextView mTvRightLeft;
    protected ImageButton mIbRight;
    protected ImageButton mIbRightLeft;
    protected LayoutInflater mInflater;
    private ViewGroup mContent;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        // The super call is needed here, because this class's own setContentView inflates into
        // mContent, which is still null at this point.
        super.setContentView(R.layout.activity_base);
        mVgTitleBar = findViewById(R.id.base_title_bar);
        mTvTitle = findViewById(R.id.base_tv_title);
        mTvRight = findViewById(R.id.base_tv_right);
        mTvRightLeft = findViewById(R.id.base_tv_right_left);
        mIbRight = findViewById(R.id.base_ib_right);
        mIbRightLeft = findViewById(R.id.base_ib_right_left);
        // mContent must be found before setLayout runs, since the overriding setContentView
        // inflates into it.
        mContent = findViewById(R.id.base_content);
        findViewById(R.id.base_tv_back).setOnClickListener(v -> finish());
        setLayout();
        initMember();
        setListener();
        setHandler();
    }

    /** Puts the layout under the title bar and binds its views, so setLayout can use them. */
    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes a second call replace the screen's layout rather than stack a
        // second layout under it.
        mContent.removeAllViews();
        mInflater.inflate(layoutResID, mContent, true);
        // Binding after inflation, against the whole activity, lets @BindView fields resolve in
        // the title bar and in the content, so initMember sees non-null views.
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void hideTitleBar() {
        mVgTitleBar.setVisibility(View.GONE);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Built once and kept, so repeated calls show the same dialog.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中…");
        }
        mLoading.show();
    }

    public void finishLoading() {
        // Does nothing if showLoading never ran or the dialog is already gone.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public abstract void setLayout();

    public abstract void initMember();

    public abstract void setListener();

    public abstract void setHandler();
}
