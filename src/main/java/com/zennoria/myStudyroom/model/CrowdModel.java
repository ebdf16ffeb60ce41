/*
 * Room-side requests for a group study session: member and audience lists, user details, linking,
 * leaving, adding partners, abnormal exit and reporting. Each method hands one service call to
 * HttpManager.SimPleRequest with an integer tag; userIMDetails reuses tag 2, the same as
 * userDetails. Reporting is the one asynchronous path: it compresses each non-empty image path
 * with Tiny, gathers the resulting parts as callbacks arrive, and sends the report only when the
 * last expected part is in.
 */
package com.zennoria.myStudyroom.model;

import android.text.TextUtils;
import android.util.Log;

import com.zennoria.myStudyroom.base.BaseModel;
import com.zennoria.myStudyroom.http.HttpManager;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CrowdModel extends BaseModel {


    //学霸风向标(群成员)
    public void groupMember(String phone,String groupId, HttpListener listener) {
        // Tag 0 for the member list, while the paged audience list below uses tag 1.
        HttpManager.getInstance().SimPleRequest(getService().groupMember(phone,groupId), listener, 0);
    }

    //学霸风向标(群成员),第一页系统也排
    public void groupAudience(String phone,String groupId,String pageSize,String pageNum, HttpListener listener) {
        // Paging values travel as strings here, not ints as in the bill and learning models.
        HttpManager.getInstance().SimPleRequest(getService().groupAudience(phone,groupId,pageSize,pageNum), listener, 1);
    }

    //用户详情
    public void userDetails(String phone,String adminphone,String groupId, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().userDetails(phone,adminphone,groupId), listener, 2);
    }

    //我(不)要联线
    public void iwantLianxian(String phone, String groupId, HttpListener listener) {
        // One of the few calls here passing false as the fourth argument to SimPleRequest.
        HttpManager.getInstance().SimPleRequest(getService().iwantLianxian(phone,groupId), listener, 3,false);
    }

    //离开自习室
    public void studyOut(String phone, String exitRoleCode, String groupId, HttpListener listener) {
        // exitRoleCode is forwarded unchanged; no check on its value happens here.
        HttpManager.getInstance().SimPleRequest(getService().studyOut(phone,exitRoleCode,groupId), listener, 4);
    }

    //我要学习伙伴
    public void plusLearningpartner(String loginphone, String phone, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().plusLearningpartner(loginphone,phone), listener, 5);
    }

    //举报
    public void reportnote(String loginphone, String phone, String reportReasonCode, List<String> list,String groupId, HttpListener listener){
        // Filled from the compression callbacks; the request fires when its size reaches the
        // number of non-empty paths.
        List<MultipartBody.Part> parts = new ArrayList<>();

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Counts non-empty paths first so each callback can tell whether it completed the set; for
        // example [a, null, b] gives total 2. If every path is empty, no compression starts, no
        // request is sent and the listener is never called.
        int count = 0;
        for (String path : list) if (!TextUtils.isEmpty(path)) count++;
        // Copied into a final local so the anonymous callback below can read it.
        final int total = count;

        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                // Kept so a failed compression can still upload the original file in place of the
                // output.
                final String path = list.get(i);
                // Compression runs with default options and reports through the callback, so the
                // loop finishes before any part is added.
                Tiny.getInstance().source(list.get(i)).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        //outfile为输出的图片文件res
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"),new File(isSuccess ? outfile : path));
                        Log.d("======","====outfile="+outfile);
                        // Every image goes under the form field "file", named by getPhotoFileName
                        // at the moment the callback runs.
                        MultipartBody.Part formDatafile = MultipartBody.Part.createFormData("file",getPhotoFileName(), requestBody);
                        parts.add(formDatafile);
                        // Passes once, on whichever callback brings the part count up to total, no
                        // matter which image finished last.
                        if (parts.size()==total){
                            Log.d("====","===parts=="+parts.size());
                            // Text fields are wrapped as multipart/form-data bodies so they travel
                            // in the same multipart request as the images.
                            RequestBody requestBody1=RequestBody.create(MediaType.parse("multipart/form-data"), loginphone);
                            RequestBody requestBody2=RequestBody.create(MediaType.parse("multipart/form-data"), reportReasonCode);
                            RequestBody requestBody3=RequestBody.create(MediaType.parse("multipart/form-data"), phone);
                            RequestBody requestBody5=RequestBody.create(MediaType.parse("multipart/form-data"), groupId);
                            // Passed in the order loginphone, phone, reportReasonCode, groupId, so
                            // requestBody3 goes before requestBody2.
                            HttpManager.getInstance().SimPleRequest(getService().reportnote(parts,requestBody1,requestBody3,requestBody2,requestBody5), listener, 6);

                        }
                    }
                });

            }
        }

    }

    /**
     * Fetches the report reason options, the source of the reportReasonCode passed to reportnote.
     */
    public void reportnoteOption(HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().reportnoteOption(), listener, 7);
    }


    /**
     * 使用系统当前日期加以调整作为照片的名称
     * @return String
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text; HH gives 24-hour time and SSS milliseconds, so names
        // change every millisecond in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Looks a user up by IM username rather than phone, sending tag 2 like userDetails.
     */
    public void userIMDetails(String loginPhoneId,String imUsername, String groupId,HttpListener listener){
        HttpManager.getInstance().SimPleRequest(getService().getImUserDetails(loginPhoneId,imUsername, groupId), listener,2);

    }

    /**
     * Tag 9 for abnormal exit in this model; LiveModel sends the same service call under tag 7.
     */
    public void studyAbnormalOut(String stId, String stGroupId, HttpListener listener) {
        HttpManager.getInstance().SimPleRequest(getService().studyAbnormalOut(stId, stGroupId), listener, 9);
    }

}
