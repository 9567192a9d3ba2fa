/*
 * Shows a full-screen request indicator: a spinning progress drawable next to a message whose
 * trailing dots cycle through one, two and three dots. onCreate inflates the layout, binds the
 * views, and then calls initWidget, which builds the drawable and starts a once-per-second timer
 * that rewrites the text. show and dismiss start and stop the drawable's animation. Each tick
 * reads contentMsg afresh, so calling setContentMsg after creation changes the text from the next
 * tick onward.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.drawable.ProgressDrawable;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RequestDialog extends BaseDialog {


    @BindView(R.id.animation_img)
    public ImageView animatiomImg;

    @BindView(R.id.content_text)
    public TextView contentText;

    public ProgressDrawable circle;

    /**
     * Mutable copy of points; the timer reads it by index.
     */
    public List<String> pointList;

    /**
     * Position in pointList for the next tick. With three entries it runs 0, 1, 2, 0, ..., so the
     * text reads ".", "..", "...", "." and so on.
     */
    public int index;

    public static final String[] points = {".", "..", "..."};

    public String contentMsg;

    public RequestDialog(@NonNull Context context,String content) {
        super(context, R.style.dialog_full);
        this.contentMsg = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request);
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key cancels, but a touch outside the window does not.
        setCanceledOnTouchOutside(false);
        initWidget();
    }

    private void initWidget(){

        // The spinner takes the theme color and is set as the image content; it animates only
        // while show has started it.
        circle = new ProgressDrawable();
        circle.setColor(getContext().getResources().getColor(R.color.main_theme_color));
        animatiomImg.setImageDrawable(circle);

        pointList = new LinkedList<>(Arrays.asList(points));

        // Shows the bare message until the first tick appends dots.
        contentText.setText(contentMsg);
        // Cycles the trailing dots once per second
        interval(tick -> {
            String point = pointList.get(index);
            String text = contentMsg + point;
            contentText.setText(text);
            // Wraps before index can leave the list: with size 3, index 2 goes back to 0.
            if(index + 1 >= pointList.size()){
                index = 0;
            }else{
                index = index+1;
            }
        }, 1L, TimeUnit.SECONDS);
    }

    public void setContentMsg(String contentMsg){
        this.contentMsg = contentMsg;
    }

    @Override
    public void show() {
        super.show();
        // circle stays null until initWidget has run during creation, so a dismiss or show before
        // that skips the animation call instead of failing.
        if(null!= circle){
            circle.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(null!= circle){
            circle.stop();
        }
    }
}
