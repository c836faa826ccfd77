/*
 * Base activity for a WebView page that acts as the native side of a JavaScript bridge.
 * initComponents must run once webView and customView are set: it builds the JavaScriptUtils
 * bridge, exposes it to page script, installs the chrome client, the keyboard listener and two
 * permission-guarded broadcast receivers, and onDestroy undoes them. Page commands arrive in
 * handleCommand, which stores the callback id in a shared field that every later reply uses, so
 * asynchronous replies such as the login code use the id of the latest command. Pushed messages
 * and client ids are kept in event objects and announced to the page as events, and the page then
 * fetches them with further commands. File inputs in the page open a gallery or camera dialog,
 * pass through permission checks and activity results, and end by handing a Uri or null to the
 * stored upload callback.
 */
package com.dalsator.reborn.zhonghui.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalsator.reborn.zhonghui.activity.OtherActivity;
import com.dalsator.reborn.zhonghui.adapter.RvHeaderIconAdapter;
import com.dalsator.reborn.zhonghui.entity.DeviceData;
import com.dalsator.reborn.zhonghui.entity.PopRvShareEntity;
import com.dalsator.reborn.zhonghui.entity.event.ClientIdEvent;
import com.dalsator.reborn.zhonghui.entity.event.ReceiveMessageDataEvent;
import com.dalsator.reborn.zhonghui.entity.params.HeaderIconEntity;
import com.dalsator.reborn.zhonghui.entity.params.HeaderIconInfo;
import com.dalsator.reborn.zhonghui.entity.params.OpenNewWebEntity;
import com.dalsator.reborn.zhonghui.entity.params.SetNavBarVisibilityEntity;
import com.dalsator.reborn.zhonghui.entity.params.ShareDataToWxEntity;
import com.dalsator.reborn.zhonghui.utils.ImageFilePath;
import com.dalsator.reborn.zhonghui.utils.ImageUtil;
import com.dalsator.reborn.zhonghui.utils.JavaScriptUtils;
import com.dalsator.reborn.zhonghui.utils.JsonUtils;
import com.dalsator.reborn.zhonghui.utils.KeyBoardUtils;
import com.dalsator.reborn.zhonghui.utils.MLog;
import com.dalsator.reborn.zhonghui.utils.MyWebChomeClient;
import com.dalsator.reborn.zhonghui.utils.WebViewCacheClean;
import com.dalsator.reborn.zhonghui.utils.WxapiUtils;
import com.dalsator.reborn.zhonghui.utils.WxbConstant;
import com.dalsator.reborn.zhonghui.widget.CustomWebViewSettings;
import com.dalsator.reborn.zhonghui.widget.RlBackNotice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebActivity extends BaseActivity implements JavaScriptUtils.CommandHandler,
        KeyBoardUtils.KeyboardChange, MyWebChomeClient.OpenFileChooserCallBack, MyWebChomeClient.SetTittle,
        WxapiUtils.LoginCodeCallback,RlBackNotice {

    protected boolean navBarHidden = false;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the
     * image-pick and photo codes share one branch there.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private static final int REQUEST_CODE_TAKE_PHOTO = 4;
    private final int initialMode = 1;
    protected HeaderIconEntity headerIcon;
    protected ClientIdEvent clientIdEvent;
    protected WebView webView;
    protected JavaScriptUtils jsUtils;
    protected String callbackId; //回调的js方法id
    protected RvHeaderIconAdapter leftAdapter;
    protected RvHeaderIconAdapter rightAdapter;
    private ShareDataToWxEntity shareData;
    protected List<PopRvShareEntity> shareItems;
    protected Handler handler;
    private BroadcastMessage messageReceiver;
    /**
     * Chooser callbacks from the chrome client: the single-Uri form from the older file-chooser
     * hook and the array form from the API 21 hook. Each is answered once and then set to null.
     */
    private ValueCallback<Uri> uploadCallbackPreLollipop;
    public ValueCallback<Uri[]> uploadCallbackLollipop;
    private ValueCallback<Uri[]> legacyArrayCallback;
    private ReceiveMessageDataEvent messageEvent;
    private BroadcastReceiverClientId clientIdReceiver;
    private ValueCallback<Uri> uploadCallback;
    private String capturePath;
    /**
     * Intent last launched for the gallery or camera; ImageUtil.retrievePath reads it together
     * with the result intent to locate the chosen image.
     */
    private Intent pendingPhotoIntent;
    private static final int REQUEST_CODE_OTHER = 101;
    /**
     * Passed to the keyboard listener in initComponents, so it must be set through setCustomView
     * before that call.
     */
    private View customView;

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public JavaScriptUtils getJsUtils() {
        return jsUtils;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * onInitialize runs first so a subclass can prepare state, including webView, before the
     * bridge is built; webView must be non-null after it returns, because the bridge, the settings
     * and the chrome client all take it.
     */
    protected void initComponents() {
        onInitialize();
        handler = new Handler();
        List<HeaderIconInfo> leftIcons = new ArrayList<>();//存放左边标题栏图标
        List<HeaderIconInfo> rightIcons = new ArrayList<>();//存放右边标题栏图标
        shareItems = new ArrayList<>();//分享参数

        headerIcon = new HeaderIconEntity();
        headerIcon.setLeft(leftIcons);
        headerIcon.setRight(rightIcons);
        leftAdapter = new RvHeaderIconAdapter(this);
        rightAdapter = new RvHeaderIconAdapter(this);

        jsUtils = new JavaScriptUtils(webView, this);
        CustomWebViewSettings customWebViewSettings = new CustomWebViewSettings(this);
        customWebViewSettings.webViewSettings(webView);
        // This name is the global object that page script calls; renaming it breaks every bridge
        // call from the page.
        webView.addJavascriptInterface(jsUtils, "wxbbridgeandroid");
        webView.setWebChromeClient(new MyWebChomeClient(this, this));
        KeyBoardUtils.getIntsance().addListener(this, customView, this);
        clientIdEvent = new ClientIdEvent();
        messageEvent = new ReceiveMessageDataEvent();
        messageReceiver = new BroadcastMessage();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("messageboradcast");
        // Only senders holding WxbConstant.PUSH_BROADCAST_PERMISSION can deliver these actions.
        // Both receivers are unregistered in onDestroy.
        registerReceiver(messageReceiver, intentFilter, WxbConstant.PUSH_BROADCAST_PERMISSION, null);
        clientIdReceiver = new BroadcastReceiverClientId();
        IntentFilter filter = new IntentFilter();
        filter.addAction("clientidboradcast");
        registerReceiver(clientIdReceiver, filter, WxbConstant.PUSH_BROADCAST_PERMISSION, null);
    }

    @Override
    public void handleCommand(String command, Object params, String callbackId) {
        this.callbackId = callbackId;

        switch (command) {
            case "openNewWebView":
                openNewWebView(params);
                break;
            case "getDeviceToken":
                getDeviceToken();
                break;
            case "getPushPayload":
                getPushPayload();
                break;
            case "closeWebView":
                closeActivity();
                break;
            case "setNavBarVisibility":
                setNavBarVisibility(params);
                break;
            case "share":
                shareToWx(params);
                break;
            case "getWeixinCode":
                requestWxLogin();
                break;
            default:
                jsUtils.notifyFailure(callbackId, "not supported");
                break;
        }
    }

    protected void closeActivity() {
        finish();
    }

    /**
     * Replies with the latest pushed message parsed as a JSON object; a null message or non-JSON
     * text gives a failure instead. Nothing clears the stored message, so repeated calls return
     * the same payload until a new broadcast replaces it.
     */
    private void getPushPayload() {
        MLog.d("----pushPayload----");
        if (messageEvent.getData() != null) {
            MLog.d("pushPayloadReadyData-------" + messageEvent.getData());
            try {
                JSONObject object = new JSONObject(messageEvent.getData());
                jsUtils.sendWebResponse(callbackId, object);
            } catch (JSONException e) {
                e.printStackTrace();
                jsUtils.notifyFailure(callbackId, "payload格式错误");
            }

        } else {
            jsUtils.notifyFailure(callbackId, "payload为空");
        }
    }

    /**
     * Succeeds only after the client-id broadcast has stored a non-null id; the id is wrapped in
     * DeviceData and sent as its JSON form.
     */
    protected void getDeviceToken() {
        if (clientIdEvent != null && clientIdEvent.getClientId() != null) {
            DeviceData deviceData = new DeviceData(clientIdEvent.getClientId());
            jsUtils.sendWebResponse(callbackId, deviceData.class2Json());
        } else {
            jsUtils.notifyFailure(callbackId, "deviceToken为空");
        }
    }

    /**
     * The parsed entity is kept in a field because shareWithScene, which subclasses may override,
     * reads it from there rather than taking it as a parameter.
     */
    private void shareToWx(Object params) {
        shareData = JsonUtils.parse(params, ShareDataToWxEntity.class);
        if (shareData != null) {
            shareWithScene(shareData.getTarget());
        } else {
            jsUtils.notifyFailure(callbackId, "params为空");
        }
    }

    /**
     * The parsed entity goes to OtherActivity under the extra key openNewWebView. The page gets an
     * empty success right after startActivity, without waiting for the new screen.
     */
    private void openNewWebView(Object params) {
        OpenNewWebEntity openNewWeb = JsonUtils.parse(params, OpenNewWebEntity.class);
        Intent intent = new Intent(this, OtherActivity.class);
        intent.putExtra("openNewWebView", openNewWeb);
        startActivity(intent);
        jsUtils.sendWebResponse(callbackId, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == uploadCallback) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (null != result) {
                String absUrl = "file:///" + ImageFilePath.getPath(this, result);
                result = Uri.parse(absUrl);
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == 1 && legacyArrayCallback != null) {
            Uri[] results = null;

            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    if (capturePath != null) {
                        results = new Uri[]{Uri.parse(capturePath)};
                    }
                } else {

                    String dataString = intent.getDataString();

                    if (dataString != null) {

                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            legacyArrayCallback.onReceiveValue(results);
            legacyArrayCallback = null;
        }

        // A cancelled or failed pick must still answer the chooser callbacks; null tells the
        // WebView that no file was chosen.
        if (resultCode != RESULT_OK) {
            if (uploadCallbackPreLollipop != null) {
                uploadCallbackPreLollipop.onReceiveValue(null);
                uploadCallbackPreLollipop = null;
            }
            if (uploadCallbackLollipop != null) {
                uploadCallbackLollipop.onReceiveValue(null);
                uploadCallbackLollipop = null;
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_TAKE_PHOTO:
                try {
                    // The API level decides which callback the chrome client filled: the
                    // single-Uri one below 21, the array one from 21 on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        if (uploadCallbackPreLollipop == null) {
                            return;
                        }
                        String imagePath = ImageUtil.retrievePath(this, pendingPhotoIntent, intent);
                        // A Uri is sent only when the path is non-empty and the file exists on
                        // disk; otherwise the callback gets null.
                        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                            Uri uri = Uri.fromFile(new File(imagePath));
                            uploadCallbackPreLollipop.onReceiveValue(uri);
                        } else {
                            uploadCallbackPreLollipop.onReceiveValue(null);
                        }
                        uploadCallbackPreLollipop = null;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (uploadCallbackLollipop == null) {
                            return;
                        }
                        String imagePath = ImageUtil.retrievePath(this, pendingPhotoIntent, intent);
                        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                            Uri uri = Uri.fromFile(new File(imagePath));
                            uploadCallbackLollipop.onReceiveValue(new Uri[]{uri});
                        } else {
                            uploadCallbackLollipop.onReceiveValue(null);
                        }
                        uploadCallbackLollipop = null;
                    }
                } catch (Exception e) {
                    // Exceptions from looking up the path are only printed.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the hidden flag and forwards it to setNavBarHidden, an empty hook here. Params that
     * fail to parse do nothing, and no reply is sent to the page in either case.
     */
    private void setNavBarVisibility(Object params) {
        SetNavBarVisibilityEntity navBar = JsonUtils.parse(params, SetNavBarVisibilityEntity.class);
        if (navBar != null) {
            setNavBarHidden(navBar.isHidden());
        }
    }

    protected void setNavBarHidden(boolean hidden) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initComponents set up: the keyboard listener, the WebView cache and both
        // broadcast receivers.
        KeyBoardUtils.getIntsance().removeListener();
        WebViewCacheClean.cleanCache(webView);
        unregisterReceiver(clientIdReceiver);
        unregisterReceiver(messageReceiver);
    }

    protected void onInitialize() {

    }

    /**
     * 注册一个广播接收消息
     */
    public class BroadcastMessage extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw MessageData extra, then fires pushPayloadReady with no data; the page
            // must call getPushPayload to fetch the message.
            String msgBackData = intent.getStringExtra("MessageData");
            messageEvent.setData(msgBackData);
            messageEvent.setType(0x00);
            jsUtils.sendWebEvent("pushPayloadReady", null);
            MLog.d("MessageData MessageData is " + msgBackData);
        }
    }

    /**
     * 注册一个广播接收客户端id
     */
    public class BroadcastReceiverClientId extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id is stored before deviceTokenReady fires, so a getDeviceToken sent in response
            // to the event finds it.
            String ClientId = intent.getStringExtra("ClientId");
            clientIdEvent.setClientId(ClientId);
            clientIdEvent.setType(0x00);
            jsUtils.sendWebEvent("deviceTokenReady", null);
            MLog.d("ClientId ClientId is " + ClientId);
        }
    }

    /**
     * KeyBoard
     */
    @Override
    public void keyboardVisibilityChange(boolean isShow) {
        // Keyboard changes from KeyBoardUtils are forwarded to the page as events carrying the
        // boolean or the height in pixels as reported.
        jsUtils.sendWebEvent("keyboardVisibilityChange", isShow);
    }

    @Override
    public void keyboardHeightChange(int height) {
        jsUtils.sendWebEvent("keyboardHeightChange", height);
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The accept type is ignored; the dialog always offers the gallery and the camera.
        uploadCallbackPreLollipop = uploadMsg;
        showFileChooserDialog();
    }

    // For Android 5.0
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that this activity will answer filePathCallback.
        uploadCallbackLollipop = filePathCallback;
        showFileChooserDialog();
        return true;
    }


    /**
     * Item 0 opens the gallery after the storage check, and any other item opens the camera after
     * the camera check. When requestPermission returns 1, the picker starts at once. Otherwise
     * only a toast is shown, and the pending callback is left for the permission-result hooks
     * below, which either launch the picker or cancel it.
     */
    public void showFileChooserDialog() {

        AlertDialog.Builder picChooserDialog = new AlertDialog.Builder(this);
        // Dismissing the dialog without picking an item cancels the pending chooser callback.
        picChooserDialog.setOnCancelListener(new ChooserCancelListener());
        picChooserDialog.setTitle("请选择操作");
        picChooserDialog.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (0 == which) {
                    int permissionResult = requestPermission("card");
                    if (permissionResult == 1) {
                        try {
                            pendingPhotoIntent = ImageUtil.choosePicture();
                            startActivityForResult(pendingPhotoIntent, REQUEST_CODE_PICK_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(BaseWebActivity.this, "请检查本应用是否有图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            // If the picker cannot be launched, the pending callback is answered
                            // with null so the page is not left waiting.
                            resetFileCallbacks();
                        }
                    } else {
                        Toast.makeText(BaseWebActivity.this, "请允许本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int permissionResult = requestPermission("camera");
                    if (permissionResult == 1) {
                        try {
                            pendingPhotoIntent = ImageUtil.takeBigPicture();
                            startActivityForResult(pendingPhotoIntent, REQUEST_CODE_TAKE_PHOTO);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(BaseWebActivity.this, "请检查本应用是否有相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            resetFileCallbacks();
                        }
                    } else {
                        Toast.makeText(BaseWebActivity.this, "请允许本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        picChooserDialog.show();
    }

    @Override
    protected void onCameraPermissionGranted() {
        super.onCameraPermissionGranted();
        pendingPhotoIntent = ImageUtil.takeBigPicture();
        startActivityForResult(pendingPhotoIntent, REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    protected void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();
        pendingPhotoIntent = ImageUtil.choosePicture();
        startActivityForResult(pendingPhotoIntent, REQUEST_CODE_PICK_IMAGE);

    }

    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();
        // A denied prompt answers the pending chooser callback with null.
        resetFileCallbacks();
    }

    /**
     * Answers the pending chooser callback with null and clears it, checking the single-Uri
     * callback first.
     */
    private void resetFileCallbacks() {
        if (uploadCallbackPreLollipop != null) {
            uploadCallbackPreLollipop.onReceiveValue(null);
            uploadCallbackPreLollipop = null;
        } else if (uploadCallbackLollipop != null) {
            uploadCallbackLollipop.onReceiveValue(null);
            uploadCallbackLollipop = null;
        }
    }

    /**
     * A NullPointerException from WxapiUtils.share is reported to the page as a
     * missing-required-field failure; success is sent as soon as share returns.
     */
    protected void shareWithScene(int target) {
        try {
            WxapiUtils.getInstance().share(target, shareData);
            jsUtils.sendWebResponse(callbackId, "app已经处理了该command");
        } catch (NullPointerException e) {
            jsUtils.notifyFailure(callbackId, "有必填字段为空");
        }
    }

    protected void setTitleText(String title) {

    }

    @Override
    public void isCanBack(boolean canBack) {
    }

    @Override
    public void webviewLoadFinished() {

    }

    /**
     * Title updates from the chrome client go to setTitleText, an empty hook for subclasses to
     * display them.
     */
    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }


    @Override
    public void sendLoginCode(String code) {
        // Login results are answered on the stored callbackId, which the getWeixinCode command set
        // unless a later command replaced it.
        jsUtils.sendWebResponse(callbackId, code);
    }

    @Override
    public void sendLoginError(String error) {
        jsUtils.notifyFailure(callbackId, error);
    }

    private void requestWxLogin() {
        // The callback is registered before login starts so that the code or error can come back
        // to this activity.
        WxapiUtils.getInstance().setLoginCodeCallback(this);
        WxapiUtils.getInstance().wxLogin();
    }

    private class ChooserCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            resetFileCallbacks();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MLog.d(" baseWebActivity keycode is = " + keyCode + "webview.canGoBack is " + webView.canGoBack());
        // Back first walks the WebView history; only when there is none does the key go to the
        // default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
