/*
 * A mixed set of UI helpers: dp and screen-size lookups, text and error checks, timestamp
 * formatting, Glide image loading, QR code drawing and WebView setup. Every image loader except
 * loadImage takes its Glide context from FFApplication.instance and does nothing on an empty URL.
 * The cover and circle loaders also pass URLs through encodeUrl, which percent-encodes non-ASCII
 * characters first. setupWebView ties a WebView to a BaseWebActivity: its client switches the
 * activity's loading and failure views, and keeps a loadError flag that onReceivedError sets and
 * onPageFinished consumes.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

public class UiUtil {

    private static android.widget.Toast toast;
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that thread
     * must have a Looper, such as the main thread.
     */
    private static Handler handler = new Handler();
    /**
     * Cancels whatever toast the shared field holds when it is run; the field must already be set
     * by then.
     */
    private static Runnable toastDismissTask = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    /**
     * Truncates rather than rounds, unlike ScreenUtil.dpToPx: at density 2.75, 10 dp gives 27 px
     * here and 28 px there.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) FFApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int px = (int)(dp * metrics.density);
        return px;
    }



    public static int getScreenWidth(Context mContext) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context mContext) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getHeight();
    }


    /**
     * True for null, empty or whitespace-only text; trim strips every character up to and
     * including space, so tabs and newlines also count as blank.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.length() == 0 || str.trim().length() == 0);
    }

    /**
     * Starts from the generic network-error string resource and swaps in a fixed timeout message
     * only for SocketTimeoutException; every other exception type gets the generic text.
     */
    public static String getErrorMessage(Exception e){
        String errorMessage = FFApplication.instance.getString(Res.StringResIds.networkerror);

        if (e instanceof SocketTimeoutException) {
            errorMessage = "网络连接超时";
        }
        return errorMessage;
    }

    /**
     * Formats in the fixed GMT+8 zone whatever zone the device is set to, so a timestamp prints
     * the same on every device; a new formatter is built on each call, and a null timestamp fails
     * when it is unboxed.
     */
    public static String formatTimestamp(Long timestamp){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(timestamp));
    }

    /**
     * The flag exists only from KitKat on, so older versions keep their normal status bar.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Treats the string as a remote URL if it contains http anywhere, and otherwise as a local
     * file path; both are center-cropped. The argument must not be null.
     */
    public static void loadImage(Context context, ImageView imageView, String fileOrImageUrl) {
        if (fileOrImageUrl.contains("http")) {
            Glide.with(context)
                    .load(fileOrImageUrl)
                    .centerCrop()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(new File(fileOrImageUrl))
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * 加载书籍封面
     */
    public static void loadCoverImage(ImageView imageView, String coverUrl) {
        // With an empty URL nothing is requested. Otherwise the URL is percent-encoded, the
        // no-cover drawable shows while loading, no fade is played, and both the source image and
        // the resized image are kept in the disk cache.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(FFApplication.instance).load(encodeUrl(coverUrl))
                    .placeholder(Res.DrawableResIds.cc_book_no)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }


    /**
     * 加载书籍封面(自定义占位图)
     */
    public static void loadCoverImageWithPlaceholder(ImageView imageView, String ImageUrl, int placeholderHoldUrl) {
        // Same as loadCoverImage, except that the caller chooses the placeholder drawable
        // resource.
        if (!TextUtils.isEmpty(ImageUrl)) {
            Glide.with(FFApplication.instance).load(encodeUrl(ImageUrl))
                    .placeholder(placeholderHoldUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载书籍封面
     */
    public static void loadCoverImageNoPlaceholder(ImageView imageView, String coverUrl) {
        // Same as loadCoverImage, but with no placeholder while the image loads.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(FFApplication.instance).load(encodeUrl(coverUrl))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    public static void setupWebView(final BaseWebActivity activity, WebView webView, WebInterface webInterface,
                                    final BaseWebActivity.PageLoadListener listener) {
        activity.initWebView();
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode zooms pages out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); //设置支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // When offline, pages come from the cache even if stale and use the network only as a
        // fallback; when online, the normal cache rules apply.
        if (!NetworkUtils.isNetworkConnected(FFApplication.instance.getApplicationContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        }
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // Page scripts reach webInterface through the global object FFAndroid; the WebView makes
        // it visible from the next page load on.
        webView.addJavascriptInterface(webInterface, "FFAndroid");
        webView.setWebViewClient(new WebViewClient() {
            // An error reported during the load has left loadError true, and that decides here
            // whether the failure view replaces the page; the flag is then cleared so the next
            // load starts clean.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                activity.hideLoading();
                if (listener != null) {
                    listener.onLoadFinish();
                }
                if (activity.loadError) {
                    activity.showLoadFailure();
                    activity.loadError = false;
                }
            }

            // Each new navigation clears any leftover error flag and failure view before the
            // loading indicator and the listener start.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                activity.loadError = false;
                activity.hideLoadFailure();
                activity.showLoading();
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only records the error; the failure view is shown later, in onPageFinished.
                activity.loadError = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading a page whose certificate fails validation instead of
                // going on with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only the app's server and the page's own host stay here, with the FFAndroid
                // bridge; a link to any other host opens in the browser.
                Uri link = Uri.parse(s);
                String host = link.getHost();
                // String.valueOf turns a null current URL into the text "null" instead of passing
                // null to Uri.parse.
                if (host != null && !host.equals(CommonUrlManager.COMMON_URL_BASE)
                        && !host.equals(Uri.parse(String.valueOf(webView.getUrl())).getHost())) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
                    return true;
                }
                // Both paths return true, so the WebView never follows a link by itself: allowed
                // links are loaded here explicitly and others go to the browser. A link with no
                // host, such as an opaque URI, also stays in the WebView.
                webView.loadUrl(s);
                LogUtil.logWithTag("webUrl", "webView调试URL=====" + s);
                return true;
            }
        });
    }


    /**
     * 加载一个图片的 模糊版本
     */
    public static void loadBlurredImage(final String imageUrl, final ImageView imageView) {
        // Shows the no-cover placeholder until the image arrives, then replaces it with a blurred
        // copy; unlike the cover loaders, the URL goes to Glide unencoded.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(FFApplication.instance).load(imageUrl)
                    .placeholder(Res.DrawableResIds.cc_book_no)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<GlideDrawable>() {


                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {

                            // The blur halves the image first (sampling 2), uses radius 25 and
                            // overlays a grey with alpha 125 out of 255, about half opacity; width
                            // and height record the bitmap's original size.
                            Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            jp.wasabeef.blurry.internal.BlurFactor blurConfig = new jp.wasabeef.blurry.internal.BlurFactor();
                            int mask = Color.argb(125, 72, 72, 72);
                            blurConfig.color = mask;//蒙版颜色
                            blurConfig.width = w;//原始图片的宽度
                            blurConfig.height = h;//原始图片的高度
                            blurConfig.sampling = 2;//缩小倍数
                            blurConfig.radius = 25;
                            Bitmap newImg = jp.wasabeef.blurry.internal.Blur.of(FFApplication.instance, bitmap, blurConfig);
                            Drawable drawable = new BitmapDrawable(newImg);
                            imageView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    public static void noOp(String url, String fileUrl) {
        return;
    }


    /**
     * Hands the decoded Bitmap to the caller's target instead of a view; with an empty string the
     * target is never called.
     */
    public static void loadBitmap(String fileOrImageUrl, SimpleTarget<Bitmap> imageTarget) {
        if (!TextUtils.isEmpty(fileOrImageUrl)) {
            Glide.with(FFApplication.instance).load(fileOrImageUrl)
                    .asBitmap()
                    .into(imageTarget);
        }
    }

    public static void loadCircleImage(ImageView imageView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Percent-encodes the URL, cross-fades the image in and crops it to a circle that
            // takes its working bitmaps from Glide's shared pool.
            Glide.with(FFApplication.instance).load(encodeUrl(imageUrl))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(FFApplication.instance).getBitmapPool())})
                    .into(imageView);
        }
    }

    public static void loadImageWithWidth(final ImageView imageView, String fileOrImageUrl, final int devison) {
        if (!TextUtils.isEmpty(fileOrImageUrl)) {
            Glide.with(FFApplication.instance).load(fileOrImageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();

                            // Divides the image's pixel size by devison and treats the result as
                            // dp: a 300x200 bitmap with devison 2 at density 3 becomes 450x300 px.
                            // The division is on ints, so devison must not be 0.
                            imageView.getLayoutParams().width = ScreenUtil.dpToPx(w / devison);
                            imageView.getLayoutParams().height = ScreenUtil.dpToPx(h / devison);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }

    public static void loadImageWithPadding(final ImageView imageView, String fileOrImageUrl, final int padding_px) {
        if (!TextUtils.isEmpty(fileOrImageUrl)) {
            Glide.with(FFApplication.instance).load(fileOrImageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {

                            // The padding is applied only when the bitmap arrives, at the same
                            // moment as the image.
                            imageView.setPadding(padding_px, padding_px, padding_px, padding_px);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }


    public static void generateQrCode(String url, ImageView imageView) {

        // Reads the view's laid-out size, so the call must come after layout; before layout both
        // values are 0 and the method returns without drawing.
        int width = imageView.getWidth();
        int height = imageView.getHeight();


        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            if (width <= 0 || height <= 0) {
                return;
            }
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放这样会模糊导致识别失败
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8, so any non-ASCII text in the content is encoded that way.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter qrWriter = new QRCodeWriter();
            BitMatrix matrix = qrWriter.encode(url,
                    BarcodeFormat.QR_CODE, width, height, hst);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            // Row-major fill: pixel (x, y) goes to index y * width + x, so x = 3, y = 2 at width
            // 200 is index 403; both colours are fully opaque.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;// 遇黑色打点
                    } else {
                        pixels[y * width + x] = 0xffffffff;// 白色
                    }
                }

            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);


            imageView.setImageBitmap(bitmap);

        } catch (WriterException e) {
            // On an encoding error the stack trace is printed and the view keeps its previous
            // image.
            e.printStackTrace();
        }
    }


    /**
     * Percent-encodes only runs of non-ASCII characters and leaves every ASCII character as it is,
     * spaces and reserved characters included. The outer check returns the string untouched when
     * its byte count in the default charset equals its length; under UTF-8, the Android default,
     * that means every char is ASCII. url must not be null.
     */
    public static String encodeUrl(String url) {
        if (url.getBytes().length != url.length()) {
            //包含中文，需要进行编码
            {
                StringBuilder out = new StringBuilder();
                String cache = "";
                for (int i = 0; i < url.length(); i++) {
                    char c = url.charAt(i);
                    // An ASCII char first flushes the pending non-ASCII run, writing each of its
                    // bytes as % plus two uppercase hex digits, the high nibble then the low
                    // nibble; under UTF-8, é is bytes C3 A9 and becomes %C3%A9.
                    if (c < 128) {
                        if (cache.length() > 0) {
                            byte[] cacheBytes = cache.getBytes();
                            for (int j = 0; j < cacheBytes.length; j++) {
                                out.append('%');
                                out.append("0123456789ABCDEF".charAt((cacheBytes[j] & 240) >> 4));
                                out.append("0123456789ABCDEF".charAt((cacheBytes[j] & 15) >> 0));
                            }
                            cache = "";
                        }
                        out.append(c);
                    } else {
                        cache += c;
                    }
                }
                // 编码末尾剩余的字符
                if (cache.length() > 0) {
                    // Without this flush, a URL that ends in non-ASCII text would lose those
                    // characters.
                    byte[] cacheBytes = cache.getBytes();
                    for (int j = 0; j < cacheBytes.length; j++) {
                        out.append('%');
                        out.append("0123456789ABCDEF".charAt((cacheBytes[j] & 240) >> 4));
                        out.append("0123456789ABCDEF".charAt((cacheBytes[j] & 15) >> 0));
                    }
                }
                return out.toString();
            }
        } else {
            //不包含中文，不进行编码
            return url;
        }
    }
}
