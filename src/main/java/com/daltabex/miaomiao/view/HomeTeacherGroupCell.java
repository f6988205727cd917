/*
 * A GridView subclass whose three constructors only pass their arguments to GridView, so its
 * layout and item handling are whatever GridView provides.
 */
package com.daltabex.miaomiao.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.GridView;

import com.daltabex.miaomiao.bean.TEACHER;

import java.util.ArrayList;

public class HomeTeacherGroupCell extends GridView {
	private TeacherCell teacherCell1;
	private TeacherCell teacherCell2;
	private TeacherCell teacherCell3;
	private TeacherCell teacherCell4;
	private TeacherCell teacherCell5;
	private TeacherCell teacherCell6;
	private ArrayList<TEACHER> teachers;
	private Context mContext;
	/**
	 * Declared without an initializer, so it starts as null.
	 */
	Handler mHandler;

	public HomeTeacherGroupCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomeTeacherGroupCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeTeacherGroupCell(Context context) {
		super(context);
	}
}
