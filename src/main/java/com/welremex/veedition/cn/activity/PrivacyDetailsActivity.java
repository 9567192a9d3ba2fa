/*
 * Shows the service agreement or the privacy policy from a JSON file bundled with the app, picked
 * by the "fileName" intent extra. onCreate sets file through initFile. initWidget then reads it
 * with loadContent, parses it into PrivacyData with the inherited gson, and hands the result to
 * initViews. initViews stacks one TextView per piece into contentGroup. An empty read, a parse
 * failure or an empty content list shows a notice and finishes the activity.
 */
package com.welremex.veedition.cn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fm.commons.util.ApkResources;
import com.fm.commons.util.StringUtils;
import com.huawei.hms.videoeditor.ui.support.CrashHandler;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.google.gson.reflect.TypeToken;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;
import com.welremex.veedition.cn.domain.PrivacyData;

import java.io.InputStream;
import java.util.List;

/**
 * 隐私政策,服务协议内容展示
 */
public class PrivacyDetailsActivity extends BaseViewActivity {

    public final String SERVICE_JSON = "service.json";
    public final String PRIVACY_JSON = "privacy.json";

    public LinearLayout contentGroup;

    /**
     * Asset name read by loadContent; initFile must set it before initWidget runs.
     */
    public String file;

    /**
     * setTextSize takes sp here, and setLineSpacing adds 5 px of extra spacing with multiplier 1.
     * Fake bold thickens the stroke without needing a bold typeface.
     */
    private TextView createTextView(String content,int gravity,int textSize,boolean isBold){
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(textSize);
        textView.setGravity(gravity);
        textView.getPaint().setFakeBoldText(isBold);
        textView.setLineSpacing(5,1);
        return textView;
    }

    private void initFile(){
        String fileName = getIntent().getStringExtra("fileName");
        // A missing or empty extra falls back to the privacy policy.
        if(StringUtils.isEmpty(fileName)){
            file = PRIVACY_JSON;
            return;
        }
        if(fileName.equals("service")){
            file = SERVICE_JSON;
        }else if(fileName.equals("privacy")){
            file = PRIVACY_JSON;
        }
    }

    private void initViews(PrivacyData privacyData){
                // The title goes in before the content list is checked, so an empty list still
                // adds it just before finishing.
                contentGroup.addView(createTextView(
                        privacyData.getTitle(),
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                        17,
                        true));

        List<PrivacyData.PrivacyDataItem> contentList = privacyData.getContentList();

        if(contentList == null || contentList.size() == 0){
            showNotice("加载文件异常");
            finish();
            return;
        }

        // Null items are skipped, and each other item adds two views, bold label then plain
        // content. For example, 3 items give 1 title + 6 + 1 end line = 8 children.
        for(PrivacyData.PrivacyDataItem item : contentList){
            if(item == null){
                continue;
            }
            contentGroup.addView(createTextView(
                    item.getLabel(),
                    Gravity.TOP | Gravity.LEFT,
                    11,
                    true
            ));
            contentGroup.addView(createTextView(
                    item.getContent(),
                    Gravity.TOP | Gravity.LEFT,
                    11,
                    false
            ));
        }
        contentGroup.addView(createTextView(
                privacyData.getEnd(),
                Gravity.RIGHT,
                12,
                false
        ));
    }

    private void initWidget(){
        String json = loadContent();
        if(StringUtils.isEmpty(json)){
            showNotice("加载文件异常");
            finish();
            return;
        }
        PrivacyData privacyData = null;
        try {
            // The anonymous TypeToken subclass carries the generic type PrivacyData to the parser.
            privacyData = gson.fromJson(json,new TypeToken<PrivacyData>(){}.getType());
        }catch (Exception e){
            CrashHandler.getInstance().handleException(e);
            e.printStackTrace();
        }finally {
            // 解析失败或内容为空时提示并关闭页面
            if(null == privacyData){
                showNotice("加载文件异常");
                finish();
            }
        }
        // finish() does not stop this method, so the null check is repeated to keep initViews from
        // running after a failed parse.
        if(null != privacyData){
            initViews(privacyData);
        }
    }

    private String loadContent() {
        InputStream inputStream = null;
        try {
            inputStream = ApkResources.getInputStream(file);
            // The whole buffer is sized from available() and filled by one read, then decoded as
            // UTF-8.
            int count = inputStream.available();
            byte[] bytes = new byte[count];
            inputStream.read(bytes);
            inputStream.close();
            return new String(bytes, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable t){
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_details);
        contentGroup = findViewById(R.id.content_group);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        initFile();
        initWidget();
    }
}
