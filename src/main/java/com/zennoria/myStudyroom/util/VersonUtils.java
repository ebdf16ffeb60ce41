/*
 * downloadApk streams the APK over OkHttp into update.apk in the app's external files folder and
 * posts progress to the update dialog on the main thread. Once the download succeeds, it either
 * sends the user to the unknown-sources setting or starts the installer. On any failure it shows a
 * toast and swaps the dialog's loading layout back to its buttons. After that setting has been
 * granted, the activity has to call installApk itself.
 */
package com.zennoria.myStudyroom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zennoria.myStudyroom.dialog.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update: downloads the new APK while the update dialog shows the progress, then installs it
 * (on Android 8+ first leading to the "unknown sources" setting, answered in the activity's
 * onActivityResult with request code 101).
 */
public class VersonUtils {

    private final Activity activity;
    /**
     * OkHttp runs its callbacks on worker threads, so every change to a view is posted through
     * this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VersonUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The path is fixed, so each download overwrites the previous one, and installApk always opens
     * this same file.
     */
    private File apkFile() {
        return new File(activity.getExternalFilesDir(null), "update.apk");
    }

    public void downloadApk(String url, final UpdateDialog dialog) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(dialog);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Both streams are closed on every exit from the block, including the IOException
                // thrown below, which then reaches the catch.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apkFile())) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; percent then stays 0
                    // until the final 100 is posted.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // done is a long, so done * 100 does not overflow on large files: 3000000
                        // of 12000000 bytes gives 25.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // One post per chunk of up to 8 KB; percent is final in each iteration, so
                        // every runnable keeps its own value.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.progressBar1.setProgress(percent);
                                dialog.textView.setText(percent + "%");
                            }
                        });
                    }
                } catch (IOException e) {
                    failed(dialog);
                    // Returning here skips the install step, so the installer is never started
                    // after a failed download.
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.progressBar1.setProgress(100);
                        dialog.textView.setText("100%");
                        // From Android 8 on, installing needs the per-app unknown-sources
                        // permission; without it the user is sent to grant it first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                            startInstallPermissionSettingActivity();
                        } else {
                            installApk();
                        }
                    }
                });
            }
        });
    }

    private void failed(final UpdateDialog dialog) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                dialog.layout_load.setVisibility(View.GONE);
                dialog.layout_buttun.setVisibility(View.VISIBLE);
            }
        });
    }

    public void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 101);
    }

    public void installApk() {
        // From Android 7 on, file URIs cannot be handed to other apps, so a FileProvider content
        // URI is used; its authority must match the provider's declared one, which is the package
        // name plus .fileprovider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile())
                : Uri.fromFile(apkFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
