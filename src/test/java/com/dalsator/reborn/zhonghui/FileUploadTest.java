/*
 * Drives the file input of MainActivity's WebView under Robolectric and checks which URIs the
 * page's callback is handed. choose() builds a fresh MainActivity, calls the app's chrome client
 * as a page would, and then taps or cancels the two-item dialog the app shows. started() reads the
 * activity the app then launched, and receiveResult feeds an answer back to it. MediaProvider is
 * registered before each test under the media store authority, so the app's content lookups
 * resolve to files the test wrote. The tests expect one entry in received per chooser session, and
 * null when nothing usable came back.
 */
package com.dalsator.reborn.zhonghui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dalsator.reborn.zhonghui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A file input in the page: the chooser, the gallery and the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each test and
     * collects the results of every choose() call within it.
     */
    private final List<Uri[]> received = new ArrayList<>();
    /**
     * Replaced on each choose() call, so started() and receiveResult act on the most recently
     * built activity.
     */
    private MainActivity main;
    private MediaProvider media;

    @Before
    public void setUpMedia() {
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private static void grant(String permission) {
        // Grants the permission on the application shadow so that the app's check passes; it only
        // has an effect when called before choose().
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * Opens the page's file chooser and taps "相册" (0) or "拍照" (1).
     */
    private void choose(int item) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.main_webview);
        // The chooser params are passed as null; the app shows its own dialog, which the lines
        // below read.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received.add(value);
            }
        }, null);
        // Checks the item order so that callers' indices 0 and 1 mean gallery and camera.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相册", shadowOf(dialog).getItems()[0].toString());
        assertEquals("拍照", shadowOf(dialog).getItems()[1].toString());
        // A negative item cancels the dialog, as choose(-1) does in the denial test, which still
        // expects a null for the page.
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        } else {
            dialog.cancel();
        }
    }

    private ShadowActivity.IntentForResult started() {
        // Pops the next activity started for a result; receiveResult takes that intent to route
        // the answer back.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static File file(String path) throws Exception {
        File file = new File(path);
        // Parent directories are created first so that a path in a directory not yet present can
        // still be written; the three bytes make the file exist and non-empty.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return file;
    }

    @Test
    public void galleryPicksAnImageForThePage() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(0);
        ShadowActivity.IntentForResult pick = started();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = file(RuntimeEnvironment.getApplication().getCacheDir() + "/picked.jpg");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media.add(picked.getPath())));
        assertArrayEquals(new Uri[]{Uri.fromFile(picked)}, received.get(0));
    }

    @Test
    public void cameraTakesAPhotoForThePage() throws Exception {
        grant(Manifest.permission.CAMERA);
        choose(1);
        ShadowActivity.IntentForResult camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // path() reads the last segment of this URI as an index into the provider's list, so the
        // lookup works only for a URI made by add, here reached through call.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = file(media.path(output));
        // The data intent is null, so the app must find the photo through the output URI it set
        // itself.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{Uri.fromFile(photo)}, received.get(0));
    }

    @Test
    public void anUnreadablePickGivesThePageNullOnce() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(0);
        ShadowActivity.IntentForResult pick = started();
        // The path is registered but no file exists there, so the pick resolves to nothing
        // readable.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media.add("/no/such/picture.jpg")));
        assertEquals(1, received.size());
        assertNull(received.get(0));
        // A second result for the same request must not reach the callback again, so the count
        // stays at 1.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, received.size());
    }

    @Test
    public void grantingThePermissionGoesOnToGalleryOrCamera() {
        // No permission is granted, so choosing asks for it instead of starting an activity; the
        // request code tells which branch resumes after the grant.
        choose(0);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        main.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, started().intent.getAction());

        choose(1);
        request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        main.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().intent.getAction());
    }

    @Test
    public void denyingCancellingOrACancelledResultGivesThePageNull() {
        // Three sessions follow: camera refused, dialog cancelled, and gallery result cancelled;
        // each should add one null.
        choose(1);
        main.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        choose(-1);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(0);
        shadowOf(main).receiveResult(started().intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, received.size());
        for (Uri[] value : received) {
            assertNull(value);
        }
    }

    /**
     * The system's media store, as far as the app uses it: a file is scanned in (Android 11 and
     * later do so for the file that the camera writes) and its path read back.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Paths in order of registration; index n-1 backs the URI ending in n.
         */
        private final List<String> paths = new ArrayList<>();

        Uri add(String path) {
            paths.add(path);
            // For example, the first add gives .../media/1 and the second .../media/2; path()
            // reverses this by subtracting 1.
            return Uri.parse("content://media/external/images/media/" + paths.size());
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(arg));
            return out;
        }

        String path(Uri uri) {
            // A non-numeric last segment throws NumberFormatException, and an unregistered number
            // throws IndexOutOfBoundsException.
            return paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the projection, selection and sort order and returns one row holding the
            // path in the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path(uri)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
