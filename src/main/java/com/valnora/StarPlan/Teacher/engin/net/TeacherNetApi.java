/*
 * Static calls to the teacher app's server API. Each method builds a request object or takes one
 * from the caller, then hands it to FFOkHttpHelper together with an endpoint path, a response
 * class and the caller's listener, and returns the HttpCall it gets back. Reads go through get
 * with an empty tag. Writes go through post, either with a request dialog made from the caller's
 * Activity or with a string tag in its place, and the picture upload goes through postFile. Id and
 * URL lists are turned into JSON strings with Gson before being stored in string fields, and
 * results reach callers only through the typed HttpResultListener.
 */
package com.valnora.StarPlan.Teacher.engin.net;

import android.app.Activity;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardClassReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClassesListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentTemplateArrResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolClassesListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeBookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeReadingListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeReadingListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkRecommendReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.request.HttpCall;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;
import com.google.gson.Gson;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.StudentListReg;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.StudentListResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.StudentReq;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.TWorkReq;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkNoResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UpdataClassReg;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkMangerTimeReq;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionListResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionReq;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionResponseVo;

import java.util.HashMap;
import java.util.List;

public class TeacherNetApi extends CommonAppModel
{


    //得到要批阅的主题书单详情列表
    public static HttpCall getWorkQuestion(long id, HttpResultListener<WorkGetResponseVo> listener) {
        // Only the id of the theme book list is set; it goes out by GET with an empty string in
        // the tag slot.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/wk/workQuestion", "", req, WorkGetResponseVo.class, listener);
    }

    //使主题书单失效
    public static HttpCall invalidateWork(Activity activity, long id, HttpResultListener<WorkQuestionResponseVo> listener) {
        BaseReq req = new BaseReq();
        req.id = id;
        // The dialog is created from the given activity before the post is handed over, and the
        // response type is shared with submitWorkQuestion and updateWorkQuestionTime.
        return FFOkHttpHelper.post("/app/wk/invalid", req, WorkQuestionResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "\u6b63\u5728\u63d0\u4ea4"));
    }

    //教师对学生的作业进行打星，写评语
    public static HttpCall submitWorkComment(Activity activity, TWorkReq warning, HttpResultListener<WorkResponseVo> listener) {
        // The caller fills the TWorkReq (comment, workStatus, workLevel) beforehand and it is sent
        // unchanged; submitWork posts a WorkReq to the same /app/wk/work path, so the two differ
        // in body and in this one showing a dialog.
        return FFOkHttpHelper.post("/app/wk/work", warning, WorkResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "\u6b63\u5728\u63d0\u4ea4"));
    }


    //教师提交主题书单
    public static HttpCall submitWorkQuestion(Activity activity, WorkQuestionReq Resp, HttpResultListener<WorkQuestionResponseVo> listener) {


        // The request is sent exactly as the caller built it; because bookIdArr and idArr are
        // String fields, any id list must already be in string form, since nothing is converted
        // here.
        return FFOkHttpHelper.post("/app/wk/workQuestion", Resp, WorkQuestionResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "\u6b63\u5728\u63d0\u4ea4"));
    }


    // 提交失效时间的修改
    public static HttpCall updateWorkQuestionTime(Activity activity, Long id, Long time, HttpResultListener<WorkQuestionResponseVo> listener) {
        // Both values are boxed Longs copied as given, so a null id or time reaches the request as
        // null rather than zero.
        WorkMangerTimeReq req = new WorkMangerTimeReq();
        req.id = id;
        req.invalidTimestamp = time;
        return FFOkHttpHelper.post("/app/wk/workQuestionTime", req, WorkQuestionResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "\u6b63\u5728\u63d0\u4ea4"));

    }

    //教师 查看学生列表
    public static HttpCall listStudentsByCertificate(Activity activity, List<String> idList, int certificateStatus, HttpResultListener<StudentListResponseVo> listener) {
        StudentReq req = new StudentReq();
        // Gson turns the whole list into one JSON string, e.g. a list of "3" and "7" becomes
        // ["3","7"], and a null list becomes the text null.
        req.idArr = new Gson().toJson(idList);
        req.certificateStatus = certificateStatus;
        return FFOkHttpHelper.post("/app/cls/student", req, StudentListResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "\u6b63\u5728\u63d0\u4ea4"));

    }


    //查询当前主题的书单信息列表
    public static HttpCall getThemeBookListInfo(BaseReq req, HttpResultListener<ThemeBookListInfoResponseVo> listener) {

        // The BaseReq is used exactly as passed; nothing is added or changed here.
        return FFOkHttpHelper.get("/app/wk/themeBookListInfo", "", req, ThemeBookListInfoResponseVo.class, listener);
    }


    //查询本校班级列表
    public static HttpCall getSchoolClasses(HttpResultListener<SchoolClassesListResponseVo> listener) {

        // A fresh BasePageReq goes out with whatever defaults it has, so no page is chosen in this
        // call.
        BasePageReq baseReq = new BasePageReq();
        return FFOkHttpHelper.get("/app/cls/classesList", "", baseReq, SchoolClassesListResponseVo.class, listener);
    }

    //获取未批阅作业列表
    public static HttpCall getUncommentedWork(BasePageReq basePageReq, HttpResultListener<UncommentedWorkResponseVo> listener) {
        // Paged like getWorkList and getWorkListByStudent; all three decode into
        // UncommentedWorkResponseVo, which carries pageRecordNo and workVoArr.
        return FFOkHttpHelper.get("/app/wk/uncommentedWork", "", basePageReq, UncommentedWorkResponseVo.class, listener);
    }

    //查询所有主题的书单信息列表
    public static HttpCall getThemeBookList(ThemeReadingListReq req, HttpResultListener<ThemeBookListResponseVo> listener) {

        // The caller's ThemeReadingListReq is sent unchanged and the reply is read as
        // ThemeBookListResponseVo.
        return FFOkHttpHelper.get("/app/wk/themeBookList", "", req, ThemeBookListResponseVo.class, listener);
    }

    //老师对学生的作业推荐
    public static HttpCall recommendWork(WorkRecommendReq req,HttpResultListener<BaseResponseVo> listener) {


        // Uses the tag form of post with an empty tag, so no dialog is shown, and only the base
        // response fields are read back.
        return FFOkHttpHelper.post("/app/wk/workRecommend", "", req, BaseResponseVo.class, listener);
    }

    // 获得学生列表
    public static HttpCall getStudentList(Long id, HttpResultListener<StudentListResponseVo> listener) {
        // StudentListReg carries just a boxed id, copied as given, so a null is passed through.
        StudentListReg baseReq = new StudentListReg();
        baseReq.id = id;
        return FFOkHttpHelper.get("/app/cls/studentList", "", baseReq, StudentListResponseVo.class, listener);
    }

    //提交作业
    public static HttpCall submitWork(Long id, Long bookId, List<String> list, String s, String tag, HttpResultListener<WorkResponseVo> listener) {
        WorkReq req = new WorkReq();
        req.id = id;
        req.bookId = bookId;
        // The URL list becomes a JSON array string, e.g. two URLs give a two-element array, while
        // s becomes the written content.
        req.pictureUrlArr =new Gson().toJson(list);
        req.content = s;
        // Unlike most calls here, the tag comes from the caller and is passed to post in place of
        // a dialog.
        return FFOkHttpHelper.post("/app/wk/work", tag,req, WorkResponseVo.class, listener);
    }

    //修改或填写家长信息
    public static HttpCall updateParentInfo(String nickName, int sex, String  birthDay, String  headPic, String requestTag, HttpResultListener<UpdateUserInfoResp> resultListener) {


        // sex is stored as sexType and headPic as pictureUrl; the nickname is copied unchanged.
        UpdateUserInfoReq req = new UpdateUserInfoReq();


        req.nickname = nickName;

        // TextUtils.isEmpty is true for both null and "", so either sends a null birthday; any
        // other string is sent unchanged.
        if(TextUtils.isEmpty(birthDay)){
            req.birthday = null;
        }
        else {
            req.birthday = birthDay;
        }

        req.pictureUrl = headPic;
        req.sexType = sex;


        // Posted with the caller's tag and no dialog.
        return FFOkHttpHelper.post("/app/act/parent", requestTag, req, UpdateUserInfoResp.class, resultListener);

    }
//输入卡密
    public static HttpCall submitCardPassword(String password, HttpResultListener<CardResponseVo> listener) {
        CardClassReq req = new CardClassReq();
        // Only the password field is set, and it is posted with an empty tag and no dialog.
        req.password = password;
        return FFOkHttpHelper.post("/app/un/card", "", req, CardResponseVo.class, listener);
    }


    //   根据书单id获取书籍列表
    public static HttpCall getBookListBooks(List<Long> idArr, HttpResultListener<BookListResponseVo> listener)
    {
        UpdataClassReg baseReq = new UpdataClassReg();
        // Ids become a JSON number array, e.g. 12 and 34 give [12,34], stored in the idArr string
        // of an UpdataClassReg and then sent by GET.
        baseReq.idArr = new Gson().toJson(idArr);
        return FFOkHttpHelper.get("/app/wk/bookListBooksArr", "",baseReq, BookListResponseVo.class, listener);
    }

    //上传头像
    public static HttpCall uploadHeadPicture( List<String> pictures, String key, HttpResultListener<HeadUploadResponseVo>
            resultlistener) {

        HashMap<String, List<String>> files = new HashMap<String, List<String>>();

        HeadUploadReq req = new HeadUploadReq();
        // The whole picture list goes to the helper under the single map key pictureArr; the
        // HeadUploadReq has no fields set here, and key fills the tag slot of postFile.
        files.put("pictureArr", pictures);

        return FFOkHttpHelper.postFile("/app/system/uploadPicture", key, files, req, HeadUploadResponseVo.class, resultlistener);
    }

    // 查询本校某年级班级列表
    public static HttpCall getGradeClasses(HttpResultListener<ClassesListResponseVo> listener) {
        BaseReq baseReq = new BaseReq();
        // A fresh BaseReq with no fields set here is sent.
        return FFOkHttpHelper.get("/app/cls/gradeClassesList", "", baseReq, ClassesListResponseVo.class, listener);
    }
    //获取主题书单列表
    public static HttpCall getWorkQuestionList(BasePageReq basePageReq, HttpResultListener<WorkQuestionListResponseVo> listener) {


        // Shares WorkQuestionListResponseVo with getUnfinishedQuestionList; the caller's
        // BasePageReq decides the page.
        return FFOkHttpHelper.get("/app/wk/workQuestionList", "", basePageReq, WorkQuestionListResponseVo.class, listener);
    }

    //     获取未批阅作业数量
    public static HttpCall getUncommentedWorkNo(String classId, HttpResultListener<UncommentedWorkNoResponseVo> listener) {

        BaseReq baseReq = new BaseReq();
        // The count arrives in the workNo field of the response, read through getworkNo.
        return FFOkHttpHelper.get("/app/wk/uncommentedWorkNo", "", baseReq, UncommentedWorkNoResponseVo.class, listener);
    }

    /**
     * 主题阅读书单列表
     */
    public static HttpCall getThemeReadingList(HttpResultListener<ThemeReadingListResponseVo> listener) {

        BaseReq baseReq = new BaseReq();
        // No request fields are set; the reply is read as ThemeReadingListResponseVo.
        return FFOkHttpHelper.get("/app/wk/themeReadingList", "", baseReq, ThemeReadingListResponseVo.class, listener);
    }


    // 获取作业列表
    public static HttpCall getWorkList(BasePageReq basePageReq, HttpResultListener<UncommentedWorkResponseVo> listener) {


        // Same response type as getUncommentedWork; the caller's request selects the page.
        return FFOkHttpHelper.get("/app/wk/workList", "", basePageReq, UncommentedWorkResponseVo.class, listener);
    }

    //获取作业评语模板
    public static HttpCall getCommentTemplates(HttpResultListener<CommentTemplateArrResponseVo> listener) {

        BaseReq baseReq = new BaseReq();
        // No request fields are set; the templates come back in CommentTemplateArrResponseVo.
        return FFOkHttpHelper.get("/app/wk/commentTemplateArr", "", baseReq, CommentTemplateArrResponseVo.class, listener);
    }

    //按学生获取作业列表
    public static HttpCall getWorkListByStudent(BasePageReq basePageReq, HttpResultListener<UncommentedWorkResponseVo> listener) {


        // Same response type as getWorkList; which student's work is listed depends on the request
        // the caller passes.
        return FFOkHttpHelper.get("/app/wk/workListByStudent", "", basePageReq, UncommentedWorkResponseVo.class, listener);
    }

    //  查询老师未完成（批阅）的主题阅读
    public static HttpCall getUnfinishedQuestionList(BasePageReq basePageReq, HttpResultListener<WorkQuestionListResponseVo> listener) {


        // The reply uses the same WorkQuestionListResponseVo as getWorkQuestionList.
        return FFOkHttpHelper.get("/app/wk/unfinishedQuestionList", "", basePageReq, WorkQuestionListResponseVo.class, listener);
    }
    /**
     * 阅读计划列表
     */
    public static HttpCall getReadPlanList(BasePageReq baseReq, HttpResultListener<ReadPlanListResponseVo>
            listener) {

        // Paged by the caller's request; the plans come back in ReadPlanListResponseVo.
        return FFOkHttpHelper.get("/app/cls/readPlanList", "", baseReq, ReadPlanListResponseVo.class, listener);

    }

}
