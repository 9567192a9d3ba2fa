/*
 * Shows two rows built from one shared row layout: a toggle for programmatic ads and a read-only
 * note on content recommendation. The first row's checkbox saves each toggle. onCreate sets the
 * layout and status bar style. initWidget then fills both rows through setLabelItem and wires the
 * checkbox.
 */
package com.welremex.veedition.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.huawei.hms.videoeditor.ui.support.PersonalAdSetting;
import com.huawei.hms.videoeditor.ui.support.StatusBarHelper;
import com.huawei.hms.videoeditor.ui.support.UserChoices;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseViewActivity;

/**
 * 个性化广告设置页面
 */

public class PersonalAdSettingActivity extends BaseViewActivity {

    @BindView(R.id.personal_ad_setting)
    public View personalAdSetting;
    @BindView(R.id.personal_ad_info)
    public View personalAdInfo;

    /**
     * Fills the two label rows. Only the ad setting row shows its checkbox, and every toggle is
     * passed to both UserChoices and PersonalAdSetting.
     */
    private void initWidget(){
        String des = "程序化广告是第三方广告平台使用的通用广告技术，APP本身并无该功能，第三方广告会根据您在应用内的广告偏好进行智能推荐，您可以打开或关闭该广告展示设置。如果关闭，您看到的广告数量不会减少，但是广告精准程度将降低。关闭和打开按钮都不影响您的正常使用本APP。";
        setLabelItem(personalAdSetting, "程序化广告设置", des, true, true);
        setLabelItem(personalAdInfo, "个性化内容推荐说明",
                "APP里只有广告并没有网络内容其他都是功能,用户在浏览APP任何功能模块时我们不会收集用户行为、偏好进行智能分析和推荐", false, true);
        // The stored choice is applied before the listener is attached, so this initial setChecked
        // neither writes the choice back nor calls PersonalAdSetting.apply.
        AppCompatCheckBox itemCheckBox = personalAdSetting.findViewById(R.id.item_checkbox);
        itemCheckBox.setChecked(UserChoices.isPersonalAdAllowed());
        itemCheckBox.setOnCheckedChangeListener((buttonView,isChecked) -> {
            // The choice is stored first and then applied, so a later read of UserChoices already
            // sees the new value.
            UserChoices.setPersonalAdAllowed(isChecked);
            PersonalAdSetting.apply(isChecked);
        });
    }

    /**
     * One shared row layout: showCheckbox switches the row's checkbox between VISIBLE and GONE, and
     * showRow does the same for the whole row.
     */
    private void setLabelItem(View group,String label,String info,boolean showCheckbox,boolean showRow){
        TextView labelItem = group.findViewById(R.id.item_name);
        labelItem.setText(label);
        AppCompatCheckBox itemCheckBox = group.findViewById(R.id.item_checkbox);
        // GONE rather than INVISIBLE, so a hidden checkbox or row takes no space in the layout.
        itemCheckBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        TextView textView = group.findViewById(R.id.item_info);
        textView.setText(info);
        group.setVisibility(showRow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_ad_settting);
        StatusBarHelper.setWhiteBar(this);
        StatusBarHelper.setDarkIcons(this);
        // initWidget dereferences personalAdSetting and personalAdInfo, so both must be bound by
        // the time it runs, after setContentView.
        initWidget();
    }
}
