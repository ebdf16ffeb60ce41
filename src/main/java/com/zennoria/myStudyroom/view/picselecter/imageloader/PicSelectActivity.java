/*
 * Opens the system content chooser for images as soon as it starts, then finishes itself with the
 * result. A multi-pick arrives in ClipData and a single pick in getData, so both shapes are read
 * into one URI list. Only the first "number" URIs are passed to PictureSelectUtils.copyToCache,
 * and the returned paths are sent back. On a cancelled pick setResult is never called, so the
 * caller gets the activity's default cancelled result.
 */
package com.zennoria.myStudyroom.view.picselecter.imageloader;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zennoria.myStudyroom.pictureselector.PictureSelectUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lets the user pick up to extra "number" pictures from the system picker and answers with their
 * file paths (copies in the cache folder) under "pathlist". A cancelled pick answers without data.
 */
public class PicSelectActivity extends Activity {

    private int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the limit is 1, which also turns multiple selection off.
        number = getIntent().getIntExtra("number", 1);
        // A recreated activity already has the chooser open, so it is launched only on the first
        // creation and not started twice after, for example, a rotation.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, number > 1);
            startActivityForResult(Intent.createChooser(pick, "选择图片"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            try {
                // Stops at the limit; with 5 picks and a number of 3, only the first three are
                // copied, each with its own index.
                for (int i = 0; i < uris.size() && i < number; i++) {
                    paths.add(PictureSelectUtils.copyToCache(this, uris.get(i), i));
                }
            } catch (IOException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
            // Extra picks are dropped quietly apart from this toast; the result is still
            // RESULT_OK.
            if (uris.size() > number) {
                Toast.makeText(this, "最多选择" + number + "张", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("pathlist", paths));
        }
        finish();
    }
}
