/*
 * Base activity that keeps itself as a context, reports resume and pause to StatsAgent, can make
 * the status and navigation bars translucent, and routes runtime-permission results to overridable
 * hooks. onRequestPermissionsResult first checks the grant array against the request code with
 * isPermissionGranted. It then calls the camera, storage or combined hook for that code, or
 * onPermissionDenied if the check fails. requestPermission is the outgoing half: it maps a string
 * to a MyPermissionCheck request, and the subclass in this document proceeds at once only when it
 * returns 1.
 */
package com.dalsator.reborn.zhonghui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.stats.agent.StatsAgent;
import com.dalsator.reborn.zhonghui.utils.MLog;
import com.dalsator.reborn.zhonghui.utils.MyPermissionCheck;
import com.dalsator.reborn.zhonghui.utils.WxbConstant;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Assigned to this in onCreate, so it is null before then.
	 */
	protected Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MLog.d("MainActivity-------onCreate");
		// Clears any system UI flags left on the decor view, so the system bars start out visible.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the StatsAgent.onPause call in onPause, so each visible period is reported
		// with this activity.
		StatsAgent.onResume(this);
		MLog.d("MainActivity-------onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@TargetApi(19)
	protected void setTranslucentWindow() {
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant status is checked per request code, so a code that isPermissionGranted does not
        // know always lands in onPermissionDenied, even if the user granted it.
        if (isPermissionGranted(grantResults, requestCode)) {
            switch (requestCode) {
                case WxbConstant.MY_PERMISSIONS_REQUEST_CAMERA:
                    onCameraPermissionGranted();
                    break;
                case WxbConstant.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE:
                    onStoragePermissionGranted();
                    break;
                case WxbConstant.MY_PERMISSIONS_REQUEST_GETUI:
                    onCameraAndStoragePermissionGranted();
                    break;
            }

        } else {
            onPermissionDenied();
        }
    }

    /**
     * Empty hook that subclasses override to continue work once the camera prompt is granted.
     */
    protected void onCameraPermissionGranted() {
    }

    protected void onCameraAndStoragePermissionGranted() {
    }

    /**
     * Camera and storage requests need only the first result granted; the combined request needs
     * exactly two results, both granted. An empty array, which Android delivers when the request
     * is interrupted, fails every case.
     */
    private boolean isPermissionGranted(@NonNull int[] grantResults, int requestCode) {
        if (requestCode == WxbConstant.MY_PERMISSIONS_REQUEST_CAMERA &&
                (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else if (requestCode == WxbConstant.MY_PERMISSIONS_REQUEST_GETUI &&
                (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else if (requestCode == WxbConstant.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE
                && (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        return false;
    }


    /**
     * "camera" and "card" go to MyPermissionCheck and its return value is passed back unchanged;
     * any other string returns 0 and requests nothing.
     */
    protected int requestPermission(String method) {
        switch (method) {
            case "camera":
                return MyPermissionCheck.requestCamera(this);
            case "card":
                return MyPermissionCheck.requestExternalStorage(this, "");
            default:
                return 0;
        }
    }

    protected void onStoragePermissionGranted() {
    }

    protected void onPermissionDenied() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }
}
