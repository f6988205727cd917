/*
 * A support Fragment that inflates the title bar layout and offers setters choosing which areas
 * show: back button, center logo or text, left area, right icon with count text and red dot, right
 * text button and the sign-in panel. All view fields are assigned only in onCreateView, so every
 * setter needs the fragment's view to exist first. Several setters hide other areas as well, so
 * the last call decides what remains visible. Clicks on the back button, the right icon area, the
 * main icon and the sign panel go to the host activity if it implements TitleItemClickLinstener.
 * Clicks on the right text, the right first icon and the left area go to the listener given to
 * setListener.
 */
package com.daltabex.miaomiao.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltabex.miaomiao.R;

public class TitleBar extends Fragment {
    private ImageView LeftIcon;
    private ImageView backBtn;
    private ImageView centerlogo;
    private TextView centerText;

    private RelativeLayout leftLy;
    private TextView leftIconText;

    private RelativeLayout rightLy;
    private TextView rightIconText;
    private ImageView rightLeftIcon;// 右边边的第一个图标
    private ImageView rightLeftIconDot;// 右边第一个图标上的小红点
    private ImageView rightMain;
    private TextView rightText;
    private RelativeLayout signLy;// 签到的布局
    private ImageView signIcon;
    private TextView signText1;
    private TextView signText2;

    /**
     * Private and never assigned after its declaration, so the back listener always calls
     * onBackPressed.
     */
    private boolean isImg = false;
    private RelativeLayout titleBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        View v = inflater.inflate(R.layout.st_title, container, false);
        titleBg = (RelativeLayout) v.findViewById(R.id.title_bg);
        backBtn = (ImageView) v.findViewById(R.id.st_title_back);
        centerlogo = (ImageView) v.findViewById(R.id.st_title_logo);
        centerText = (TextView) v.findViewById(R.id.st_title_text);

        leftLy = (RelativeLayout) v.findViewById(R.id.left_ly);
        leftIconText = (TextView) v.findViewById(R.id.left_text);

        rightLy = (RelativeLayout) v.findViewById(R.id.st_title_rightLy);
        rightIconText = (TextView) v
                .findViewById(R.id.st_title_right_Icontext);
        rightLeftIcon = (ImageView) v
                .findViewById(R.id.st_title_right_leftIcon);
        rightMain = (ImageView) v.findViewById(R.id.st_title_main);
        rightText = (TextView) v.findViewById(R.id.st_title_right_text);
        rightLeftIconDot = (ImageView) v.findViewById(R.id.st_title_right_dot);

        signLy = (RelativeLayout) v.findViewById(R.id.st_title_right_signLy);
        signIcon = (ImageView) v
                .findViewById(R.id.st_title_right_signIcon);
        signText1 = (TextView) v
                .findViewById(R.id.st_title_right_signText1);
        signText2 = (TextView) v
                .findViewById(R.id.st_title_right_signText2);

        // onBackPressed runs first, then the activity, if it implements the interface, receives
        // the back button's id.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImg) {
                    getActivity().onBackPressed();
                }
                if (getActivity() instanceof TitleItemClickLinstener) {
                    ((TitleItemClickLinstener) getActivity())
                            .disposeTitleBarBtn(v.getId());
                }
            }
        };
        backBtn.setOnClickListener(backListener);
        // Shared by rightLy, rightMain and signLy, so the activity tells them apart by the view id
        // it receives; if the activity does not implement the interface, these clicks do nothing.
        View.OnClickListener mRightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof TitleItemClickLinstener) {
                    ((TitleItemClickLinstener) getActivity())
                            .disposeTitleBarBtn(v.getId());
                }
            }
        };
        rightLy.setOnClickListener(mRightListener);
        rightMain.setOnClickListener(mRightListener);
        // These three handlers use the listener field without a null check, so setListener must be
        // called before the right text, right first icon or left area can be clicked.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.disposeTitleBarBtn(v.getId());
            }
        });
        rightLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.disposeTitleBarBtn(v.getId());
            }
        });
        leftLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.disposeTitleBarBtn(v.getId());
            }
        });

        signLy.setOnClickListener(mRightListener);
        return v;
    }

    /**
     * getResources needs the fragment to be attached, and titleBg needs onCreateView to have run.
     */
    public void setTitleBgTransparent() {
        titleBg.setBackgroundColor(getResources().getColor(
                R.color.transparent));
    }

    /**
     * 设置返回按钮
     *
     * @param isVisible true：可见 false：不可见
     */
    public void setBackBtn(boolean isVisible) {
        if (isVisible) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 显示中间图标区域，并设置相应图标
     *
     * @param iconRscId 图标
     */
    public void setMainBtn(int iconRscId) {
        // Only shows the main icon; the other areas keep their current visibility.
        rightMain.setVisibility(View.VISIBLE);
        rightMain.setImageResource(iconRscId);
    }

    /**
     * 设置是否显示左边图标区域
     *
     * @param isVisible
     */
    public void setLeftBtnVisi(boolean isVisible) {
        if (isVisible) {
            leftLy.setVisibility(View.VISIBLE);
        } else {
            leftLy.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示右边图标区域
     *
     * @param isVisible
     */
    public void setRightBtnVisi(boolean isVisible) {
        if (isVisible) {
            rightLy.setVisibility(View.VISIBLE);
        } else {
            rightLy.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边第一个的图标
     */
    public void setRightIcon(int mRscId) {
        // The icon goes in as the image, and the count text and red dot are hidden, so a later
        // call can show only what it needs.
        setRightBtnVisi(true);
        rightLeftIcon.setImageResource(mRscId);
        rightIconText.setVisibility(View.GONE);
        rightLeftIconDot.setVisibility(View.GONE);
    }

    /**
     * 设置右边的第一个图标
     *
     * @param mRscId       icon 资源ID
     * @param isShowRedDot 显示小红点
     */
    public void setRightIcon(int mRscId, boolean isShowRedDot) {
        // With false the dot stays hidden, because the one-argument call has just hidden it.
        setRightIcon(mRscId);
        if (isShowRedDot) {
            rightLeftIconDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Among the side areas only the right text stays visible, and the back button is left as it
     * is; a null background keeps the current one, and cor is a color value, not a resource id.
     */
    public void setRightText(String str, Drawable background, int cor) {
        rightText.setVisibility(View.VISIBLE);
        leftLy.setVisibility(View.GONE);
        rightLy.setVisibility(View.GONE);
        signLy.setVisibility(View.GONE);
        rightText.setText(str);
        if (background != null) {
            rightText.setBackgroundDrawable(background);
        }
        rightText.setTextColor(cor);
    }

    /**
     * 设置右侧区域按钮可点击
     *
     */
    public void setRightTextClickable(boolean shouldClickable) {
        // The click listener set in onCreateView made the text clickable; passing false here
        // afterwards stops its clicks from reaching the listener.
        rightText.setClickable(shouldClickable);
    }

    public void setRightTextColor(int cor) {
        rightText.setTextColor(cor);
    }

    /**
     * 设置签到的信息栏
     *
     * @param mDraw
     * @param todayCount
     * @param signTip
     */
    public void setSignReLy(int mDraw, String todayCount, String signTip) {
        // Hides only the right icon area; the left area and the right text keep their current
        // state.
        signLy.setVisibility(View.VISIBLE);
        rightLy.setVisibility(View.GONE);
        signIcon.setImageResource(mDraw);
        signText1.setText(todayCount);
        signText2.setText(signTip);
    }

    /**
     * 显示中间LOGO
     */
    public void showCenterLogo() {
        centerlogo.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.GONE);
    }

    /**
     * Hides the logo and shows the text given by the string resource id.
     */
    public void showCenterText(int stringID) {
        centerlogo.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(stringID);
    }

    // 显示中间标题
    public void showCenterText(String str) {
        centerlogo.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        // A null or empty string leaves the earlier text showing, while the text view is still
        // made visible.
        if (str != null && !"".equals(str)) {
            centerText.setText(str);
        }
    }

    // 仅仅显示标题,返回和左右图标都不显示
    public void showOnlyCenterText(int stringID) {
        // Hides back, left, right text, sign and right icon areas.
        this.backBtn.setVisibility(View.GONE);
        this.leftLy.setVisibility(View.GONE);
        this.rightText.setVisibility(View.GONE);
        this.signLy.setVisibility(View.GONE);
        this.setRightBtnVisi(false);
        showCenterText(stringID);
    }

    /***
     * <br>
     * 功能简述:右侧显示图标+信息的
     *
     * @param str
     */
    public void showRightIconText(String str, Drawable d) {
        // The back button, right text and sign panel are hidden. For example, "5" with a drawable
        // shows the count 5 over the icon, while "5" with a null drawable hides the count.
        backBtn.setVisibility(View.GONE);
        rightLy.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        signLy.setVisibility(View.GONE);
        // For null or "0" the count text is hidden.
        if (str != null && !str.equals("0")) {
            rightIconText.setVisibility(View.VISIBLE);
            rightIconText.setText(str);
        } else {
            rightIconText.setVisibility(View.GONE);
        }
        if (d != null) {// 有必须设置 否则不用设置背景图片
            // The drawable is set as the icon's background, so an image set earlier through
            // setRightIcon stays on top of it.
            rightLeftIcon.setBackgroundDrawable(d);
        } else {
            // 隐藏数目文字
            rightIconText.setVisibility(View.GONE);
        }
    }

    public void setListener(TitleItemClickLinstener listener) {
        this.listener = listener;
    }

    /**
     * Read only by the right text, right first icon and left area click handlers.
     */
    private TitleItemClickLinstener listener;

    /**
     * Receives the id of the clicked view, such as R.id.st_title_back for the back button, so one
     * method can handle every button.
     */
    public interface TitleItemClickLinstener {
        public void disposeTitleBarBtn(int mId);
    }
}
