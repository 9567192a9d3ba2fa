// Stand-in for BasePopup's BasePopupWindow 1.x API (not served by any registry): a PopupWindow built from the subclass's view, shown by an anchor.
package razerdp.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Activity context;
    private final View popupView;
    private final View animaView;
    private final PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;

    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow = new PopupWindow(popupView, width, height, true);
        animaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> popupWindow.dismiss());
        }
    }

    public abstract View onCreatePopupView();

    /** The view that the show animation runs on. */
    public abstract View initAnimaView();

    public abstract Animation initShowAnimation();

    public abstract Animator initShowAnimator();

    /** A view whose tap closes the popup, or null. */
    public abstract View getClickToDismissView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getPopupWindowView() {
        return popupView;
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public int getWidth() {
        return popupView.getWidth() > 0 ? popupView.getWidth() : popupView.getMeasuredWidth();
    }

    public int getHeight() {
        return popupView.getHeight() > 0 ? popupView.getHeight() : popupView.getMeasuredHeight();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Shows the popup below the anchor, moved by the offsets, and runs the show animation. */
    public void showPopupWindow(View anchor) {
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        Animation animation = initShowAnimation();
        if (animation != null && animaView != null) {
            animaView.startAnimation(animation);
        }
        Animator animator = initShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }
}
