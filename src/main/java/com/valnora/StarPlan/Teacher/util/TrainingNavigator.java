/*
 * Builds query URLs for training H5 pages, each carrying the current login token, resolves them
 * through CommonUrlManager and opens them in TWebActivity via openWebPage. openEssayList also
 * gathers the chosen classes of a grade and sends their names as a comma-joined list and their ids
 * as a JSON array. The list pages ask for page 0 with 50 rows.
 */
package com.valnora.StarPlan.Teacher.util;

import android.app.Activity;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.google.gson.Gson;
import com.valnora.StarPlan.Teacher.ui.TWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * html page interactive utility class
 */
public class TrainingNavigator extends HtmlPageLauncher{

	public static void openEssayList(Activity mContext, GradeVo gradeVo){
		StringBuffer sb = new StringBuffer();
		// Ids are collected in the same order as the names.
		List<Long> ids = new ArrayList();
		Gson gson = new Gson();
		ArrayList<ClassesListVo> classVos = new ArrayList<ClassesListVo>();
		for (int i = 0; i < gradeVo.getClassesVoArr().size(); i++) {
			ClassesListVo classesListVo = gradeVo.getClassesVoArr().get(i);
			if (classesListVo.isChoosed()) {
				classVos.add(classesListVo);
				sb.append(classesListVo.getName() + ",");
				ids.add(classesListVo.getId());
			}
		}
		// With no class chosen, a toast is shown and nothing opens. Returning here also ensures sb
		// is non-empty before deleteCharAt runs.
		if (classVos.size() == 0) {
			ToastHelper.showCenterToast("");
			return;
		}
		// Drops the trailing comma; for example, classes A and B give "A,B".
		sb.deleteCharAt(sb.length() - 1);
		String classesNames =  sb.toString();
		// For example, ids 3 and 7 serialise to "[3,7]".
		String classesIds = gson.toJson(ids);
		String token = LoginManager.getInstance().getToken();
		String pageNo = "0"; //page
		String rowSize="50";
		String gradeType = gradeVo.getGradeType()+ "";
		String url = "/h5/training/getEssayList?";
		// The values are joined raw here. openWebPage passes the whole URL through
		// UiUtil.encodeUrl before handing it to the activity.
		String url_xl = url +"token="+token+"&gradeType="+gradeType+"&classesNames="+classesNames+"&classesIds="+classesIds+
				"&pageNo="+pageNo+"&rowSize="+rowSize;

		openWebPage(mContext,CommonUrlManager.getCommonUrl(url_xl));

	}


	public static void openHomework(Activity mContext,Long questionId) {
		String token = LoginManager.getInstance().getToken();
		String url = "/h5/training/setHomework?";
		// A null questionId is written as the text "null".
		String url_xl = url +"token="+token+"&workQuestionId="+questionId;
		openWebPage(mContext,CommonUrlManager.getCommonUrl(url_xl));
	}


	public static void openWebPage(Activity mContext, String url){
		// keep the login token out of the log
		LogUtil.logWithTag("", url == null ? null : url.replaceAll("token=[^&]*", "token=***"));
		String urlstr=url;

		Intent intent = new Intent(mContext, TWebActivity.class);
		// TWebActivity receives the address under the extra key "URL".
		intent.putExtra("URL", UiUtil.encodeUrl(urlstr));
		mContext.startActivity(intent);
	}


	public static void openClassesTraining(Activity mContext, Long questionId){
		String token = LoginManager.getInstance().getToken();
		String url = "/h5/training/getClassesTraining?";
		String url_xl = url +"token="+token+"&workQuestionId="+questionId;
		openWebPage(mContext,CommonUrlManager.getCommonUrl(url_xl));
	}

	public static void openTriggerList(Activity mContext){
		String token = LoginManager.getInstance().getToken();
		String url = "/h5/training/getTrainingTriggerList?";
		String pageNo = "0"; //page
		String rowSize="50";
		// The query is appended to url itself rather than to a separate string.
		url += "token=" + token + "&pageNo=" + pageNo + "&rowSize=" + rowSize;
		openWebPage(mContext,CommonUrlManager.getCommonUrl(url));
	}
	
}
