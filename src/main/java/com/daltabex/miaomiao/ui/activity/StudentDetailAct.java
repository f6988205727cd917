/*
 * Loads and shows one student's study record. onCreate finds the views first, then takes the "id"
 * extra as studyId and asks StudentDetailModel for the record, passing the sign from prefs. The
 * activity registers itself as the model's listener, and OnMessageResponse fills every section
 * from the model's student through initData. The plan, class and result sections each show either
 * a "no data" label or a ListView whose height is fixed to its row count times the height of its
 * first row. Tapping a row opens an edit screen with that row's fields as extras, read from the
 * model's student at the time of the tap.
 */
package com.daltabex.miaomiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.zentezo.library.widget.CircleImageView;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.adapter.ClassSituationAdapter;
import com.daltabex.miaomiao.adapter.TeachingPlanAdapter;
import com.daltabex.miaomiao.adapter.TeachingResultAdapter;
import com.daltabex.miaomiao.bean.STUDENT;
import com.daltabex.miaomiao.model.StudentDetailModel;
import com.daltabex.miaomiao.utils.LZImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学员档案
 */
public class StudentDetailAct extends BaseActivity implements BusinessResponse {
	// 学习情况
	private TextView scoreET;
	private TextView questionView;
	private TextView meritView;
	private ImageView pic1ImageView;
	private ImageView pic2ImageView;
	private ImageView pic3ImageView;
	private TextView conclusionView;
	
	/**
	 * Holds the fetched record in its student field; the row click listeners read
	 * studentDetailModel.student, not the student passed to initData.
	 */
	private StudentDetailModel studentDetailModel;
	
	private LinearLayout studentSituationLL;
	private LinearLayout teachingTargetLL;
	private LinearLayout diagnosticResultsAnalyseLL;
	private LinearLayout teachingPlanLL;
	
	private CircleImageView avatarView;
	private TextView nameView;
	private TextView gradeView;

	// 课程安排
	private ListView teachingPlanLV;
	private TextView planNoTV;
	private TeachingPlanAdapter planAdapter;
	
	// 上课情况
	private ListView classSituationLV;
	private TextView studentSituationNoTV;
	private ClassSituationAdapter classSituationAdapter;
	
	// 学习目标
	private EditText abilityET;
	private EditText scoreTargetET;
	
	private String memberId;
	private String studyId;
	
	private TextView classSituationTitleTV;
	// 教学成果
	private ListView teachingResultLV;
	private TeachingResultAdapter teachingResultAdaper;
	private TextView teachResutNoTV;
	private TextView teachResultTitleTV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_student_detail);
		getTitleBar().showCenterText("学习档案");
		getTitleBar().setBackBtn(true);
		
		// Views are looked up before the request is sent, because the response handler writes into
		// every one of them.
		initView();
		
		studentDetailModel = new StudentDetailModel(this);
		studentDetailModel.addResponseListener(this);
		
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras with an "id" string; StudyManagerListActivity puts
		// a student's id there.
		studyId = bundle.getString("id");
		
		// The result comes back through OnMessageResponse, not as a return value.
		studentDetailModel.get(prefs.getSign(), studyId);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Finds the header, section and list views that initData later fills; the study-situation and
	 * goal blocks are set up by their own helpers.
	 */
	private void initView() {

		studentSituationLL = (LinearLayout) this.findViewById(R.id.student_situation_ll);
		initStudentSituationView();
		
		initGoalView();
		
		teachingTargetLL = (LinearLayout) findViewById(R.id.teaching_target_ll);

		teachingPlanLL = (LinearLayout) findViewById(R.id.teach_plan_ll);
		classSituationTitleTV = (TextView) this.findViewById(R.id.class_situation_tv);
		teachResultTitleTV = (TextView)this.findViewById(R.id.teach_result_tv);
		
		avatarView = (CircleImageView) findViewById(R.id.user_avatar_iv);
		nameView = (TextView) findViewById(R.id.name_tv);
		gradeView = (TextView) findViewById(R.id.grade_tv);
		
		teachingPlanLV = (ListView) this.findViewById(R.id.plan_listview);
		planNoTV = (TextView)this.findViewById(R.id.teach_plan_no);
		
		classSituationLV = (ListView) this.findViewById(R.id.class_listview);		
		studentSituationNoTV = (TextView)this.findViewById(R.id.class_situation_no);
		
		teachingResultLV = (ListView) this.findViewById(R.id.teaching_listview);
		teachResutNoTV = (TextView)this.findViewById(R.id.teach_result_no);
	}
	
	private void initStudentSituationView() {
		this.scoreET = (TextView) this.findViewById(R.id.score_et);
		this.scoreET.addTextChangedListener(new EditInputTextListener());
		this.questionView = (TextView) this.findViewById(R.id.question_tv);
		this.meritView = (TextView) this.findViewById(R.id.merit_tv);
		this.pic1ImageView = (ImageView) this.findViewById(R.id.pic1_imageview);
		this.pic1ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
			}
		});
		this.pic2ImageView = (ImageView) this.findViewById(R.id.pic2_imageview);
		this.pic2ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		this.pic3ImageView = (ImageView) this.findViewById(R.id.pic3_imageview);
		this.pic3ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		this.conclusionView = (TextView)this.findViewById(R.id.conclusion_tv);
		this.conclusionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

	private void initGoalView() {
		this.abilityET = (EditText) this.findViewById(R.id.ablity_goal_tv);
		this.scoreTargetET = (EditText) this.findViewById(R.id.score_goal_tv);
	}

	/**
	 * Hides the whole diagnostic-analysis block when xzPic1 is empty, whatever xzPic2 and xzPic3
	 * hold. When the block is shown, each picture is loaded only if its own URL is non-empty, so
	 * an empty slot keeps whatever image the layout gave it. The score, problem, merit and
	 * conclusion texts are set in both cases.
	 */
	private void updateStudentSituation(final STUDENT student) {
		// This block is looked up here, on each update, rather than in initView.
		diagnosticResultsAnalyseLL = (LinearLayout)this.findViewById(R.id.diagnostic_results_analyse_ll);
		this.scoreET.setText(student.xzScore);
		
		if (TextUtils.isEmpty(student.xzPic1)) {
			diagnosticResultsAnalyseLL.setVisibility(View.GONE);
		} else {
			diagnosticResultsAnalyseLL.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(student.xzPic1)) {
				LZImageLoader.getImageLoader(mContext).displayImage(student.xzPic1, this.pic1ImageView);
			}
			if (!TextUtils.isEmpty(student.xzPic2)) {
				LZImageLoader.getImageLoader(mContext).displayImage(student.xzPic2, this.pic2ImageView);
			}
			if (!TextUtils.isEmpty(student.xzPic3)) {
				LZImageLoader.getImageLoader(mContext).displayImage(student.xzPic3, this.pic3ImageView);
			}
		}

		this.questionView.setText(student.xzProblem);
		this.meritView.setText(student.xzGood);
		this.conclusionView.setText(student.xzConclusion);
	}

	/**
	 * Fills the screen from one record in a fixed order: situation block, goals, header, then the
	 * plan, class and result lists.
	 */
	private void initData(STUDENT student) {
		updateStudentSituation(student);
		this.abilityET.setText(student.knowledgeTarget);
		this.scoreTargetET.setText(student.scoreTarget);
		
		LZImageLoader.getImageLoader(mContext).displayImage(student.memberAvatar, avatarView);
		nameView.setText(student.memberName);
		gradeView.setText(student.courseName);
		// Only the value "男" adds the male icon to the right of the name; any other value leaves
		// the name without an icon. student.sex must not be null here.
		if(student.sex.equals("男")){
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.male_ic, 0);
		}
		/**
		 * 初始化计划
		 */
		initPlan(student);
		
		/**
		 * 初始化上课情况
		 */
		if(student.classes == null || student.classes.size() <=0){
			// A null or empty class list hides the ListView and shows the "none" label instead.
			classSituationLV.setVisibility(View.GONE);
			studentSituationNoTV.setVisibility(View.VISIBLE);
		} else {
			classSituationLV.setVisibility(View.VISIBLE);
			studentSituationNoTV.setVisibility(View.GONE);
			// The adapter is built before setStudentSituationAdaper, which measures this adapter's
			// first row.
			classSituationAdapter = new ClassSituationAdapter(StudentDetailAct.this, student.classes);
			setStudentSituationAdaper(student);
			// 条目点击事件
			classSituationLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes the model's classes list, which is the same list the
					// adapter shows. The row opens ClassSituationAct in edit mode with the class
					// id, date, begin and end times, three files and the teacher's notes.
					Intent intent = new Intent(mContext,ClassSituationAct.class);
					intent.putExtra("type", "编辑");
					intent.putExtra("class_id", studentDetailModel.student.classes.get(position).classId);		//课程id
					// The record's own id travels as "order_id"; TeachResultAct reads the same
					// key.
					intent.putExtra("order_id", studentDetailModel.student.id);
					intent.putExtra("class_date", studentDetailModel.student.classes.get(position).date);
					intent.putExtra("begin", studentDetailModel.student.classes.get(position).begin);
					intent.putExtra("end", studentDetailModel.student.classes.get(position).end);
					
					intent.putExtra("file1", studentDetailModel.student.classes.get(position).file1);
					intent.putExtra("file2", studentDetailModel.student.classes.get(position).file2);
					intent.putExtra("file3", studentDetailModel.student.classes.get(position).file3);
					intent.putExtra("teach_content", studentDetailModel.student.classes.get(position).teachContent);
					intent.putExtra("teacher_comment", studentDetailModel.student.classes.get(position).teacherComment);
					intent.putExtra("teacher_adjust", studentDetailModel.student.classes.get(position).teacherAdjust);
					startActivity(intent);
				}
			});
		}
		
		//初始化教学成果
		if(student.results == null || student.results.size() <= 0){
			// A null or empty result list hides the ListView and shows the "none" label.
			teachingResultLV.setVisibility(View.GONE);
			teachResutNoTV.setVisibility(View.VISIBLE);
		}else {
			teachingResultLV.setVisibility(View.VISIBLE);
			teachResutNoTV.setVisibility(View.GONE);
			teachingResultAdaper = new TeachingResultAdapter(this, student.results);
			setTeachingResultAdaper(student);
			
			teachingResultLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// TeachResultAct, in edit mode, reads result_id, title, pic1 to pic3 and
					// conclusion from these extras and shows them read-only.
					Intent intent = new Intent(mContext,TeachResultAct.class);
					intent.putExtra("type", "编辑");
					
					intent.putExtra("result_id", studentDetailModel.student.results.get(position).id);
					intent.putExtra("order_id", studentDetailModel.student.id);
					intent.putExtra("title", studentDetailModel.student.results.get(position).title);
					
					intent.putExtra("pic1", studentDetailModel.student.results.get(position).pic1);
					intent.putExtra("pic2", studentDetailModel.student.results.get(position).pic2);
					intent.putExtra("pic3", studentDetailModel.student.results.get(position).pic3);
					intent.putExtra("conclusion", studentDetailModel.student.results.get(position).conclusion);
					
					startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * Plans follow the same pattern as classes: show the "none" label when there are no plans,
	 * otherwise size the list, bind it and make each row open TeachingPlanAct.
	 */
	private void initPlan(STUDENT student) {
		if(student.plans == null || student.plans.size() <=0){
			teachingPlanLV.setVisibility(View.GONE);
			planNoTV.setVisibility(View.VISIBLE);
		} else {
			teachingPlanLV.setVisibility(View.VISIBLE);
			planNoTV.setVisibility(View.GONE);
			planAdapter = new TeachingPlanAdapter(StudentDetailAct.this, student.plans);
			setPlanAdaper(student);
			teachingPlanLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(mContext, TeachingPlanAct.class);
					intent.putExtra("type", "编辑");
					// Here the record id is sent under "study_id", while the class and result
					// screens receive it as "order_id".
					intent.putExtra("study_id", studentDetailModel.student.id);
					intent.putExtra("plan_id", studentDetailModel.student.plans.get(position).id);
					intent.putExtra("hours", studentDetailModel.student.plans.get(position).hours);
					intent.putExtra("content", studentDetailModel.student.plans.get(position).content);
					startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * Builds row 0 and measures it with measure(0, 0); both MeasureSpecs are then UNSPECIFIED, so
	 * the row reports its natural height. The list is made count times that tall, which lays out
	 * every row at once. For example, 4 results with row 0 measuring 150 px give 600 px, and a
	 * single result gives 150 px. The sizing assumes every row is as tall as row 0, so taller rows
	 * are cut off. The adapter must hold at least one item, and initData only calls this method
	 * for non-empty lists.
	 */
	public void setTeachingResultAdaper(STUDENT student) {
		View view = teachingResultAdaper.getView(0, null, teachingResultLV);
		view.measure(0, 0);
		// For a count of 1 both branches give the same height.
		if (teachingResultAdaper.getCount() > 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, teachingResultAdaper.getCount() * view.getMeasuredHeight());
			teachingResultLV.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
			teachingResultLV.setLayoutParams(params);
		}
		teachingResultLV.setAdapter(teachingResultAdaper);
	}
	
	/**
	 * Sizes the plan list the same way, as count times the height of row 0, and needs at least one
	 * plan.
	 */
	public void setPlanAdaper(STUDENT student) {
		View view = planAdapter.getView(0, null, teachingPlanLV);
		view.measure(0, 0);
		if (planAdapter.getCount() > 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, planAdapter.getCount() * view.getMeasuredHeight());
			teachingPlanLV.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
			teachingPlanLV.setLayoutParams(params);
		}
		teachingPlanLV.setAdapter(planAdapter);
	}

	/**
	 * Sizes the class list the same way and needs at least one class.
	 */
	public void setStudentSituationAdaper(STUDENT student) {
		View view = classSituationAdapter.getView(0, null, classSituationLV);
		view.measure(0, 0);
		if (classSituationAdapter.getCount() > 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, classSituationAdapter.getCount() * view.getMeasuredHeight());
			classSituationLV.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
			classSituationLV.setLayoutParams(params);
		}
		classSituationLV.setAdapter(classSituationAdapter);
	}
	
	/**
	 * Runs for every response the model reports, without looking at url or status. Each call
	 * rebuilds all sections from the model's student and creates new adapters and click listeners.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		initData(studentDetailModel.student);
	}
}
