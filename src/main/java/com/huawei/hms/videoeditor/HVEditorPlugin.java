/*
 * Entry point through which a host app drives the video editor. It stores the API key, opens the
 * draft, template-list, template-detail and media-pick screens, forwards template queries to
 * HVETemplateManager, and relays export results to a registered callback. State lives in one
 * lazily created shared instance plus the static isInit flag. release drops the export callback
 * and the shared instance, so the next getInstance builds a fresh object.
 */
package com.huawei.hms.videoeditor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.ai.util.HVEUtil;
import com.huawei.hms.videoeditor.sdk.MediaApplication;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;
import com.huawei.hms.videoeditor.template.HVETemplateManager;
import com.huawei.hms.videoeditor.ui.common.bean.Constant;
import com.huawei.hms.videoeditor.ui.common.utils.FileUtil;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.support.TemplateInfoSerializer;
import com.huawei.hms.videoeditor.ui.template.TemplateListActivity;
import com.huawei.hms.videoeditor.ui.template.module.activity.TemplateDetailActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

public class HVEditorPlugin {

    public VideoEditExportCallback videoEditExportCallback;

    public FavoriteTempObserver favoriteTempObserver;

    public MainPermissionDetector mainPermissionDetector;

    public static boolean isInit = false;

    public static HVEditorPlugin hvEditorPlugin;

    /**
     * Creating a new instance resets isInit to false, so after release initSDK has to run again
     * before isInitSDK reports true.
     */
    public static HVEditorPlugin getInstance(){
        if(hvEditorPlugin == null) {
            hvEditorPlugin = new HVEditorPlugin();
            isInit = false;
        }
        return hvEditorPlugin;
    }

    /**
     * 初始化SDK
     *
     * @param context
     * */
    public void initSDK(Context context){
        // Reads client/api_key from the AGConnect configuration and hands it to MediaApplication,
        // then marks the SDK as initialised.
        String clientApiKey = AGConnectInstance.getInstance().getOptions().getString("client/api_key");
        MediaApplication.getInstance().setApiKey(clientApiKey);
        isInit = true;
    }

    /**
     * 是否初始化了SDK
     * */
    public boolean isInitSDK(){
        return isInit;
    }

    public void setMainPermissionDetector(MainPermissionDetector detector){
        // A null detector is ignored and any previously set one stays in place.
        if (detector == null){
            return;
        }
        this.mainPermissionDetector = detector;
    }

    public MainPermissionDetector getMainPermissionDetector(){
        return mainPermissionDetector;
    }

    /**
     * 设置自定义导出文件名
     *
     * @param outFileName 自定义导出文件名
     * */
    public void setCustomExportFileName(String outFileName) {
        // Writes the shared static Constant.LOCAL_VIDEO_SAVE_PATH, so the value reaches every
        // reader of that field in the process.
        Constant.LOCAL_VIDEO_SAVE_PATH = outFileName;
    }

    /**
     * 启动草稿箱页面
     *
     * @param context
     * @param customDraftItemLayoutId 草稿item布局id
     * */
    public void startDraftActivity(Context context, int customDraftItemLayoutId) {
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setClass(context, DraftActivity.class);
        // DraftActivity reads this id back; pass -1 to keep the default draft row layout.
        intent.putExtra(DraftActivity.CUSTOM_DRAFT_ITEM_LAYOUT, customDraftItemLayoutId);
        context.startActivity(intent);
    }

    /**
     * 获得AI视频与特效 Layout
     * */
    public AIFunctionView getAIFunctionView(AppCompatActivity appCompatActivity, VideoEditExportCallback callback){
        return new AIFunctionView(appCompatActivity, callback);
    }

    /**
     * 加载模板分类列表
     *
     * @param callback 模板分类列表回调
     * */
    public void loadAETemplateColumnsList(HVETemplateManager.HVETemplateColumnsCallback callback){
        HVETemplateManager.getInstance().getColumnInfos(callback);
    }

    /**
     * 加载模板详情列表
     *
     * @param templateId 模板id（模板分类列表中获得）
     * @param startPage 开始
     * @param endPage 结束
     * @param isLoadMore 是否加载更多
     * @param callback 模板详情列表回调
     * */
    public void loadAETemplateInfoList(
            String templateId,
            int startPage,
            int endPage,
            boolean isLoadMore,
            HVETemplateManager.HVETemplateInfosCallback callback){
        HVETemplateManager.getInstance().getTemplateInfos(templateId, startPage, endPage, isLoadMore, callback);
    }

    /**
     * 启动模板列表页面
     *
     * @param context
     * */
    public void startAETemplateActivity(Context context){
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setClass(context, TemplateListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动模板详情页面
     *
     * @param context
     * @param templateList 模板列表
     * @param columnName 模板数据来自的栏目
     * @param templateIndex 点击的当前模板id
     * */
    public void startAEDetailsActivity(
            Context context,
            List<HVETemplateInfo> templateList,
            String columnName,
            String templateIndex){
        // Every template is serialized to a string for the intent, and the index of the one whose
        // id equals templateIndex becomes the start position. If none matches, the position stays
        // 0; if ids repeat, the last match wins. Example: ids a, b, c with templateIndex b give
        // HVETemplatePosition 1.
        Intent intent = new Intent(context, TemplateDetailActivity.class);
        int index = 0;
        ArrayList<String> list = new ArrayList<>();
        for (int jIndex = 0;jIndex < templateList.size();jIndex++){
            HVETemplateInfo info = templateList.get(jIndex);
            list.add(new TemplateInfoSerializer().serialize(info));
            if (TextUtils.equals(templateIndex,info.getId())) {
                index = jIndex;
            }
        }
        intent.putStringArrayListExtra("HVETemplateList",list);
        intent.putExtra("HVETemplatePosition",index);
        // The selected template id is also sent under the category id key.
        intent.putExtra("HVETemplateCategoryId",templateIndex);
        intent.putExtra("TEMPLATES_COLOUNM",columnName);
        context.startActivity(intent);
    }

    /**
     * 启动 选取媒体资源页面
     *
     * @param context
     * */
    public void startUIActivity(Context context){
        Intent intentUI = new Intent(context, MediaPickActivity.class);
        context.startActivity(intentUI);
    }

    /**
     * 设置收藏模板回调
     *
     * @param favoriteTempObserver
     * */
    public void setFavoriteTempObserver(FavoriteTempObserver favoriteTempObserver){
        // A null observer is ignored and the previous one is kept.
        if (favoriteTempObserver == null){
            return;
        }
        this.favoriteTempObserver = favoriteTempObserver;
    }

    /**
     * 获得收藏模板回调
     * */
    public FavoriteTempObserver getFavoriteTempObserver(){
        return favoriteTempObserver;
    }

    /**
     * 设置导出回调
     * */
    public void setVideoEditExportCallBack(VideoEditExportCallback callback){
        // A null callback is ignored, so only release clears the export callback.
        if (callback == null){
            return;
        }
        videoEditExportCallback = callback;
    }

    /**
     * 导出成功
     * */
    public void success(String filePath, Uri uri, int duration){
        if(videoEditExportCallback != null){
            // The third argument passed to the callback is always 0 here; the result is logged
            // whether or not a callback is set.
            videoEditExportCallback.success(filePath, uri, 0, duration);
        }
        Log.d("videokit", "导出成功, 路径 : " + filePath);
    }

    /**
     * 导出失败
     * */
    public void failed(int code, String msg){
        if(videoEditExportCallback != null) {
            videoEditExportCallback.failed(code, msg);
        }
        Log.d("videokit", "导出失败, 错误码 : " + code + " , 错误信息 : " + msg);
    }

    public void release(){
        // Only the export callback is cleared explicitly; dropping the shared instance means a
        // later getInstance returns an object with no observer, detector or callback set.
        videoEditExportCallback = null;
        hvEditorPlugin = null;
    }

    /**
     * 保存到媒体库
     *
     * @param context
     * @param path 视频/图片源路径
     * @param savePath 保存路径
     * @param oldPath 原来路径
     * */
    public boolean saveMedia(Context context, String path, String savePath, String oldPath) {
        // The media is saved only for a non-empty path, and a success toast appears only when the
        // save succeeds; otherwise false is returned without a message.
        boolean isMp4 = HVEUtil.isVideo(path);
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            result = FileUtil.saveToLocalSystem(context, isMp4, path, savePath, oldPath);
            if (result) {
                ToastUtils.getInstance().showToast(context, context.getString(R.string.save_to_gallery_success), Toast.LENGTH_SHORT);
            }
        }
        return result;
    }
}
