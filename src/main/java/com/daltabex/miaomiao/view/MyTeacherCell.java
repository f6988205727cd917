/*
 * Fills one row of three teacher tiles, where the row is a line of a grid laid over the whole
 * teacher list. The caller passes the full list and the row number. bindData picks that row's
 * three teachers, loads each avatar through the shared image loader, and sets a click listener
 * that opens the teacher's detail screen with its teacher_id.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentezo.library.widget.CircleImageView;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.bean.TEACHER;
import com.daltabex.miaomiao.ui.activity.TeacherDetailActivity;

import java.util.ArrayList;

/**
 * One row of the "my teachers" list: up to three teachers, each with avatar and name. A tap on
 * a teacher opens that teacher's detail screen.
 */
public class MyTeacherCell extends LinearLayout {
    /**
     * Tile ids from left to right. The length, 3, must match the multiplier used in bindData.
     */
    private static final int[] TILE_IDS = {R.id.my_teacher_1, R.id.my_teacher_2, R.id.my_teacher_3};

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public MyTeacherCell(Context context) {
        super(context);
    }

    public MyTeacherCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTeacherCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the teachers row * 3 to row * 3 + 2; tiles past the end of the list stay empty. */
    public void bindData(ArrayList<TEACHER> teachers, int row) {
        for (int i = 0; i < TILE_IDS.length; i++) {
            View tile = findViewById(TILE_IDS[i]);
            // For example, row 2 gives the indices 6, 7 and 8; with 7 teachers, only the first
            // tile is filled.
            int index = row * 3 + i;
            if (index >= teachers.size()) {
                // INVISIBLE rather than GONE, so the remaining tiles keep their places in the row.
                // The listener is cleared so that a reused cell doesn't open the teacher it showed
                // before.
                tile.setVisibility(INVISIBLE);
                tile.setOnClickListener(null);
                continue;
            }
            // final, so the listener captures this teacher and not one from a later pass of the
            // loop.
            final TEACHER teacher = teachers.get(index);
            tile.setVisibility(VISIBLE);
            imageLoader.displayImage(teacher.avatar, (CircleImageView) tile.findViewById(R.id.teacher_avatar), MMXApp.options);
            ((TextView) tile.findViewById(R.id.teacher_name)).setText(teacher.real_name);
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
                    intent.putExtra("teacher_id", teacher.teacher_id);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
