/*
 * Shows one ad inside a WebView and turns taps on it into clicks, downloads or deep links.
 * displayAdvert resets the view, then loads either decoded HTML or a URL (splash and banner types)
 * or a downloaded image wrapped in generated HTML (bb type), and stores the entity and ids that
 * every later callback reads. When the page finishes, the WebViewClient makes the view visible,
 * may start a countdown that ends in reset, and reports show URLs. Each tap goes through onTap,
 * which checks the close area first, then rewrites click coordinates into the tracking URLs, then
 * calls performJump or openLink. Those open a browser, start an activity or start
 * ApkInstallService. The jumpPending flag links performJump to shouldOverrideUrlLoading.
 */
package com.aigestudio.omniknight.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aigestudio.common.utils.DensityUtils;
import com.aigestudio.common.utils.NetUtils;
import com.aigestudio.omniknight.AdRequestCallback;
import com.aigestudio.omniknight.OmniConfig;
import com.aigestudio.omniknight.entities.ad.AdConfig;
import com.aigestudio.omniknight.entities.ad.AdEntity;
import com.aigestudio.omniknight.entities.ad.AdPair;
import com.aigestudio.omniknight.install.ApkInstallService;
import com.aigestudio.omniknight.OmniResources.DrawableRes;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * A WebView holding one AdEntity at a time. displayAdvert must run before any tap or page-finish
 * callback, because those read advert without a null check.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class ADView extends WebView {
    /**
     * The same object is handed to setLayoutParams, so writing its height changes the view's own
     * params: reset sets it to 0, while a splash or bb ad sets it to MATCH_PARENT.
     */
    private final ViewGroup.LayoutParams layoutParams;

    /**
     * Application context, used to open the browser, start activities and start the install
     * service. The confirmation dialogs use getContext() instead.
     */
    private final Context context;
    /**
     * Close icon scaled to a 24dp square. Its height serves as both its width and height in onDraw
     * and onSizeChanged.
     */
    private final Bitmap close;

    /**
     * 16dp gap between the close icon and the view edges. The same gap surrounds the icon in the
     * tappable close region.
     */
    private final int padding;

    /**
     * Each tap tests these rectangles, and the result lands in touchInRect, which performJump
     * reads to decide whether to report the click URLs.
     */
    private final List<Rect> clickRects = new ArrayList<>();
    /**
     * Tappable close area, rebuilt in onSizeChanged only when closeShown is true at that moment.
     */
    private Region clickRegion;

    /**
     * Set by performJump when the ad has no direct click URL, and cleared by the first navigation
     * that matches overridePattern. This means one tap redirects at most one matching page
     * navigation.
     */
    private final AtomicBoolean jumpPending = new AtomicBoolean(false);

    private boolean closeAuto;
    private boolean closeClick;
    private boolean closeShown;
    private boolean pageLoaded;
    private boolean touchInRect;

    /**
     * Used as height over width in onMeasure. A value of 0 means the height comes from the parent
     * instead.
     */
    private double aspectRatio;// 控件宽高比

    private String mediaId;
    private String positionId;
    /**
     * Each GDT tap rebuilds clickUrl from this snapshot, so repeated taps do not stack click
     * points onto the URL.
     */
    private String baseClickUrl;// clickUrl before click points are appended
    private AdEntity advert;
    /**
     * Non-null only after a page finishes with closeAuto set. A tap, reset or new page-finish
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    private BannerListener banner;
    private ProgressListener listener;
    private Dismissible clickListener;

    /**
     * Delegates with no attributes, so every instance goes through the same setup.
     */
    public ADView(final Context context) {
        this(context, null);
    }

    /**
     * Builds a hidden, zero-height view and wires touch, page and navigation handling.
     * layoutParams must be assigned before reset() runs, because reset writes its height. The view
     * only becomes visible once onPageFinished runs for a loaded ad.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public ADView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        super.setVerticalScrollBarEnabled(false);
        super.setHorizontalScrollBarEnabled(false);
        // Starts as MATCH_PARENT, but the reset() below immediately drops the height to 0 and
        // hides the view.
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        reset();
        padding = DensityUtils.dp2px(context, 16);
        // Decoded and scaled once per view without filtering. The resulting size is reused for
        // drawing and hit-testing.
        this.close = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                getResources(), DrawableRes.ic_close),
                DensityUtils.dp2px(context, 24),
                DensityUtils.dp2px(context, 24),
                false);
        // onTap works with the release point from getUpPoint for hit tests. Both the press and
        // release points are written into tracking URLs.
        setOnTouchListener(new TapDetector() {
            @Override
            protected void onTap(View v) {
                // 检测关闭事件
                if (closeShown) {
                    // Only closePosition 1 or 2 is hit-tested. A tap inside clickRegion resets the
                    // view, calls onHide and returns before any click is reported or rewritten.
                    // Other positions fall through to normal click handling.
                    switch (advert.closePosition) {
                        case 2:
                        case 1:
                            if (clickRegion.contains(
                                    (int) getUpPoint().x,
                                    (int) getUpPoint().y)) {
                                reset();
                                if (clickNotJumpListener != null) {
                                    clickNotJumpListener.onHide();
                                }
                                return;
                            }
                            break;
                    }
                }
                // 检查是否存在不触发跳转区域
                for (Rect rect : clickRects) {
                    // Each rectangle overwrites touchInRect, so the value left after the loop is
                    // the one performJump sees.
                    touchInRect = rect.contains((int) getUpPoint().x, (int) getUpPoint().y);
                }
                // 尝试隐藏闪屏广告
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (clickListener != null) {
                    // The host is dismissed at once unless confirmInstall is "1" and linkType is
                    // not 0. For example, confirmInstall "1" with linkType 3 skips this, and
                    // dismissal waits for the "安装" button of the dialog in performJump.
                    if (!advert.confirmInstall.equals("1")) {
                        clickListener.dismiss();
                    } else if (advert.linkType == 0) {
                        clickListener.dismiss();
                    }
                }
                // A registered clickNotJumpListener turns every non-close tap into a plain onShow
                // call. No URL is rewritten and no jump happens.
                if (clickNotJumpListener != null) {
                    clickNotJumpListener.onShow();
                } else {
                    // 链接加点击
                    if (advert.fromGdt) {
                        if (OmniConfig.DEBUG) {
                            Log.i("OMNI", "Current ad url need to add click point at the end.");
                        }
                        advert.clickUrl = OmniConfig.appendClickPoint(
                                new String[]{baseClickUrl},
                                getDownPoint(), getUpPoint())[0];
                    }
                    // 链接替换点击
                    if (advert.replaceClick) {
                        if (OmniConfig.DEBUG) {
                            Log.i("OMNI", "Current ad url need to replace click point.");
                        }
                        advert.clickUrl = OmniConfig.replaceClickPoint(
                                new String[]{advert.clickUrl},
                                getDownPoint(), getUpPoint())[0];

                        advert.clickUrls = OmniConfig.replaceClickPoint(advert.clickUrls,
                                getDownPoint(), getUpPoint());
                        advert.downloadStartUrls = OmniConfig.replaceClickPoint(advert.downloadStartUrls,
                                getDownPoint(), getUpPoint());
                        advert.downloadFinishUrls = OmniConfig.replaceClickPoint(advert.downloadFinishUrls,
                                getDownPoint(), getUpPoint());
                        advert.installStartUrls = OmniConfig.replaceClickPoint(advert.installStartUrls,
                                getDownPoint(), getUpPoint());
                        advert.installFinishUrls = OmniConfig.replaceClickPoint(advert.installFinishUrls,
                                getDownPoint(), getUpPoint());
                    }
                    // Only splash and banner go through performJump, and only bb goes through
                    // openLink. Any other type ignores the tap after the rewrites above.
                    switch (advert.type) {
                        case "splash":
                        case "banner":
                            performJump();
                            break;
                        case "bb":
                            openLink();
                            break;
                    }
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (OmniConfig.DEBUG) {
                    Log.i("OMNI", "Web load finish with url: " + url);
                }
                // Visibility is restored here rather than in displayAdvert for banners, so a
                // banner stays hidden until its page has finished loading.
                setVisibility(View.VISIBLE);
                if (closeAuto) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // advert.countDown is in milliseconds with one tick per second. Each tick
                    // reports whole seconds left to the ProgressListener.
                    countDownTimer = new CountDownTimer(advert.countDown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates, so 2999 ms left is reported as 2.
                            int sec = (int) (millisUntilFinished / 1000);
                            if (OmniConfig.DEBUG) {
                                Log.i("OMNI", "Count down time: " + sec);
                            }
                            if (listener != null) {
                                listener.onProgress(sec);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (OmniConfig.DEBUG) {
                                Log.i("OMNI", "Count down finish.");
                            }
                            // 广告计时已结束，通知
                            if (listener != null) {
                                listener.onProgress(0);
                            }
                            // The expired timer ends in reset, which hides the view and collapses
                            // its height.
                            countDownTimer.cancel();
                            reset();
                        }
                    };
                    countDownTimer.start();
                }
                // Show URLs are reported only when no BannerListener is set.
                if (banner == null) {
                    OmniConfig.getInstance().report(advert.showUrls, mediaId, positionId,
                            "A13899B946F428663");
                }
                // Set before onFinish so the listener sees the page as loaded.
                pageLoaded = true;
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (OmniConfig.DEBUG) {
                    Log.i("OMNI", "Url with override Loading.");
                }
                // The pattern must match the whole URL (matches, not find) and is compiled on
                // every call. All of jumpPending, a non-null URL and a non-null pattern must hold.
                if (jumpPending.get() && url != null && advert.overridePattern != null &&
                        Pattern.compile(advert.overridePattern).matcher(url).matches()) {
                    if (OmniConfig.DEBUG) {
                        Log.i("OMNI", "Need override Load.");
                    }
                    jumpPending.set(false);
                    // Locale.US keeps the scheme check stable whatever the device locale is.
                    final String lowerCase = url.toLowerCase(Locale.US);
                    if (lowerCase.startsWith("http://") ||
                            lowerCase.startsWith("https://")) {
                        if (OmniConfig.DEBUG) {
                            Log.i("OMNI", "Need override Load with normal.");
                        }
                        jumpPending.set(false);
                        // Opening the browser and reporting the click URLs are delayed by 150 ms
                        // and posted on the view.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NetUtils.openBrowser(ADView.this.context, url);
                                OmniConfig.getInstance().report(advert.clickUrls, mediaId,
                                        positionId, "A8F9B9364CB1E11C5");
                            }
                        }, 150);
                    } else {
                        if (OmniConfig.DEBUG) {
                            Log.i("OMNI", "Need override Load with DeepLink.");
                        }
                        // Any scheme other than http or https is treated as a deep link. It is
                        // started only if some activity resolves it; otherwise nothing opens.
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        final List<ResolveInfo> resolveInfoList = ADView.this.context.getPackageManager()
                                .queryIntentActivities(intent, 0);
                        if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                            ADView.this.context.startActivity(intent);
                        }
                    }
                    // The ad entity decides whether the WebView also skips its own loading of the
                    // redirected URL.
                    return advert.overrideResult;
                }
                // Any non-empty URL is consumed, so the WebView never follows other in-page
                // navigation itself. Only a null or empty URL is left to the WebView.
                return !TextUtils.isEmpty(url)
                        || (url != null && url.contains("about:blank"));
            }
        });
        setWebChromeClient(new WebChromeClient());
        // The user agent comes from OmniConfig, and text autosizing is chosen only on KitKat and
        // later.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(OmniConfig.getUserAgent(this.context));
        getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Handles the bb click path by showType, and does nothing unless both showType and url are
     * set. Web types report the click URLs and open url in the browser. App types install, either
     * at once or after a confirmation dialog. An unknown showType does nothing.
     */
    private void dispatchAdvert(final AdEntity entity) {
        if (entity.showType == null) {
            if (OmniConfig.DEBUG) {
                Log.e("DB_FORTUNE", "Can not obtain advert show type!");
            }
            return;
        } else if (entity.url == null) {
            if (OmniConfig.DEBUG) {
                Log.e("DB_FORTUNE", "The target url of current advert is null!");
            }
            return;
        }
        switch (entity.showType) {
            case "table":
            case "table_web":
            case "bb_banner":
            case "bb_banner_web":
            case "gdt_screen_web":
            case "gdt_roll_web":
                if (OmniConfig.DEBUG) {
                    Log.i("DB_FORTUNE", "Current advert display type is web.");
                }
                OmniConfig.getInstance().report(entity.clickUrls, mediaId,
                        positionId, "A8F9B9364CB1E11C5");
                // Forcing "0" makes openLink's closeClick check reset the view after a web open.
                entity.confirmInstall = "0";
                NetUtils.openBrowser(context, entity.url);
                break;
            case "bb_banner_app":
            case "table_app":
            case "gdt_screen_app":
            case "gdt_roll_app":
                if (OmniConfig.DEBUG) {
                    Log.i("DB_FORTUNE", "Current advert display type is app.");
                }
                // The dialog needs the view's own context, hence getContext(). Confirming
                // dismisses the host and then installs. Cancelling reports progress 0 and resets
                // the view.
                if (entity.confirmInstall.equals("1")) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("当前使用" + (NetUtils.isWifi(context) ? "WI-FI" : "移动") + "网络，开始安装应用？")
                            .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.dismiss();
                                    }
                                    installApp(entity);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onProgress(0);
                            }
                            reset();
                        }
                    }).show();
                } else {
                    installApp(entity);
                }
                break;
        }
    }

    /**
     * Tries the ad's deepLink first and reports the click before starting it. If startActivity
     * throws, for example when no app handles the link, it falls back to dispatchAdvert. Without a
     * deepLink it goes straight to dispatchAdvert.
     */
    private void openLink() {
        if (!TextUtils.isEmpty(advert.deepLink)) {
            if (OmniConfig.DEBUG) {
                Log.i("DB_FORTUNE", "Current ad url is a deep link.");
            }
            try {
                OmniConfig.getInstance().report(advert.clickUrls, mediaId,
                        positionId, "A8F9B9364CB1E11C5");
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.deepLink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                if (OmniConfig.DEBUG) {
                    Log.e("DB_FORTUNE", "Open deep link fail and try to normal open!");
                }
                dispatchAdvert(advert);
            }
        } else {
            if (OmniConfig.DEBUG) {
                Log.i("DB_FORTUNE", "Current ad url is a normal link.");
            }
            dispatchAdvert(advert);
        }
        // Same reset rule as the tap's dismiss rule. With closeClick set, the view resets unless
        // confirmInstall is "1" and linkType is not 0.
        if (closeClick) {
            if (!advert.confirmInstall.equals("1")) {
                reset();
            } else if (advert.linkType == 0) {
                reset();
            }
        }
    }

    /**
     * 安装应用
     *
     * @param advert 广告
     */
    private void installApp(final AdEntity advert) {
        // The click is reported before any download starts, even if the GDT link lookup later
        // fails.
        OmniConfig.getInstance().report(advert.clickUrls, mediaId, positionId, "A8F9B9364CB1E11C5");
        if (advert.fromGdt) {
            if (OmniConfig.DEBUG) {
                Log.i("DB_FORTUNE", "Current advert display type is app from GDT.");
            }
            // The lookup resolves advert.url into a pair: name is written as the click id into the
            // four download and install tracking lists, and value is the actual download URL
            // handed to the install service.
            OmniConfig.getInstance().fetchGdtLink(advert.url, new AdRequestCallback<AdPair>() {
                @Override
                public void onResult(boolean success, AdPair pair, int code, Object z) {
                    // On failure, or with no name, nothing is downloaded and only a debug log is
                    // written.
                    if (success && pair.name != null) {
                        advert.downloadStartUrls = OmniConfig.replaceClickId(advert.downloadStartUrls, pair.name);
                        advert.downloadFinishUrls = OmniConfig.replaceClickId(advert.downloadFinishUrls, pair.name);
                        advert.installStartUrls = OmniConfig.replaceClickId(advert.installStartUrls, pair.name);
                        advert.installFinishUrls = OmniConfig.replaceClickId(advert.installFinishUrls, pair.name);
                        ApkInstallService.start(context, pair.value,
                                new AdConfig(mediaId, advert));
                    } else {
                        if (OmniConfig.DEBUG) {
                            Log.e("DB_FORTUNE", "Fetch GDT advert failed!");
                        }
                    }
                }
            });
        } else {
            if (OmniConfig.DEBUG) {
                Log.i("DB_FORTUNE", "Current advert display type is app from NON-GDT.");
            }
            // For non-GDT ads, url is already the download URL. This AdConfig carries mediaId and
            // the entity but not positionId.
            ApkInstallService.start(context, advert.url,
                    new AdConfig(mediaId, advert));
        }
    }

    /**
     * With an empty clickUrl or linkType 0, nothing opens here. Instead jumpPending is armed, so
     * the creative's own next navigation matching overridePattern is sent out by
     * shouldOverrideUrlLoading. Otherwise linkType picks one of four independent branches: 2
     * download, 1 browser, 3 GDT download, 4 deep link. Any other value only reaches the
     * closeClick check.
     */
    private void performJump() {
        if (TextUtils.isEmpty(advert.clickUrl) || advert.linkType == 0) {
            if (OmniConfig.DEBUG) {
                Log.i("OMNI", "Perform via NON-GDT JUMP.");
            }
            // Skips the click report when the last tested rectangle contained the tap.
            if (!touchInRect) {
                OmniConfig.getInstance().report(advert.clickUrls, mediaId, positionId,
                        "A8F9B9364CB1E11C5");
            }
            jumpPending.set(true);
        } else {
            if (OmniConfig.DEBUG) {
                Log.i("OMNI", "Perform via GDT JUMP.");
            }
            if (advert.linkType == 2) {
                if (OmniConfig.DEBUG) {
                    Log.i("OMNI", "Url is normal download link.");
                }
                OmniConfig.getInstance().report(advert.clickUrls, mediaId,
                        positionId, "A8F9B9364CB1E11C5");
                // linkType 2 treats clickUrl as the download URL itself. This AdConfig includes
                // positionId.
                ApkInstallService.start(context, advert.clickUrl,
                        new AdConfig(mediaId, positionId, advert));
            }
            if (advert.linkType == 1) {
                if (OmniConfig.DEBUG) {
                    Log.i("OMNI", "Url is browser download link.");
                }
                OmniConfig.getInstance().report(advert.clickUrls, mediaId,
                        positionId, "A8F9B9364CB1E11C5");
                if (!TextUtils.isEmpty(advert.clickUrl)) {
                    NetUtils.openBrowser(context, advert.clickUrl);
                }
            }
            if (advert.linkType == 3) {
                if (OmniConfig.DEBUG) {
                    Log.i("OMNI", "Url is GDT download link.");
                }
                OmniConfig.getInstance().report(advert.clickUrls, mediaId,
                        positionId, "A8F9B9364CB1E11C5");
                // Same confirm flow as in dispatchAdvert, except confirming resolves the GDT link
                // first through downloadGdtLink.
                if (advert.confirmInstall.equals("1")) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("当前使用" + (NetUtils.isWifi(context) ? "WI-FI" : "移动") + "网络，开始安装应用？")
                            .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (clickListener != null) {
                                        clickListener.dismiss();
                                    }
                                    downloadGdtLink();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onProgress(0);
                            }
                            reset();
                        }
                    }).show();
                } else {
                    downloadGdtLink();
                }
            }
            if (advert.linkType == 4) {
                if (OmniConfig.DEBUG) {
                    Log.i("OMNI", "Url is deep link.");
                }
                OmniConfig.getInstance().report(advert.clickUrls, mediaId, positionId, "A8F9B9364CB1E11C5");
                // If no activity resolves the deep link, clickUrl is opened in the browser
                // instead, so the tap still leads somewhere.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.deepLink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                List<ResolveInfo> resolveInfoList = context.getPackageManager()
                        .queryIntentActivities(intent, 0);
                if (resolveInfoList == null || resolveInfoList.isEmpty()) {
                    if (OmniConfig.DEBUG) {
                        Log.i("OMNI", "Start deep link success.");
                    }
                    NetUtils.openBrowser(context, advert.clickUrl);
                } else {
                    if (OmniConfig.DEBUG) {
                        Log.i("OMNI", "Start deep link fail with browser.");
                    }
                    context.startActivity(intent);
                }
            }
        }
        // Reset happens right after the jump starts. When a confirm dialog is pending, this check
        // skips the reset, and the dialog's own buttons handle it.
        if (closeClick) {
            if (!advert.confirmInstall.equals("1")) {
                reset();
            } else if (advert.linkType == 0) {
                reset();
            }
        }
    }

    /**
     * Resolves clickUrl into a click id (name) and a download URL (value), patches the tracking
     * lists, then starts the install service. A null clickUrl or a failed lookup downloads
     * nothing.
     */
    private void downloadGdtLink() {
        if (advert.clickUrl != null) {
            OmniConfig.getInstance().fetchGdtLink(advert.clickUrl, new AdRequestCallback<AdPair>() {
                @Override
                public void onResult(boolean success, AdPair result, int code, Object extra) {
                    if (success) {
                        if (OmniConfig.DEBUG) {
                            Log.i("OMNI", "Fetch real GDT download link: " + result.value);
                        }
                        advert.downloadStartUrls = OmniConfig.replaceClickId(advert.downloadStartUrls, result.name);
                        advert.downloadFinishUrls = OmniConfig.replaceClickId(advert.downloadFinishUrls, result.name);
                        advert.installStartUrls = OmniConfig.replaceClickId(advert.installStartUrls, result.name);
                        advert.installFinishUrls = OmniConfig.replaceClickId(advert.installFinishUrls, result.name);
                        ApkInstallService.start(context, result.value,
                                new AdConfig(mediaId, positionId, advert));
                    }
                }
            });
        }
    }

    /**
     * Stops and clears the WebView, hides it and collapses its height, and cancels any countdown.
     * It keeps advert, mediaId and positionId, so onDraw and later taps still see the last ad.
     */
    public void reset() {
        stopLoading();
        clearCache(true);
        clearHistory();
        setVisibility(View.GONE);
        layoutParams.height = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 显示广告
     *
     * @param mediaId 媒体ID
     * @param advert  广告
     */
    public void displayAdvert(final String mediaId, final AdEntity advert) {
        // Uses no positionId and a countdown of 0 for the BannerListener.
        displayAdvert(mediaId, null, advert, 0);
    }

    /**
     * 显示广告
     *
     * @param mediaId    媒体ID
     * @param advert     广告
     * @param positionId 位置ID
     * @param countDown  倒计时
     */
    public void displayAdvert(final String mediaId,
                              final String positionId, final AdEntity advert, final int countDown) {
        if (OmniConfig.DEBUG) {
            Log.i("OMNI", "Ready to display advert via web: " + advert);
        }
        // Reset last state
        reset();
        switch (advert.type) {
            case "splash":
            case "banner":
                try {
                    // The configured url is URL-encoded and may hold either a full page URL or raw
                    // HTML. If decoding throws, the exception is only printed and the entity is
                    // still stored.
                    final String content = URLDecoder.decode(advert.url, "utf8");
                    if (OmniConfig.DEBUG) {
                        Log.i("OMNI", "Decode url from config: " + content);
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // 横幅依照比例刷新布局
                        if (advert.type.equals("banner")) {
                            // A banner takes its height from ratio in onMeasure and stays hidden
                            // until onPageFinished.
                            aspectRatio = advert.ratio;
                        } else {
                            // A splash becomes visible at once, at full height, with no close
                            // icon.
                            super.setVisibility(View.VISIBLE);
                            closeShown = false;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        if (!content.startsWith("http://")
                                && !content.startsWith("https://")) {
                            loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        } else {
                            loadUrl(content);
                        }
                    } else {
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "bb":
                // bb ads render only images[0], loaded asynchronously by ImageLoader.
                if (advert.images == null || advert.images.length == 0) {
                    if (OmniConfig.DEBUG) {
                        Log.e("OMNI", "Advert type bb has not image resource!");
                    }
                    return;
                }
                ImageLoader.getInstance().loadImage(advert.images[0], new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        if (OmniConfig.DEBUG) {
                            Log.i("OMNI", "Advert type bb load image success: " + loadedImage);
                        }
                        if (loadedImage == null) {
                            if (OmniConfig.DEBUG) {
                                Log.e("OMNI", "Advert type bb load empty image!");
                            }
                            return;
                        }
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // A landscape image sets the height from its shape. For example, 600 by
                        // 300 gives 0.5, so a width of 1080 measures 540 high. Square or portrait
                        // images use 0, so the height comes from the parent.
                        if (loadedImage.getWidth() > loadedImage.getHeight()) {
                            aspectRatio = 1.0 * loadedImage.getHeight() / loadedImage.getWidth();
                        } else {
                            aspectRatio = 0;
                        }
                        // Each image is written under a fresh random name in the external cache
                        // dir. The page then refers to that file instead of embedding the bitmap.
                        final File file = new File(context.getExternalCacheDir(), UUID.randomUUID().toString());
                        if (file.exists() && !file.delete()) {
                            if (OmniConfig.DEBUG) {
                                Log.e("OMNI", "Delete exists cache file failed in: " + file.getAbsolutePath());
                            }
                        } else {
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                // JPEG at quality 100. flush runs before the HTML is built so the
                                // file is complete when the page loads it.
                                loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                                final StringBuilder html = new StringBuilder();
                                // Both templates stretch the image to fill the page. The GDT
                                // variant also pins one image to the bottom-left corner and
                                // another to the bottom-right.
                                if (advert.fromGdt) {
                                    html.append("<!DOCTYPE HTML><html><head><meta name='viewport' content='initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0'></head>")
                                            .append("<style>")
                                            .append("body" + "{")
                                            .append("margin:0! important ;")
                                            .append("}")
                                            .append("body { font: normal 100% Helvetica, Arial, sans-serif;margin: 0;padding: 0 ;background:#cccccc;}")
                                            .append("*{ padding:0; margin:0;}")
                                            .append("img{ display:block;}")
                                            .append("</style>")
                                            .append("<body>")
                                            .append("<div id='gdt3' style='position:absolute; width:100%; height:100%; z-index:-1'>")
                                            .append("<a href='javascript:;'><img src='PLACEHOLDER' height='100%' width='100%'></a>")
                                            .append("</div>")
                                            .append("<div style='position: absolute;left: 0px;bottom: 0px;'>")
                                            .append("<img src='http://assets.example/ad.png'>")
                                            .append("</div>")
                                            .append("<div style='position: absolute;right: 0px;bottom: 0px;'>")
                                            .append("<img src='http://assets.example/logo50x40.png'>")
                                            .append("</div>")
                                            .append("</body></html>");
                                } else {
                                    html.append("<!DOCTYPE HTML><html><head><meta name='viewport' content='initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0'></head>")
                                            .append("<style>")
                                            .append("body" + "{")
                                            .append("margin:0! important ;")
                                            .append("}")
                                            .append("body { font: normal 100% Helvetica, Arial, sans-serif;margin: 0;padding: 0 ;background:#cccccc;}")
                                            .append("*{ padding:0; margin:0;}")
                                            .append("img{ display:block;}")
                                            .append("</style>")
                                            .append("<body>")
                                            .append("<div id='gdt3' style='position:absolute; width:100%; height:100%; z-index:-1'>")
                                            .append("<a href='javascript:;'><img src='PLACEHOLDER' height='100%' width='100%'></a>")
                                            .append("</div>")
                                            .append("</body></html>");
                                }
                                // PLACEHOLDER becomes the file URI of the cached image, resolved
                                // against the asset base URL.
                                loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        html.toString().replace("PLACEHOLDER", Uri.fromFile(file).toString()),
                                        "text/html", "utf-8", null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (OmniConfig.DEBUG) {
                            Log.e("OMNI", "Advert type bb load image failed!");
                        }
                    }
                });
                break;
            default:
                if (OmniConfig.DEBUG) {
                    Log.e("OMNI", "Advert type " + advert.type + " can not perform by ADView!");
                }
                return;
        }
        this.mediaId = mediaId;
        this.positionId = positionId;
        this.advert = advert;
        // Snapshot taken before any tap can rewrite clickUrl.
        this.baseClickUrl = advert.clickUrl;
        if (banner != null) {
            // Receives the countDown argument as given, 0 when called through the two-argument
            // overload.
            banner.onCountdown(countDown);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (advert != null && closeShown) {
            switch (advert.closePosition) {
                default:
                    // x is the width minus the padding and the icon size. For example, with width
                    // 1080, padding 48 and icon 72, x is 960.
                    canvas.drawBitmap(close, getWidth() - (padding + close.getHeight()), padding, null);
                    break;
                case 2:
                    canvas.drawBitmap(close, padding, padding, null);
                    break;
                case 0:
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = aspectRatio == 0 ? MeasureSpec.getSize(heightMeasureSpec) : (int) (width * aspectRatio);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (advert != null && closeShown) {
            final int closeSize = close.getHeight() + padding * 2;
            switch (advert.closePosition) {
                default:
                    clickRegion = new Region(w - closeSize, 0, w, closeSize);
                    break;
                case 2:
                    clickRegion = new Region(0, 0, closeSize, closeSize);
                    break;
                case 0:
                    break;
            }
        }
    }

    /**
     * 设置广告监听
     *
     * @param listener 广告监听
     */
    public void setADViewListener(final ProgressListener listener) {
        // Receives countdown seconds, 0 on cancel or expiry, and onFinish when a page has loaded.
        this.listener = listener;
    }

    /**
     * @param banner 横幅倒计时监听
     */
    public void setBanner(final BannerListener banner) {
        // A non-null banner suppresses show reporting in onPageFinished.
        this.banner = banner;
    }

    /**
     * 设置是否倒计时结束后自动消失
     *
     * @param auto boolean
     */
    public void setCloseAuto(final boolean auto) {
        // Read in onPageFinished, so it must be set before the page finishes to start the
        // countdown.
        closeAuto = auto;
    }

    /**
     * 设置是否点击消失
     *
     * @param click boolean
     */
    public void setCloseClick(final boolean click) {
        // Read after each jump or link open to decide whether to reset the view.
        closeClick = click;
    }

    public void setCloseShown(final boolean shown) {
        // Affects drawing at once, but the close hit region updates only on the next size change.
        closeShown = shown;
    }

    public void setIntentMiddle(final Intent intent) {
    }

    public void setOnADClickListener(final Dismissible listener) {
        // Its dismiss is called on taps and on confirmed installs to hide the host.
        clickListener = listener;
    }

    private VisibilityListener clickNotJumpListener;

    public void setOnADClickNotJumpListener(final VisibilityListener listener) {
        // While set, taps call onShow instead of jumping, and a close tap also calls onHide.
        clickNotJumpListener = listener;
    }

    /**
     * Notified from displayAdvert with the countdown passed by the caller.
     */
    public interface BannerListener {
        void onCountdown(int countdown);
    }
}
