/*
 * Sends a request bean to the server and delivers the Gson-parsed response to a
 * HttpResultListener, as a GET, a POST, a POST behind a progress dialog, or a multipart upload.
 * Each public entry first checks connectivity, logs the parameters and builds a request that it
 * hands to executeWithTokeCheck. That method enqueues the call and parses the body into the
 * caller's class. On a not-logged-in status it tries a saved-account auto-login, puts the new
 * token into the parameters and resends once. Failures reach the listener as a CustomException
 * carrying one of the EXCEPTION_* type codes.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.lib.http.HttpClient;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder.MultipartRequestBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder.RequestBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.callback.ResponseCallback;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.request.HttpCall;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.NetworkUtils;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FFOkHttpHelper {
	//网络异常
	public final static int EXCEPTION_NO_NETWORKER = 8193;
	//无数据异常
	public final static int EXCEPTION_NO_DATA =8194;
	//加载异常
	public final static int EXCEPTION_LOAD_FAIL =8195;
	
	// connect compares the verb against GET only, so any other string, not just POST, builds a
	// POST request.
	public static final String GET ="get";
	public static final String POST ="post";
	
	
	// One Gson instance is shared by every response callback; the class keeps no other state.
	private static Gson gson = new Gson();

	public static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall get(String url, final String tag, Req request,
																		   final Class<Resp> clazz, final HttpResultListener<Resp> resultListener){
		return connect(url,GET,tag,request,clazz,resultListener);
	}

	// Shows the dialog before sending and wraps the listener so the dialog is dismissed before
	// either outcome is forwarded. When offline, the wrapped onFailed runs at once, so the dialog
	// closes immediately. The tag is always empty.
	public static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall post(String url, Req request,
																				   final Class<Resp> clazz, final HttpResultListener<Resp> resultListener, final Dialog dialog){
		if(dialog!=null)
			dialog.show();
		return connect(url,POST,"",request,clazz, new HttpResultListener<Resp>(){
			@Override
			public void onSuccess(Resp t) {
				if(dialog!=null)
					dialog.dismiss();
				resultListener.onSuccess(t);
			}
			@Override
			public void onFailed(Exception e, String error) {
				if(dialog!=null)
					dialog.dismiss();
				resultListener.onFailed(e, error);
			}

		});
	}

	public static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall post(String url, final String tag, Req request,
																			final Class<Resp> clazz, final HttpResultListener<Resp> resultListener){
		return connect(url,POST,tag,request,clazz,resultListener);
	}
	
	//网络请求
	public static<Req extends BaseReq, Resp extends BaseResponseVo> HttpCall connect(String url,String httpVerb,final String tag,  Req request, 
			final  Class<Resp> clazz,final HttpResultListener<Resp> resultListener){
		
		// Offline case: the listener is called synchronously on the caller's thread and null is
		// returned, so callers must allow a null HttpCall. The listener must be non-null here.
		if(!NetworkUtils.isNetworkConnected(FFApplication.instance.getApplicationContext())){
				//检查是否有网络,如果无网络，直接返回网络错误
			    CustomException customException = new CustomException();
		  		customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_NETWORKER);
		  		resultListener.onFailed(customException, FFApplication.instance.getString(Res.string.networkerror));
		  		return null;
		}
				
		if(TextUtils.isEmpty(url) || !url.startsWith("http")) {
			url = CommonUrlManager.getCommonUrl(url);
		}
		//打印请求参数
		HashMap maps = request.toHashMaps();
		LogUtil.logWithLevel("ffnet", 0, "接口名称：" + url + " 请求参数：\n" + maps.toString());
		
		final RequestBuilder builder;
		if(httpVerb.equals(GET)) {
			builder = HttpClient.newGetBuilder().url(url).params(maps).tag(tag);
		} else {
			builder = HttpClient.newPostBuilder().url(url).params(maps).tag(tag);
		}
		// For these two endpoints isAutoLogin is false, so a not-logged-in reply goes to the
		// listener's onSuccess instead of starting an auto-login.
		if(url.contains("/app/act/login")||url.contains("/app/system/jpushId")){
			return executeWithTokeCheck(builder, clazz, resultListener,false);//如果是登录接口发生错误时，不重试
		}
		return executeWithTokeCheck(builder, clazz, resultListener,true);
	}
	
	
	private static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall executeWithTokeCheck(final RequestBuilder requestBuilder,
			 final  Class<Resp> clazz,final HttpResultListener<Resp> resultListener,final boolean isAutoLogin){
		// The URL is read before build so that the retry after auto-login can put it back on the
		// reused builder.
		final String url = requestBuilder.url;
		
		HttpCall call = requestBuilder.build();
		call.enqueue(new ResponseCallback() {
			@Override public void onResponse(String response) {
				//打印响应内容
				LogUtil.logWithLevel("ffnet", 0, "接口名称：" + url + " 返回结果：\n" + response);
				try {
					// Gson returns null for an empty body; the following getStatusCode call then
					// throws and ends in the catch as EXCEPTION_LOAD_FAIL.
					Resp ret = gson.fromJson(response, clazz);
						
					// Retries are sent with isAutoLogin false, so each original call triggers at
					// most one auto-login.
					if(ret.getStatusCode().equals(StatusCodeEnum.NOT_LOGIN.getNo())&&isAutoLogin){
						//如果当前没登录
						if(LoginManager.getInstance().getSavedAccount() == null) {
							// With no saved account the listener is never called; only the
							// application's not-logged-in handler runs.
							FFApplication.instance.onNotLogin();
							
						} else {
							LoginManager.getInstance().autoLogin(new HttpResultListener<LoginResponseVo>() {

								@Override
								public void onSuccess(LoginResponseVo resp2) {
									if (resp2.isSuccess()) {
										// The token goes into the parameters only if the builder
										// has a params map. The resent request reuses the same
										// listener and class.
										requestBuilder.url = url;
										if(requestBuilder.params != null) {
											requestBuilder.params.put("token", resp2.token);
										}
										executeWithTokeCheck(requestBuilder, clazz, resultListener,false);
									} else {
										//自动登录没成功，跳到登录
										FFApplication.instance.onNotLogin();

									}
								}

								@Override
								public void onFailed(Exception e, String error) {
									// Auto-login transport failure: the listener gets
									// EXCEPTION_LOAD_FAIL with the login's error text, then the
									// not-logged-in handler runs, and only when a listener exists.
									CustomException customException = new CustomException();
									customException.setExceptionType(EXCEPTION_LOAD_FAIL);
									if(resultListener!=null) {
										resultListener.onFailed(customException, error);
										FFApplication.instance.onNotLogin();
									}
								}
								
							});
						}

					} else {
						
						// A failed business status with a non-empty message is toasted, but the
						// object still goes to onSuccess, so listeners must check isSuccess
						// themselves. A null message throws and lands in the catch.
						if (!ret.isSuccess() && !ret.getMsg().equals("")) {
							ToastHelper.showCenterToast(ret.getMsg());
						}
						
						if (resultListener != null) {
							resultListener.onSuccess(ret);
						} 
					}
				} catch (Exception e) {
					// This also catches exceptions thrown from the listener's own onSuccess, in
					// which case the same listener then also receives onFailed.
					CustomException customException = new CustomException();
					customException.setExceptionType(EXCEPTION_LOAD_FAIL);
					if(resultListener!=null) {
						resultListener.onFailed(customException, " ");
					}
				}
			}
			
			
			@Override public void onError(okhttp3.Call call, Exception ex) {
				LogUtil.logWithLevel("ffnet", 4, "接口名称：" + url + " 返回结果：\n" + ex.toString());
				
				// Transport errors, as opposed to error statuses in a parsed body, take this path
				// with the message built by UiUtil.
				String msg = UiUtil.getErrorMessage(ex);
				CustomException customException = new CustomException();
				customException.setExceptionType(EXCEPTION_LOAD_FAIL);

				if(resultListener!=null)
					resultListener.onFailed(customException, msg);
			}
		});
		// Only the first call is returned; a call resent after auto-login is not exposed to the
		// caller.
		return call;
	}
	
	
	//上传单个文件
	public static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall postSingleFile(String url, final String tag, Map<String, String> files, 
			Req request, final  Class<Resp> clazz, final HttpResultListener<Resp> resultListener){
		
		if(!NetworkUtils.isNetworkConnected(FFApplication.instance.getApplicationContext())){
			//检查是否有网络,如果无网络，直接返回网络错误
			CustomException customException = new CustomException();
			customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_NETWORKER);
			resultListener.onFailed(customException, FFApplication.instance.getString(Res.string.networkerror));
			return null;
		}

		// Unlike connect, uploads always pass the URL through CommonUrlManager, even when it
		// already starts with "http".
		url = CommonUrlManager.getCommonUrl(url);
		//打印请求参数
		HashMap params = request.toHashMaps();
		LogUtil.logWithTag("ffnet", "接口名称：" + url + " 请求参数：\n" + params.toString());
		
		MultipartRequestBuilder builder = HttpClient.newPostBuilder();
		builder.params(params);
		// Each key is the multipart field name and each value a local path; paths whose file does
		// not exist are skipped without any error.
		for(String name : files.keySet()) {
			String f = files.get(name);
			File file = new File(f);
			if(file.exists()) {
				builder.addFile(name, f, file);
			}
		}
		return executeWithTokeCheck(builder.url(url).tag(tag), clazz, resultListener,true);
	}
	
	
	//上传多个文件
	public static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall postFile(String url, final String tag, Map<String, List<String>> files, 
			Req request, final  Class<Resp> clazz, final HttpResultListener<Resp> resultListener){
		
		if(!NetworkUtils.isNetworkConnected(FFApplication.instance.getApplicationContext())){
			//检查是否有网络,如果无网络，直接返回网络错误
			CustomException customException = new CustomException();
			customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_NETWORKER);
			resultListener.onFailed(customException, FFApplication.instance.getString(Res.string.networkerror));
			return null;
		}
		
		//打印请求参数	
		url = CommonUrlManager.getCommonUrl(url);
		HashMap params = request.toHashMaps();
		LogUtil.logWithTag("ffnet", "接口名称：" + url + " 请求参数：\n" + params.toString());
		
		MultipartRequestBuilder builder = HttpClient.newPostBuilder();
		builder.params(params);
		// Every existing file in a list is added under the same field name, so one field can carry
		// several parts.
		for(String name : files.keySet()) {
			List<String> list = files.get(name);
			int size = list.size();
			for(int i=0; i<size; i++) {
				File file = new File(list.get(i));
				if(file.exists()) {
					builder.addFile(name, list.get(i), file);
				}
			}
		}
		return executeWithTokeCheck(builder.url(url).tag(tag), clazz, resultListener,true);
	}

	//请求时，显示dialog
	public static <Req extends BaseReq, Resp extends BaseResponseVo> HttpCall postWithDialog(Activity activity, String url, 
			Req request, final  Class<Resp> clazz,final HttpResultListener<Resp> resultListener){
		
		// post shows and dismisses the dialog around the request, so it is closed on success,
		// failure and the offline path alike.
		final Dialog dialog =  RequestDialogUtil.createRequestDialog(activity, "正在提交……");
		return post(url,request,clazz,resultListener,dialog);
	}
}
