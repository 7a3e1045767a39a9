/*
 * Opens the system content picker for one media type with multiple selection allowed. Each launch
 * is tagged with a fixed request code (101 images, 102 videos, 103 audio, 104 any file) so the
 * caller's onActivityResult can tell them apart. handleResult turns the returned intent into a
 * list of URIs.
 */
package com.e5e.fjdxsl.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** 系统文件选择，请求码与MainActivity.onActivityResult对应 **/
public class FilePicker {

    private Activity activity;

    public FilePicker(Activity activity) {
        this.activity = activity;
    }

    public void pickImages() {
        pick("image/*", 101);
    }

    public void pickVideos() {
        pick("video/*", 102);
    }

    public void pickAudios() {
        pick("audio/*", 103);
    }

    public void pickFiles() {
        pick("*/*", 104);
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Limits the picker to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 取出选中的文件，取消时为空 **/
    public static List<Uri> handleResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not consulted here; the result is never null, and a cancel or missing
        // data gives an empty list.
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null)
            return uris;
        // Several selections arrive in ClipData, while a single pick may only set getData, which
        // is why getData is the fallback.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++)
                uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
