/*
 * Shows a full-screen consent popup with the app name, logo, author and registration details, a
 * privacy text with two tappable links, and agree and reject buttons. Button taps go to an
 * IPermissionAccessListener set through setClickListener; without one, taps do nothing. One icon
 * opens a tip panel and another closes it. The permission section is hidden when the constructor
 * flag is false. The links open the privacy policy and terms URLs from UrlUtil through a view
 * intent.
 */
package com.pelvenia.color.paint.cn.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvenia.color.paint.cn.R;
import com.pelvenia.color.paint.cn.UrlUtil;
import com.pelvenia.color.paint.cn.thirdparty.PermissionConfig;
import com.priletec.ads.KKApplication;

public class PermissionAccessPop extends PopupWindow {

    private Context mContext;
    private ConstraintLayout mRootPopView;
    private IPermissionAccessListener listener;
    PermissionConfig config;

    /**
     * The flag decides whether the permission-access group stays visible.
     */
    public PermissionAccessPop(final Context context,boolean showPermissionAccess) {
        this.mContext = context;
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);
        initView(showPermissionAccess);
    }

    private void initView(boolean showPermissionAccess) {
        // Inflated without a parent, then sized to match the parent in both directions so the
        // popup fills the screen.
        View view = View.inflate(mContext, R.layout.pop_permission_access_splash, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        mRootPopView = view.findViewById(R.id.root_pop);
        Button tvAllow = view.findViewById(R.id.btn_allow);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText("感谢您使用" + UrlUtil.getAppName(mContext));

        TextView tvReject = view.findViewById(R.id.tv_reject);

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(UrlUtil.getLogo(mContext));

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvAllow.setText("同意并继续");
        tvReject.setVisibility(View.VISIBLE);
        tvReject.setText("拒绝并退出");

        tvReject.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickReject();
            }
        });

        initTvContent(tvContent);

        tvAllow.setOnClickListener(v -> {
            // Disabled before notifying so a second tap cannot call onClickAllow again; nothing
            // here enables it again.
            tvAllow.setClickable(false);
            if (listener != null) {
                listener.onClickAllow();
            }
        });

        RelativeLayout rlFcmTp = mRootPopView.findViewById(R.id.rl_fcm_tp);
        // An empty listener makes the tip panel clickable, so taps on it are consumed instead of
        // reaching the views beneath it.
        rlFcmTp.setOnClickListener(v -> {
        });
        View ivFcmClose = mRootPopView.findViewById(R.id.iv_fcm_close);
        ivFcmClose.setOnClickListener(v -> rlFcmTp.setVisibility(View.GONE));
        View ivFcmTips = mRootPopView.findViewById(R.id.iv_fcm_tips);
        ivFcmTips.setOnClickListener(v -> rlFcmTp.setVisibility(View.VISIBLE));
        TextView appAuthor = mRootPopView.findViewById(R.id.tv_app_author);
        // Fills the content_author resource with the author name and the registration mark as its
        // two arguments.
        appAuthor.setText(mContext.getString(R.string.content_author, getAppAuthorName(), getRegistrationMark()));


        if (!showPermissionAccess) {
            mRootPopView.findViewById(R.id.group_permission_access).setVisibility(View.GONE);
        }

    }

    private String getAppAuthorName() {
        return UrlUtil.getAppAuthorName(mContext);
    }

    private String getRegistrationMark() {
        return UrlUtil.getRegistrationMark(mContext);
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "" for a null context or when the lookup throws; if the metadata lacks CHANNEL_NAME,
     * getString yields null.
     */
    private static String getAppChannelName(Context context){

        if(context == null)
            return "";

        String channel = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if(packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo.metaData != null){
                    channel  = applicationInfo.metaData.getString("CHANNEL_NAME");
                }
            }
        }catch (Exception e){
        }
        return channel;
    }

    public ConstraintLayout getPopContentView() {
        return mRootPopView;
    }

    private void initTvContent(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Two trailing line breaks separate this paragraph from the permission note appended after
        // it.
        String clickFirstPart = "欢迎使用"+ UrlUtil.getAppName(mContext) +"！我们非常重视您的个人隐私和隐私保护，在您使用我们的产品前，请务必阅读并理解《隐私政策》和《服务协议》。我们将严格按照经您同意的各项条款使用您的个人信息，以便更好的为您服务。\n\n";
        SpannableString ss1 = new SpannableString(clickFirstPart);
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    KKApplication.getChannelName(mContext);
                    String url = UrlUtil.getUrlForPrivacyPolicy(mContext);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (mContext != null) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline; the blue color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        // Offsets are character positions in clickFirstPart after the app name is inserted, so a
        // name of different length or edited text changes which characters the link covers. This
        // link runs from 46 up to, but not including, 52.
        ss1.setSpan(cs1, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 46,52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    String url = UrlUtil.getUrlForTermOfUse(mContext);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (mContext != null) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The terms link runs from 53 up to, but not including, 59, counted the same way.
        ss1.setSpan(cs2, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 53,59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString ss3 = new SpannableString("另外"+ UrlUtil.getAppName(mContext) +"需要您授权以下权限来保证您的体验：部分手机需要获取设备信息权限，用于为您推荐更适合的内容。");
        // Bolds characters 31 through 34 of the second paragraph, which are also counted after the
        // app name is inserted.
        ss3.setSpan(new StyleSpan(Typeface.BOLD), 31, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(ss1).append(ss3);
        textView.setText(builder);
        // LinkMovementMethod is required for taps to reach the ClickableSpan onClick methods.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must be called before the user taps, since each click handler reads this field when the tap
     * happens.
     */
    public void setClickListener(IPermissionAccessListener listener) {
        this.listener = listener;
    }

    public interface IPermissionAccessListener {
        void onClickAllow();
        void onClickReject();
    }
}
