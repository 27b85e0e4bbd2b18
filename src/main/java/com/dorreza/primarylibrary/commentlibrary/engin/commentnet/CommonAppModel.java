/*
 * Collects the app's shared HTTP endpoints as static methods with no instance state. Each method
 * builds a fresh request object, picks a path, and passes both, with a response class and the
 * caller's listener, to FFOkHttpHelper. It usually returns the HttpCall the helper gives back.
 * Because nothing is kept between calls, the methods can be called in any order. The exceptions
 * are readPlan, cardsLost and cardsLostAuth, which read the current user type from the UserManager
 * singleton to choose a path. List arguments are turned into JSON array strings with Gson before
 * sending, and most Activity-taking methods attach a request dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import android.app.Activity;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AcInterestBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddMyBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AlarmTimerLimitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BarrierTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostAuthResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CheckPointListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateStudentBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.EndReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ManualClockingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyBattleResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyHomeBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.NormalTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.OpenChestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PhaseInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCollectListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberRankingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublishThemeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadBarrierListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadEventResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayCommitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SubjectReadTaskResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjBookInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjShareBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AccountManageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivityRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddCardReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddMyBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddToPlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdverReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdvertResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AlarmSettingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BattleRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgConfirmReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgConfirmResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserPassWordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserPassWordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookAssessResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookListInterestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookRequestVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BorrowedListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BrrowingListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CancelReserveResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostAuthReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeBindPhoneNoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CityListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CityListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClickStatisticsReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CompilationListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfirmChangeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfirmPasswordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DailyRecordListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DeletePlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DistrictListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DistrictListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EndReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ExtensionReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ExtensionResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBookBySchoolResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBorrowReportReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBorrowReportResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTeacherPermissionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GradeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HomePageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InvalidCardReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.JpushReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LatestReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LaunchScreenResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LearningRecordTypeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ManualClockingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgSortResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyBattleGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.NewReplyNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.OpenChestReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ProvinceListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPCollectListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayAddReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayCommitReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterSmsCodeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterSmsCodeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReportCommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveRequestVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ScoreResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SeeAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ShareWorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignActivityReqVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignInResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitPrepareReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitPrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitedWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjBookInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjShareBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.TopicListSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnCardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UserOnlineLogReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.VersionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartBindReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartBindResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartLoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListForTypeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkQuestionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WxLoginReq;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.request.HttpCall;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 不区分学生老师公用的网络接口
 */

public class CommonAppModel {

    /**
     * 系统配置信息
     */
    public static HttpCall config(BaseReq req, HttpResultListener<ConfigResponseVo> listener) {
        // Sends the caller's BaseReq unchanged as a GET with an empty tag. The class passed,
        // ConfigResponseVo, is the same type the listener is declared for, and each method below
        // pairs its response class with its listener type the same way.
        return FFOkHttpHelper.get("/app/system/config", "", req, ConfigResponseVo.class, listener);
    }

    /**
     * 点赞
     */
    public static HttpCall bookLike(Activity activity, BookLikeReq req, HttpResultListener<LikeResponseVo> listener) {
        // Uses the post overload that takes no tag but a dialog as its last argument.
        // RequestDialogUtil.createRequestDialog builds that dialog from the activity with the
        // "submitting" text. The same pattern is used by reportComment, deleteComment, reply, the
        // three test submissions, unReserve, borrowExtension, shareWork and updateMyInterestTag.
        return FFOkHttpHelper.post("/app/system/like", req, LikeResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 登陆
     */
    public static HttpCall userLogin(LoginReq req, HttpResultListener<LoginResponseVo> listener) {
        // The LoginReq is posted exactly as the caller built it. No field is filled or checked
        // here, so the caller must set the credentials before the call.
        return FFOkHttpHelper.post("/app/act/login", "", req, LoginResponseVo.class, listener);
    }

    /**
     * 注册或修改密码短信验证码
     * type 0：注册短信，1、2：重置密码短信
     */
    public static HttpCall userRegisterOrUpdatePwdCodeSmsGet(int type, String mobile, String tag, HttpResultListener<RegisterSmsCodeResponseVo> listener) {
        // Only the account field is set, taken from the mobile argument. The caller's tag is
        // forwarded instead of the empty tag most methods here use.
        RegisterSmsCodeReq req = new RegisterSmsCodeReq();
        req.account = mobile;

        // url starts as null and the switch below is the only thing that assigns it. Type 0
        // selects the registration SMS path, and types 1 and 2 both select the reset-password SMS
        // path, so those two send identical requests. Any other type leaves url null, and that
        // null is what reaches the helper.
        String url = null;
        switch (type) {
            case 0:
                url = "/app/act/registerSms";
                break;
            case 1:
                url = "/app/act/resetPasswordSms";
                break;
            case 2:
                url = "/app/act/resetPasswordSms";
                break;
        }
        return FFOkHttpHelper.post(url, tag, req, RegisterSmsCodeResponseVo.class, listener);
    }

    /**
     * 用户注册或者修改密码
     * type 0注册，1、2修改密码
     */
    public static HttpCall userRegisterOrUpdatepwd(int type, String account, String password, String checkCode, String tag, HttpResultListener<RegisterResponseVo> listener) {
        // One RegisterReq shape serves both registration and password reset: account, password and
        // checkCode are copied in the same way, and only the path chosen below differs.
        RegisterReq req = new RegisterReq();
        req.account = account;
        req.password = password;
        req.checkCode = checkCode;
        String url = null;
        // Uses the same type mapping as the SMS method above. Type 0 posts to register, 1 and 2
        // both post to resetPassword, and any other value leaves url null. This method does not
        // check that a code was requested first; that order is up to the caller.
        switch (type) {
            case 0:
                url = "/app/act/register";
                break;
            case 1:
                url = "/app/act/resetPassword";
                break;
            case 2:
                url = "/app/act/resetPassword";
                break;
        }

        return FFOkHttpHelper.post(url, tag, req, RegisterResponseVo.class, listener);
    }

    /**
     * 获取个人信息
     */
    public static HttpCall userInfoGet(String tag, HttpResultListener<GetUserInfoResp> listener) {
        // GETs /app/act/me with an empty GetUserInfoReq and the caller's tag. teacherInfoGets
        // sends the identical request, so the two differ only in the response class they hand to
        // the helper.
        GetUserInfoReq req = new GetUserInfoReq();
        return FFOkHttpHelper.get("/app/act/me", tag, req, GetUserInfoResp.class, listener);
    }

    /**
     * 获取教师信息
     */
    public static HttpCall teacherInfoGets(String tag, HttpResultListener<MeResponseVo> listener) {
        // Same path and same empty request as userInfoGet. Choose this one when the listener
        // expects MeResponseVo rather than GetUserInfoResp.
        GetUserInfoReq req = new GetUserInfoReq();
        return FFOkHttpHelper.get("/app/act/me", tag, req, MeResponseVo.class, listener);
    }

    /**
     * 更新用户信息
     */
    public static HttpCall updateUserInfo(String name, int sex, String birthday, String portrait, String tag, HttpResultListener<UpdateUserInfoResp> listener) {
        // Renames the parameters into request fields: name becomes nickname, portrait becomes
        // pictureUrl and sex becomes sexType. The values are not checked here, so the caller
        // controls what the server receives.
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.nickname = name;
        // TextUtils.isEmpty is true for both null and "", so a blank birthday is sent as null
        // rather than as an empty string. Any non-empty string passes through untouched.
        req.birthday = TextUtils.isEmpty(birthday) ? null : birthday;
        req.pictureUrl = portrait;
        req.sexType = sex;

        // Posts the profile update to /app/act/parent with the caller's tag.
        return FFOkHttpHelper.post("/app/act/parent", tag, req, UpdateUserInfoResp.class, listener);
    }

    /**
     * 用户退出
     */
    public static HttpCall userLoginOut(HttpResultListener<BaseResponseVo> listener) {
        // Logout sends only an empty BaseReq. Nothing local is cleared in this method, so any
        // session cleanup has to happen in the listener or elsewhere.
        BaseReq req = new BaseReq();
        return FFOkHttpHelper.post("/app/act/logout", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 上传头像
     */
    public static HttpCall uploadHeadIcon(List<String> arr, String tag, HttpResultListener<HeadUploadResponseVo> listener) {
        // The request object carries no extra fields here. The picture paths travel separately in
        // a map keyed by the form name pictureArr, and postFile receives both the map and the
        // request.
        HeadUploadReq req = new HeadUploadReq();
        HashMap<String, List<String>> filePathList = new HashMap<>();
        filePathList.put("pictureArr", arr);

        // postFile is the multi-file variant: the map value is a List of paths rather than a
        // single path.
        return FFOkHttpHelper.postFile("/app/system/uploadPicture", tag, filePathList, req, HeadUploadResponseVo.class, listener);
    }

    /**
     * 上传单个文件
     */
    public static HttpCall upLoadSingleFile(int fileType, String filePath, String tag, HttpResultListener<UploadFileResponseVo> listener) {
        // fileType rides in the request object, while the single path goes into a map under the
        // key taskFile. Because each map value is one String, not a list as in uploadHeadIcon,
        // postSingleFile is used.
        UploadFileReq req = new UploadFileReq();
        req.fileType = fileType;
        HashMap<String, String> fileMap = new HashMap<>();
        fileMap.put("taskFile", filePath);
        return FFOkHttpHelper.postSingleFile("/app/system/uploadFile", tag, fileMap, req, UploadFileResponseVo.class, listener);
    }

    /**
     * 获取家长服务器地址
     */
    public static HttpCall parentApiServer(HttpResultListener<ApiServerResponseVo> listener) {
        BaseReq req = new BaseReq();
        // The path comes from the constant CommonUrlManager.URL_PARENT_SERVER rather than a
        // literal. teacherApiServer differs only in using URL_TEACHER_SERVER.
        return FFOkHttpHelper.get(CommonUrlManager.URL_PARENT_SERVER, "", req, ApiServerResponseVo.class, listener);
    }

    /**
     * 获取老师服务器地址
     */
    public static HttpCall teacherApiServer(HttpResultListener<ApiServerResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Same shape as parentApiServer: an empty BaseReq, an empty tag and ApiServerResponseVo as
        // the result type.
        return FFOkHttpHelper.get(CommonUrlManager.URL_TEACHER_SERVER, "", req, ApiServerResponseVo.class, listener);
    }

    /**
     * 上传用户在线日志
     */
    public static HttpCall userOnlineLog(UserOnlineLogReq req, HttpResultListener<BaseResponseVo> listener) {
        // Forwards the caller's UserOnlineLogReq untouched as a POST with a plain BaseResponseVo
        // result.
        return FFOkHttpHelper.post("/app/system/userOnlineLog", "", req, BaseResponseVo.class, listener);
    }


    /**
     * 获取首页信息
     */
    public static HttpCall THomePage(HttpResultListener<HomePageResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Hits the same /app/un/homePage path as homePage further down. Here the BaseReq id is
        // never set, whereas homePage fills it from its argument.
        return FFOkHttpHelper.get("/app/un/homePage", "", req, HomePageResponseVo.class, listener);
    }

    /**
     * 活动记录
     */
    public static HttpCall studentActivityRecord(HttpResultListener<StudentActivityRecordResponseVo> listener) {
        BaseReq req = new BaseReq();
        // No input is taken. The request is an empty BaseReq, so which student's records come back
        // is not chosen by this method.
        return FFOkHttpHelper.get("/app/activity/studentActivityRecord", "", req, StudentActivityRecordResponseVo.class, listener);
    }

    /**
     * 看活动伴读
     */
    public static HttpCall activityBook(SeeAcBookReq req, HttpResultListener<ActivityBookResponseVo> listener) {

        // Sends the caller's SeeAcBookReq as is with GET.
        return FFOkHttpHelper.get("/app/activity/activityBook", "", req, ActivityBookResponseVo.class, listener);
    }

    /**
     * 替换读书活动配套的伴读信息
     */
    public static HttpCall rereadActivityBooks(RereadActivityBookReq req, HttpResultListener<RereadActivityBooksResponseVo> listener) {
        // Posts the replacement request unchanged. The response class is
        // RereadActivityBooksResponseVo, distinct from the ActivityBookResponseVo that
        // activityBook reads.
        return FFOkHttpHelper.post("/app/activity/rereadActivityBooks", "", req, RereadActivityBooksResponseVo.class, listener);
    }

    /**
     * 手工计时
     */
    public static HttpCall manualClocking(ManualClockingReq req, HttpResultListener<ManualClockingResponseVo> listener) {
        // Although it records a manual clocking, this call uses get, not post. Whatever
        // ManualClockingReq carries goes with a GET.
        return FFOkHttpHelper.get("/app/activity/manualClocking", "", req, ManualClockingResponseVo.class, listener);

    }

    /**
     * 签到
     */

    public static HttpCall signActivity(SignActivityReqVo signActivityReqVo, HttpResultListener<SignActivityResponseVo> listener) {
        // Posts the SignActivityReqVo unchanged. Its response class, SignActivityResponseVo, is
        // also what readingEssayAdd returns.
        return FFOkHttpHelper.post("/app/activity/signActivity", "", signActivityReqVo, SignActivityResponseVo.class, listener);
    }

    /**
     * 计时器
     */
    public static HttpCall readingTimer(ReadingTimerReq req, HttpResultListener<ReadingTimerResponseVo> listener) {

        // Posts the timer request. hasReadingTimer reuses the same ReadingTimerResponseVo, so one
        // listener type can serve both calls.
        return FFOkHttpHelper.post("/app/activity/readingTimer", "", req, ReadingTimerResponseVo.class, listener);
    }

    /**
     * 阅读日记
     */
    public static HttpCall dailyRecordList(DailyRecordListReq req, HttpResultListener<DailyRecordListResponseVo> listener) {
        // Reads daily records using the filters in DailyRecordListReq with a GET.
        return FFOkHttpHelper.get("/app/activity/dailyRecordList", "", req, DailyRecordListResponseVo.class, listener);
    }

    /**
     * 查找活动伴读
     */
    public static HttpCall acSearchBooks(SearchAcBookReq req, HttpResultListener<AcSearchBooksResponseVo> listener) {
        // Searches companion books with the caller's SearchAcBookReq via GET on
        // /app/activity/searchBooks.
        return FFOkHttpHelper.get("/app/activity/searchBooks", "", req, AcSearchBooksResponseVo.class, listener);
    }

    /**
     * 主页兴趣书单列表
     */
    public static HttpCall acInterestBookList(Long id, HttpResultListener<AcInterestBookListResponseVo> listener) {
        // Wraps the single id argument into BaseReq.id. Many getters below use this same id-only
        // pattern, and the meaning of id depends on the endpoint; their parameter names call it an
        // activity, phase, barrier or project id.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/activity/interestBookList", "", req, AcInterestBookListResponseVo.class, listener);
    }

    /**
     * 添加我的伴读
     */
    public static HttpCall addMyBooks(AddMyBookReq req, HttpResultListener<AddMyBooksResponseVo> listener) {
        // Posts the caller's AddMyBookReq to the /app/mybook prefix rather than /app/activity.
        return FFOkHttpHelper.post("/app/mybook/addMyBooks", "", req, AddMyBooksResponseVo.class, listener);
    }

    /**
     * 创建活动读写记录
     */
    public static HttpCall createActivityRecord(ActivityRecordReq req, HttpResultListener<ActivityRecordResponseVo> listener) {
        // Posts the read-and-write record request unchanged and returns ActivityRecordResponseVo.
        return FFOkHttpHelper.post("/app/activity/createActivityRecord", "", req, ActivityRecordResponseVo.class, listener);
    }

    /**
     * 共读活动针对多人 创建读书活动 网络请求
     */
    public static HttpCall createActivityBooks(CreateActivityBookstReq req, HttpResultListener<CreateAcBookResponseVo> listener) {
        // Posts the multi-person book creation request. The response type CreateAcBookResponseVo
        // differs from the CreateStudentBookResponseVo used by createStudentBook.
        return FFOkHttpHelper.post("/app/activity/createActivityBooks", "", req, CreateAcBookResponseVo.class, listener);
    }

    /**
     * 创建学生伴读
     */
    public static HttpCall createStudentBook(CreateStudentBookReq req, HttpResultListener<CreateStudentBookResponseVo> listener) {
        // Same request and response classes as sxjCreateStudentBook below; only the path prefix
        // differs, /app/activity here and /app/sxj there.
        return FFOkHttpHelper.post("/app/activity/createStudentBook", "", req, CreateStudentBookResponseVo.class, listener);
    }

    /**
     * 切换在读书籍
     */
    public static HttpCall changeReadingBook(ChangeReadingBookReq req, HttpResultListener<ChangeReadingBookResponseVo> listener) {
        // Posts the switch request unchanged with an empty tag.
        return FFOkHttpHelper.post("/app/activity/changeReadingBook", "", req, ChangeReadingBookResponseVo.class, listener);
    }

    /**
     * 活动读书配置信息
     */
    public static HttpCall readingBookList(Long ActivityId, HttpResultListener<ReadingBookListResponseVo> listener) {
        // The ActivityId argument is copied into baseReq.id, and nothing else is set on the
        // request.
        BaseReq baseReq = new BaseReq();
        baseReq.id = ActivityId;
        return FFOkHttpHelper.get("/app/activity/readingBookList", "", baseReq, ReadingBookListResponseVo.class, listener);
    }

    /**
     * 活动读写记录
     */
    public static HttpCall readingEssay(BasePageReq req, HttpResultListener<ReadingEssayResponseVo> listener) {
        // Reads essays page by page with a BasePageReq. readingCommitEssay posts to the same
        // /app/activity/readingEssay path, so the HTTP method alone separates reading from
        // submitting.
        return FFOkHttpHelper.get("/app/activity/readingEssay", "", req, ReadingEssayResponseVo.class, listener);
    }

    /**
     * 读书活动排行榜
     */
    public static HttpCall readRankingList(ReadRankGetReq req, HttpResultListener<ReadRankingListResponseVo> listener) {

        // Ranking parameters come entirely from ReadRankGetReq and are sent with GET.
        return FFOkHttpHelper.get("/app/activity/readRankingList", "", req, ReadRankingListResponseVo.class, listener);
    }

    /**
     * 日历读书历史
     */
    public static HttpCall readingHistory(BasePageReq basePageReq, HttpResultListener<ReadingHistoryResponseVo> listener) {
        // Calendar history reuses the generic BasePageReq, so paging and any filters are whatever
        // fields that class holds.
        return FFOkHttpHelper.get("/app/activity/readingHistory", "", basePageReq, ReadingHistoryResponseVo.class, listener);
    }

    /**
     * 获取活动阶段信息
     */
    public static HttpCall readPhaseInfo(Long id, HttpResultListener<PhaseInfoResponseVo> listener) {
        // The id is set into BaseReq and sent to /app/activity/phaseInfo.
        BaseReq baseReq = new BaseReq();
        baseReq.id = id;
        return FFOkHttpHelper.get("/app/activity/phaseInfo", "", baseReq, PhaseInfoResponseVo.class, listener);
    }

    /**
     * 阅读导航读书推荐列表
     */
    public static HttpCall recomendbooklist(Long ActivityId, HttpResultListener<RecomendBookListResponseVo> listener) {
        // Uses the same activity-id-in-BaseReq shape as readingBookList, only with a different
        // path and response class.
        BaseReq baseReq = new BaseReq();
        baseReq.id = ActivityId;
        return FFOkHttpHelper.get("/app/activity/recomendBookList", "", baseReq, RecomendBookListResponseVo.class, listener);
    }

    /**
     * 阅读闯关任务列表
     */
    public static HttpCall readBarrierList(Long phaseId, HttpResultListener<ReadBarrierListResponseVo> listener) {
        // Here BaseReq.id carries the phase id, as the parameter name gives it, for the barrier
        // list under /app/barrier.
        BaseReq baseReq = new BaseReq();
        baseReq.id = phaseId;
        return FFOkHttpHelper.get("/app/barrier/readBarrierList", "", baseReq, ReadBarrierListResponseVo.class, listener);
    }

    /**
     * 阅读闯关成员信息
     */
    public static HttpCall pkMemberList(Long barrierId, HttpResultListener<PkMemberListResponseVo> listener) {
        // Here BaseReq.id carries the barrier id for the member list. checkPointList below uses
        // the same id for a different path.
        BaseReq baseReq = new BaseReq();
        baseReq.id = barrierId;
        return FFOkHttpHelper.get("/app/barrier/pkMemberList", "", baseReq, PkMemberListResponseVo.class, listener);
    }

    /**
     * 查询当前计时器
     */
    public static HttpCall hasReadingTimer(Long id, HttpResultListener<ReadingTimerResponseVo> listener) {
        // Queries the timer for the given id with GET. The result uses the same class as
        // readingTimer's, so a running timer can be handled by one listener type.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/activity/hasReadingTimer", "", req, ReadingTimerResponseVo.class, listener);
    }

    /**
     * 闯关排行榜详细信息
     */
    public static HttpCall pkMemberRankingList(BattleRankGetReq req, HttpResultListener<PkMemberRankingResponseVo> listener) {
        // Ranking details come from the caller's BattleRankGetReq. The trailing blank line in the
        // body has no effect.
        return FFOkHttpHelper.get("/app/barrier/pkMemberRankingList", "", req, PkMemberRankingResponseVo.class, listener);

    }

    /**
     * 结束计时器
     */
    public static HttpCall endReadingTimer(EndReadingTimerReq req, HttpResultListener<EndReadingTimerResponseVo> listener) {
        // Ends the timer with its own request and response types. This class does not enforce that
        // readingTimer was called first.
        return FFOkHttpHelper.post("/app/activity/endReadingTimer", "", req, EndReadingTimerResponseVo.class, listener);
    }

    /**
     * 获取闯关详情
     */
    public static HttpCall myBattle(MyBattleGetReq req, HttpResultListener<MyBattleResponseVo> listener) {
        // Reads battle details with the caller's MyBattleGetReq via GET.
        return FFOkHttpHelper.get("/app/barrier/myBattle", "", req, MyBattleResponseVo.class, listener);
    }

    /**
     * 开宝箱
     */
    public static HttpCall openChest(OpenChestReq req, HttpResultListener<OpenChestResponseVo> listener) {
        // Opening a chest is a POST with OpenChestReq and returns OpenChestResponseVo.
        return FFOkHttpHelper.post("/app/barrier/openChest", "", req, OpenChestResponseVo.class, listener);
    }

    /**
     * 参与读书活动
     */
    public static HttpCall readActivity(Long activityId, HttpResultListener<ReadEventResponseVo> listener) {
        // Joining a reading activity is sent as a GET carrying only the activity id in BaseReq.
        BaseReq baseReq = new BaseReq();
        baseReq.id = activityId;
        return FFOkHttpHelper.get("/app/activity/readActivity", "", baseReq, ReadEventResponseVo.class, listener);
    }

    /**
     * 阅读督导检查站点
     */
    public static HttpCall checkPointList(Long barrierId, HttpResultListener<CheckPointListResponseVo> listener) {
        // Sends the barrier id via BaseReq to /app/barrier/checkPointList.
        BaseReq baseReq = new BaseReq();
        baseReq.id = barrierId;
        return FFOkHttpHelper.get("/app/barrier/checkPointList", "", baseReq, CheckPointListResponseVo.class, listener);
    }

    /**
     * 闹钟设置
     */
    public static HttpCall alarmSetting(AlarmSettingReq req, HttpResultListener<BaseResponseVo> listener) {
        // Posts the alarm settings and expects only a generic BaseResponseVo back.
        return FFOkHttpHelper.post("/app/activity/alarmSetting", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 闹钟计时限制
     */
    public static HttpCall alarmTimerLimit(Long id, HttpResultListener<AlarmTimerLimitResponseVo> listener) {
        // Fetches the timer limit for the given id. The request shape matches hasReadingTimer;
        // only the path and result differ.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/activity/alarmTimerLimit", "", req, AlarmTimerLimitResponseVo.class, listener);
    }


    /**
     * 日历读书日志
     */
    public static HttpCall readingEssayAdd(ReadingEssayAddReq req, HttpResultListener<SignActivityResponseVo> listener) {
        // Although it adds an essay, this is a GET, and its listener type is
        // SignActivityResponseVo, the class signActivity also returns.
        return FFOkHttpHelper.get("/app/activity/readingEssayAdd", "", req, SignActivityResponseVo.class, listener);
    }

    /**
     * 提交读书日记
     */
    public static HttpCall readingCommitEssay(ReadingEssayCommitReq req, HttpResultListener<ReadingEssayCommitResponseVo> listener) {
        // Submits an essay by POST to the path that readingEssay reads with GET.
        return FFOkHttpHelper.post("/app/activity/readingEssay", "", req, ReadingEssayCommitResponseVo.class, listener);
    }

    /**
     * 删除日记
     */
    public static HttpCall delessay(Long id, HttpResultListener<BaseResponseVo> listener) {
        // Deletion needs only the id, sent in BaseReq to delEssay. delActBook repeats this shape
        // for a different path.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.post("/app/activity/delEssay", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 删除活动伴读
     */
    public static HttpCall delActBook(Long id, HttpResultListener<BaseResponseVo> listener) {
        // Posts the id of the companion book to remove and expects a plain BaseResponseVo.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.post("/app/activity/delActBook", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 主题选题
     */
    public static HttpCall publishThemeList(HttpResultListener<PublishThemeListResponseVo> listener) {
        // Takes no input; an empty BaseReq is sent to /app/subject/publishThemeList.
        BaseReq req = new BaseReq();
        return FFOkHttpHelper.get("/app/subject/publishThemeList", "", req, PublishThemeListResponseVo.class, listener);
    }

    /**
     * 获取主题记录
     */
    public static HttpCall subjectThemeRecord(Long id, HttpResultListener<ThemeRecordResponseVo> listener) {
        // The subject getters that follow (themeRecord, normalTask, readTask, barrierTask) all
        // send an id-only BaseReq with GET and differ only in path and response class.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/subject/themeRecord", "", req, ThemeRecordResponseVo.class, listener);
    }

    /**
     * 获取普通任务
     */
    public static HttpCall subjectNormalTask(Long id, HttpResultListener<NormalTaskResponseVo> listener) {
        // Same id-only GET as subjectThemeRecord, aimed at /app/subject/normalTask.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/subject/normalTask", "", req, NormalTaskResponseVo.class, listener);
    }

    /**
     * 获取阅读任务
     */
    public static HttpCall subjectReadTask(Long id, HttpResultListener<SubjectReadTaskResponseVo> listener) {
        // Same id-only GET, aimed at /app/subject/readTask with SubjectReadTaskResponseVo.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/subject/readTask", "", req, SubjectReadTaskResponseVo.class, listener);
    }

    /**
     * 获取闯关任务
     */
    public static HttpCall subjectBarrierTask(Long id, HttpResultListener<BarrierTaskResponseVo> listener) {
        // Same id-only GET, aimed at /app/subject/barrierTask with BarrierTaskResponseVo.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/subject/barrierTask", "", req, BarrierTaskResponseVo.class, listener);
    }

    /**
     * 提交任务内容 normalTaskSubmit
     */
    public static HttpCall normalTaskSubmit(SubmitTaskReq req, HttpResultListener<BaseResponseVo> listener) {
        // Sends a SubmitTaskReq to the subject path. subTask posts the same request class to
        // /app/project/task and expects TaskListResponseVo instead.
        return FFOkHttpHelper.post("/app/subject/normalTaskSubmit", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 获取任务提交记录
     */
    public static HttpCall taskSubmitRecordList(BasePageReq req, HttpResultListener<TaskSubmitRecordListResponseVo> listener) {
        // Submission records are paged through a BasePageReq.
        return FFOkHttpHelper.get("/app/subject/taskSubmitRecordList", "", req, TaskSubmitRecordListResponseVo.class, listener);
    }


    /**
     * 项目列表
     */
    public static HttpCall projectList(Long activityId, HttpResultListener<ProjectListResponseVo> listener) {
        // The activity id goes into BaseReq.id for the project list.
        BaseReq baseReq = new BaseReq();
        baseReq.id = activityId;
        return FFOkHttpHelper.get("/app/project/projectList", "", baseReq, ProjectListResponseVo.class, listener);
    }

    /**
     * 项目详情
     */
    public static HttpCall project(Long projectId, HttpResultListener<ProjectResponseVo> listener) {
        // The project id goes into BaseReq.id for /app/project/project.
        BaseReq baseReq = new BaseReq();
        baseReq.id = projectId;
        return FFOkHttpHelper.get("/app/project/project", "", baseReq, ProjectResponseVo.class, listener);
    }

    /**
     * 阅读活动
     */
    public static HttpCall activity(Long projectId, HttpResultListener<ActivityResponseVo> listener) {
        // Despite the method's name, the parameter is named projectId, and it is placed in id for
        // /app/project/activity.
        BaseReq baseReq = new BaseReq();
        baseReq.id = projectId;
        return FFOkHttpHelper.get("/app/project/activity", "", baseReq, ActivityResponseVo.class, listener);
    }

    /**
     * 任务列表
     */
    public static HttpCall taskList(BasePageReq req, HttpResultListener<TaskListResponseVo> listener) {
        // Project tasks are listed page by page and returned as TaskListResponseVo, the same class
        // both submit variants return.
        return FFOkHttpHelper.get("/app/project/taskList", "", req, TaskListResponseVo.class, listener);
    }

    /**
     * 提交任务
     */
    public static HttpCall subTask(SubmitTaskReq req, HttpResultListener<TaskListResponseVo> listener) {
        // subTask and subTaskWithDialog send the same request and response types to the same path.
        // The only difference is that the dialog variant passes the Activity to postWithDialog.
        return FFOkHttpHelper.post("/app/project/task", "", req, TaskListResponseVo.class, listener);
    }

    /**
     * 提交任务(带加载框)
     */
    public static HttpCall subTaskWithDialog(Activity activity, SubmitTaskReq req, HttpResultListener<TaskListResponseVo> listener) {
        // Routes through postWithDialog, so the Activity must be supplied by the caller.
        return FFOkHttpHelper.postWithDialog(activity, "/app/project/task", req, TaskListResponseVo.class, listener);
    }

    /**
     * 读书规划，学生与老师接口不同
     */
    public static HttpCall readPlan(BaseReq req, HttpResultListener<ReadPlanResponseVo> listener) {
        // The path is read from UserManager at call time: user type 0 selects /app/un/readPlan,
        // and every other value, not only 1, selects /app/cls/readPlan. cardsLost, by contrast,
        // needs exactly 1 for its second path.
        return FFOkHttpHelper.get(UserManager.getInstance().getUserType() == 0 ? "/app/un/readPlan" : "/app/cls/readPlan", "", req, ReadPlanResponseVo.class, listener);
    }

    /**
     * 删除读书规划
     */
    public static HttpCall deletePlan(Activity activity, DeletePlanReq req, HttpResultListener<ReadPlanResponseVo> listener) {
        // Deletion goes through postWithDialog with the caller's Activity. Its result class is
        // ReadPlanResponseVo, the same class readPlan and addToPlan use.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/deletePlan", req, ReadPlanResponseVo.class, listener);
    }

    /**
     * 获取所有读书规划列表
     */
    public static HttpCall planRange(BasePageReq req, HttpResultListener<ReadPlanListResponseVo> listener) {
        // Lists all plans page by page on /app/un/readPlanList.
        return FFOkHttpHelper.get("/app/un/readPlanList", "", req, ReadPlanListResponseVo.class, listener);
    }

    /**
     * 加入读书规划
     */
    public static HttpCall addToPlan(Activity activity, ArrayList<RPBookListVo> planBooks,
                                     HttpResultListener<ReadPlanResponseVo> listener) {
        // The plan books are not sent as objects. Gson serializes the whole list into a single
        // JSON array string in addPlanArr: an empty list becomes "[]" and a null list becomes the
        // text "null".
        AddToPlanReq req = new AddToPlanReq();
        req.addPlanArr = new Gson().toJson(planBooks);
        // Posted through postWithDialog to /app/un/addToPlan, with the result read as
        // ReadPlanResponseVo.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/addToPlan", req, ReadPlanResponseVo.class, listener);
    }

    /**
     * 最近的读书规划
     */
    public static HttpCall latestReadPlan(HttpResultListener<LatestReadPlanResponseVo> listener) {
        BaseReq baseReq = new BaseReq();
        // Takes no input and sends an empty BaseReq to /app/un/latestReadPlan.
        return FFOkHttpHelper.get("/app/un/latestReadPlan", "", baseReq, LatestReadPlanResponseVo.class, listener);
    }

    /**
     * 签到
     */
    public static HttpCall signIn(Activity activity, DeletePlanReq req, HttpResultListener<SignInResponseVo> listener) {
        // Posts a DeletePlanReq to the sign-in path with an empty tag and no dialog. The request
        // class is shared with deletePlan.
        return FFOkHttpHelper.post("/app/un/signIn", "", req, SignInResponseVo.class, listener);
    }


    /**
     * 获取广告
     */
    public static HttpCall advert(AdverReq req, HttpResultListener<AdvertResponseVo> listener) {
        // Advert selection is driven entirely by the caller's AdverReq.
        return FFOkHttpHelper.get("/app/system/advert", "", req, AdvertResponseVo.class, listener);
    }

    /**
     * 年级列表
     */
    public static HttpCall gradeList(HttpResultListener<GradeListResponseVo> listener) {
        BaseReq baseReq = new BaseReq();
        // The region and school lookups below share the /app/webchart prefix. gradeList and
        // provinceList take no input, while the city, district and school lists take a
        // caller-built request.
        return FFOkHttpHelper.get("/app/webchart/gradeList", "", baseReq, GradeListResponseVo.class, listener);
    }

    /**
     * 省列表
     */
    public static HttpCall provinceList(HttpResultListener<ProvinceListResponseVo> listener) {
        BaseReq baseReq = new BaseReq();
        // Like gradeList, this sends an empty BaseReq.
        return FFOkHttpHelper.get("/app/webchart/provinceList", "", baseReq, ProvinceListResponseVo.class, listener);
    }

    /**
     * 市列表
     */
    public static HttpCall cityList(CityListReq req, HttpResultListener<CityListResponseVo> listener) {
        // City list parameters come from CityListReq and are sent with GET.
        return FFOkHttpHelper.get("/app/webchart/cityList", "", req, CityListResponseVo.class, listener);
    }

    /**
     * 区列表
     */
    public static HttpCall districtList(DistrictListReq req, HttpResultListener<DistrictListResponseVo> listener) {
        // District list parameters come from DistrictListReq and are sent with GET.
        return FFOkHttpHelper.get("/app/webchart/districtList", "", req, DistrictListResponseVo.class, listener);
    }

    /**
     * 学校列表
     */
    public static HttpCall schoolList(SchoolListReq req, HttpResultListener<SchoolListResponseVo> listener) {
        // School list parameters come from SchoolListReq and are sent with GET.
        return FFOkHttpHelper.get("/app/webchart/schoolList", "", req, SchoolListResponseVo.class, listener);
    }

    /**
     * 学生开卡
     */
    public static HttpCall createStudent(CreateStudentReq req, HttpResultListener<CreateStudentResponseVo> listener) {
        // Posts the card-opening request to /app/webchart/createStudent.
        return FFOkHttpHelper.post("/app/webchart/createStudent", "", req, CreateStudentResponseVo.class, listener);
    }

    /**
     * 激活学生
     */
    public static HttpCall activateStudent(Activity activity, ActivateStudentReq req, HttpResultListener<ActivateStudentResponseVo> listener) {
        // With an Activity, activation is posted through postWithDialog. The overload below sends
        // the same request to the same path as a GET with an empty tag, so the overload chosen
        // decides the HTTP method.
        return FFOkHttpHelper.postWithDialog(activity, "/app/std/activateStudent", req, ActivateStudentResponseVo.class, listener);
    }

    public static HttpCall activateStudent(ActivateStudentReq req, HttpResultListener<ActivateStudentResponseVo> listener) {
        // This overload uses get, not post, for /app/std/activateStudent.
        return FFOkHttpHelper.get("/app/std/activateStudent", "", req, ActivateStudentResponseVo.class, listener);
    }

    /**
     * 判断绑定密码是否正确，进行绑定
     */
    public static HttpCall bindUserPassWord(BindUserPassWordReq req, HttpResultListener<BindUserPassWordResponseVo> listener) {
        // Posts the binding password check and returns BindUserPassWordResponseVo.
        return FFOkHttpHelper.post("/app/webchart/bindUserPassWord", "", req, BindUserPassWordResponseVo.class, listener);
    }

    /**
     * 家长添加老卡
     */
    public static HttpCall addCard(Activity activity, AddCardReq req, HttpResultListener<UnCardResponseVo> listener) {
        // addCard posts to /app/un/card with a dialog, while getCard reads the same path with GET;
        // both parse UnCardResponseVo.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/card", req, UnCardResponseVo.class, listener);
    }

    /**
     * 获取老卡
     */
    public static HttpCall getCard(BaseReq req, HttpResultListener<UnCardResponseVo> listener) {
        // The caller supplies the BaseReq, so any id it carries is sent as is.
        return FFOkHttpHelper.get("/app/un/card", "", req, UnCardResponseVo.class, listener);
    }

    /**
     * 获取老师权限配置
     */
    public static HttpCall getTeacherPermission(HttpResultListener<GetTeacherPermissionResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Takes no input; an empty BaseReq is sent to read the permission config.
        return FFOkHttpHelper.get("/app/un/getTeacherPermission", "", req, GetTeacherPermissionResponseVo.class, listener);
    }

    /**
     * 获取首页消息排序
     */
    public static HttpCall msgSort(HttpResultListener<MsgSortResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Sends an empty BaseReq for the message sort order.
        return FFOkHttpHelper.get("/app/system/msgSort", "", req, MsgSortResponseVo.class, listener);
    }

    /**
     * 未读消息总数
     */
    public static HttpCall newMsgNo(HttpResultListener<NewMsgNoResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Sends an empty BaseReq for the unread message count under /app/system.
        return FFOkHttpHelper.get("/app/system/newMsgNo", "", req, NewMsgNoResponseVo.class, listener);
    }

    /**
     * 未读评论回复数
     */
    public static HttpCall newReplyNo(HttpResultListener<NewReplyNoResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Unlike newMsgNo, the unread reply count lives under the /app/cm prefix.
        return FFOkHttpHelper.get("/app/cm/newReplyNo", "", req, NewReplyNoResponseVo.class, listener);
    }

    /**
     * 点击统计，结果不做处理
     */
    public static HttpCall clickStatistics(Integer clickStatisticsType) {
        // The Integer argument is copied straight into the request, so a null type is sent as
        // null.
        ClickStatisticsReq req = new ClickStatisticsReq();
        req.clickStatisticsType = clickStatisticsType;
        // An inline listener with empty callbacks is passed, so neither a result nor a failure
        // reaches the caller. The returned HttpCall is the only handle the caller gets.
        return FFOkHttpHelper.post("/app/activity/clickStatistics", "", req, BaseResponseVo.class, new HttpResultListener<BaseResponseVo>() {
            // A successful response is ignored.
            @Override
            public void onSuccess(BaseResponseVo o) {
            }

            // Failures are dropped here: nothing is logged, retried or rethrown.
            @Override
            public void onFailed(Exception exception, String responseMsg) {

            }
        });
    }

    /**
     * 收藏列表
     */
    public static HttpCall collectList(BasePageReq pageReq, HttpResultListener<CollectListResp> listener) {
        // collectList and collectList2 request the same /app/bk/collect page with the same
        // BasePageReq; only the response class differs.
        return FFOkHttpHelper.get("/app/bk/collect", "", pageReq, CollectListResp.class, listener);
    }

    /**
     * 收藏列表
     */
    public static HttpCall collectList2(BasePageReq pageReq, HttpResultListener<RPCollectListResp> listener) {
        // Identical request to collectList, parsed into RPCollectListResp instead.
        return FFOkHttpHelper.get("/app/bk/collect", "", pageReq, RPCollectListResp.class, listener);
    }


    /**
     * 积分
     */
    public static HttpCall score(BasePageReq req, HttpResultListener<ScoreResponseVo> listener) {
        // Score history is paged through BasePageReq.
        return FFOkHttpHelper.get("/app/act/score", "", req, ScoreResponseVo.class, listener);
    }

    /**
     * 孩子切换
     */
    public static HttpCall setDefaultStuInfo(long id, String tag, HttpResultListener<SettingDefaultStuResp> listener) {
        // The primitive id goes into SettingDefaultStuReq. The caller's tag is forwarded, and the
        // request is posted to /app/std/defaultStudent.
        SettingDefaultStuReq req = new SettingDefaultStuReq();
        req.id = id;
        return FFOkHttpHelper.post("/app/std/defaultStudent", tag, req, SettingDefaultStuResp.class, listener);
    }

    /**
     * 账号管理
     */
    public static HttpCall accountManage(HttpResultListener<AccountManageResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Takes no input and sends an empty BaseReq to /app/act/accountManage.
        return FFOkHttpHelper.get("/app/act/accountManage", "", req, AccountManageResponseVo.class, listener);
    }

    /**
     * 我的帖子
     */
    public static HttpCall myPostings(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // This and myPostingCollect are the two fixed forms of myPosting below.
        return FFOkHttpHelper.get("/app/cy/myPostings", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 我收藏的帖子
     */
    public static HttpCall myPostingCollect(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Same request and response as myPostings, only to the collect path.
        return FFOkHttpHelper.get("/app/cy/collect", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 获取我的评论
     */
    public static HttpCall myComment(BasePageReq req, HttpResultListener<MyCommentResponseVo> listener) {
        // Comments are paged through BasePageReq under /app/cm.
        return FFOkHttpHelper.get("/app/cm/myComment", "", req, MyCommentResponseVo.class, listener);
    }

    /**
     * 获取我的帖子或我收藏的帖子
     */
    public static HttpCall myPosting(boolean mIsMyCollect, BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // The flag picks the path: true reads /app/cy/collect and false reads /app/cy/myPostings.
        // Request, response class and empty tag are shared, so this equals calling
        // myPostingCollect or myPostings directly.
        return mIsMyCollect ? FFOkHttpHelper.get("/app/cy/collect", "", req, LabelPostsListResponseVo.class, listener) :
                FFOkHttpHelper.get("/app/cy/myPostings", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 举报评论
     */
    public static HttpCall reportComment(Activity activity, ReportCommentReq req, HttpResultListener<BaseResponseVo> listener) {
        // reportComment and reportReply post a ReportCommentReq to the same /app/system/informat
        // path with the same dialog. Whether a comment or a reply is reported depends only on the
        // request's own fields.
        return FFOkHttpHelper.post("/app/system/informat", req, BaseResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 删除评论或回复
     */
    public static HttpCall deleteComment(Activity activity, CommentReq req, HttpResultListener<BaseResponseVo> listener) {
        // Deletion reuses CommentReq as its request class, posted to /app/system/delContent with a
        // dialog.
        return FFOkHttpHelper.post("/app/system/delContent", req, BaseResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 举报回复
     */
    public static HttpCall reportReply(Activity activity, ReportCommentReq req, HttpResultListener<BaseResponseVo> listener) {
        // Identical in every argument to reportComment.
        return FFOkHttpHelper.post("/app/system/informat", req, BaseResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 最新评论列表
     */
    public static HttpCall replyNoticeList(ReplyNoticeListReq req, HttpResultListener<ReplyNoticeListResponseVo> listener) {
        // Uses ReplyNoticeListReq under the /app/cm prefix, unlike replyList, which sits under
        // /app/system.
        return FFOkHttpHelper.get("/app/cm/replyNoticeList", "", req, ReplyNoticeListResponseVo.class, listener);
    }

    /**
     * 回复列表
     */
    public static HttpCall replyList(ReplyListReq req, HttpResultListener<ReplyListResponseVo> listener) {
        // Reply lists are read with ReplyListReq under the /app/system prefix.
        return FFOkHttpHelper.get("/app/system/replyList", "", req, ReplyListResponseVo.class, listener);
    }

    /**
     * 评论列表
     */
    public static HttpCall commentList(CommentListReq req, HttpResultListener<CommentListResponseVo> listener) {
        // Comment lists are read with CommentListReq under the /app/system prefix.
        return FFOkHttpHelper.get("/app/system/commentList", "", req, CommentListResponseVo.class, listener);
    }

    /**
     * 评论回复
     */
    public static HttpCall reply(Activity activity, ReplyReq req, HttpResultListener<ReplyResponseVo> listener) {
        // Posts the reply with the dialog overload of post, so no tag is given.
        return FFOkHttpHelper.post("/app/system/commentReply", req, ReplyResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }


    /**
     * 发布评论
     */
    public static HttpCall postComment(long id, int contentType, List<String> picPathList, String content, String tag, HttpResultListener<CommentResponseVo> listener) {
        // Builds the CommentReq from separate arguments, copying id, contentType and content
        // directly.
        CommentReq req = new CommentReq();
        req.id = id;
        req.contentType = contentType;
        // The picture paths become one Gson JSON array string. For example, a list of "a.jpg" and
        // "b.jpg" becomes ["a.jpg","b.jpg"], and a null list becomes "null".
        req.pictureUrlArr = new Gson().toJson(picPathList);
        req.content = content;
        // Unlike the two overloads below, this one forwards the caller's tag.
        return FFOkHttpHelper.post("/app/system/comment", tag, req, CommentResponseVo.class, listener);
    }

    /**
     * 发布评论
     */
    public static HttpCall postComment(Activity activity, CommentReq req, HttpResultListener<CommentResponseVo> listener) {
        // Same path with a caller-built request, sent through postWithDialog.
        return FFOkHttpHelper.postWithDialog(activity, "/app/system/comment", req, CommentResponseVo.class, listener);
    }

    /**
     * 发布评论
     */
    public static HttpCall postComment(CommentReq req, HttpResultListener<CommentResponseVo> listener) {
        // Same path again, with an empty tag and no dialog.
        return FFOkHttpHelper.post("/app/system/comment", "", req, CommentResponseVo.class, listener);
    }

    /**
     * 预测试
     */
    public static HttpCall prepare(HttpResultListener<PrepareResponseVo> listener) {
        // The pre-test is fetched with a fresh, empty BaseReq.
        return FFOkHttpHelper.get("/app/rat/prepare", "", new BaseReq(), PrepareResponseVo.class, listener);
    }

    /**
     * 提交预测试
     */
    public static HttpCall submitPrepare(Activity activity, Long paperId, ArrayList<Long> radioOptionIdArr, HttpResultListener<SubmitPrepareResponseVo> listener) {
        // paperId goes into id, and the chosen option ids are serialized to a JSON array string,
        // so ids 12 and 15 become "[12,15]". submitFirstTest and submitBookTest build exactly the
        // same request.
        SubmitPrepareReq req = new SubmitPrepareReq();
        req.id = paperId;
        req.radioOptionIdArr = new Gson().toJson(radioOptionIdArr);
        // Posted with the tagless dialog overload. Only the path and response class separate the
        // three test submissions.
        return FFOkHttpHelper.post("/app/rat/submitPrepare", req, SubmitPrepareResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 初次测试提交
     */
    public static HttpCall submitFirstTest(Activity activity, Long paperId, ArrayList<Long> radioOptionIdArr, HttpResultListener<RaiResponseVo> listener) {
        // Same request build as submitPrepare, sent to /app/rat/submitFirstTest with RaiResponseVo
        // as the result type.
        SubmitPrepareReq req = new SubmitPrepareReq();
        req.id = paperId;
        req.radioOptionIdArr = new Gson().toJson(radioOptionIdArr);
        return FFOkHttpHelper.post("/app/rat/submitFirstTest", req, RaiResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 提交图书测试
     */
    public static HttpCall submitBookTest(Activity activity, Long paperId, ArrayList<Long> radioOptionIdArr, HttpResultListener<SubmitBookTestResponseVo> listener) {
        // Same request build again, sent to /app/rat/submitBookTest with SubmitBookTestResponseVo.
        SubmitPrepareReq req = new SubmitPrepareReq();
        req.id = paperId;
        req.radioOptionIdArr = new Gson().toJson(radioOptionIdArr);
        return FFOkHttpHelper.post("/app/rat/submitBookTest", req, SubmitBookTestResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * Posts the caller's JpushReq unchanged with an empty tag and a plain BaseResponseVo result.
     */
    public static HttpCall jpushId(JpushReq req, HttpResultListener<BaseResponseVo> listener) {
        return FFOkHttpHelper.post("/app/system/jpushId", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 首次测试
     */
    public static HttpCall rai(HttpResultListener<RaiResponseVo> listener) {
        // Shares RaiResponseVo with submitFirstTest, so one listener type handles both fetching
        // and submitting the first test.
        return FFOkHttpHelper.get("/app/rat/rai", "", new BaseReq(), RaiResponseVo.class, listener);
    }

    /**
     * 图书评测
     */
    public static HttpCall rai_book(RaiBookReq req, HttpResultListener<BookAssessResponseVo> listener) {
        // rai_book and bookTest both return BookAssessResponseVo. This one sends a RaiBookReq to
        // /app/rat/book, while bookTest sends an id to /app/rat/bookTest.
        return FFOkHttpHelper.get("/app/rat/book", "", req, BookAssessResponseVo.class, listener);
    }

    /**
     * 修改绑定手机号
     */
    public static HttpCall changeBindPhoneNo(ChangeBindPhoneNoReq req, HttpResultListener<BaseResponseVo> listener) {
        // Changing the bound phone is split into this call and confirmChange, two posts with their
        // own request classes. Nothing in this class enforces their order.
        return FFOkHttpHelper.post("/app/act/changeBindPhoneNo", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 确认修改绑定手机号
     */
    public static HttpCall confirmChange(ConfirmChangeReq req, HttpResultListener<BaseResponseVo> listener) {
        // The second step of the phone change, posted with ConfirmChangeReq.
        return FFOkHttpHelper.post("/app/act/confirmChange", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 确认密码
     */
    public static HttpCall confirmPassword(ConfirmPasswordReq req, HttpResultListener<BaseResponseVo> listener) {
        // Posts ConfirmPasswordReq and expects a plain BaseResponseVo.
        return FFOkHttpHelper.post("/app/act/confirmPassword", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 挂失卡，学生(0)与老师(1)接口不同
     */
    public static HttpCall cardsLost(CardLostReq req, HttpResultListener<CardLostResponseVo> listener) {
        // The user type is read from UserManager separately for each branch test. Type 0 gives
        // /app/std/cardsLost, type 1 gives /app/act/cardsLost, and any other value leaves url
        // null.
        String url = null;
        if (UserManager.getInstance().getUserType() == 0) {
            url = "/app/std/cardsLost";
        } else if (UserManager.getInstance().getUserType() == 1) {
            url = "/app/act/cardsLost";
        }
        // Whatever url the branches above left, including null, is posted with an empty tag.
        return FFOkHttpHelper.post(url, "", req, CardLostResponseVo.class, listener);
    }

    /**
     * 获取挂失卡授权
     */
    public static HttpCall cardsLostAuth(CardLostAuthReq req, HttpResultListener<CardLostAuthResponseVo> listener) {
        // Uses the same user-type path selection as cardsLost, so both calls hit the same path.
        String url = null;
        if (UserManager.getInstance().getUserType() == 0) {
            url = "/app/std/cardsLost";
        } else if (UserManager.getInstance().getUserType() == 1) {
            url = "/app/act/cardsLost";
        }


        // Sent as a GET with CardLostAuthReq, which is what separates this call from cardsLost's
        // POST on the same path.
        return FFOkHttpHelper.get(url, "", req, CardLostAuthResponseVo.class, listener);
    }

    /**
     * 作废卡
     */
    public static HttpCall invalidCard(InvalidCardReq req, HttpResultListener<BaseResponseVo> listener) {
        // Posts InvalidCardReq to /app/un/invalidCard.
        return FFOkHttpHelper.post("/app/un/invalidCard", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 版本信息
     */
    public static HttpCall version(HttpResultListener<VersionResponseVo> listener) {
        // Version info is fetched with a fresh, empty BaseReq.
        return FFOkHttpHelper.get("/app/system/version", "", new BaseReq(), VersionResponseVo.class, listener);
    }

    /**
     * 提交写作
     */
    public static HttpCall commitWork(WorkReq req, HttpResultListener<WorkResponseVo> listener) {
        // commitWork posts to /app/wk/work, the same path getWorkById reads with GET.
        return FFOkHttpHelper.post("/app/wk/work", "", req, WorkResponseVo.class, listener);
    }

    /**
     * 获取写作
     */
    public static HttpCall getWorkById(Long id, String tag, HttpResultListener<WorkGetResponseVo> listener) {
        // Only the id is set on WorkGetReq, and the caller's tag is forwarded.
        WorkGetReq req = new WorkGetReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/wk/work", tag, req, WorkGetResponseVo.class, listener);
    }


    /**
     * 写作题库
     */
    public static HttpCall workQuestion(Long workId, HttpResultListener<WorkQuestionResponseVo> listener) {
        // WorkGetReq is reused here just to carry the work id.
        WorkGetReq req = new WorkGetReq();
        req.id = workId;
        return FFOkHttpHelper.get("/app/wk/workQuestion", "", req, WorkQuestionResponseVo.class, listener);
    }

    /**
     * 已提交
     */
    public static HttpCall submited(Long workId, HttpResultListener<SubmitedWorkResponseVo> listener) {
        // Same id-only WorkGetReq shape, sent to /app/wk/submited.
        WorkGetReq req = new WorkGetReq();
        req.id = workId;
        return FFOkHttpHelper.get("/app/wk/submited", "", req, SubmitedWorkResponseVo.class, listener);
    }

    /**
     * 创建写作分享
     */
    public static HttpCall shareWork(Activity activity, Long workId, HttpResultListener<BaseResponseVo> listener) {
        // Only the work id is sent, in ShareWorkReq, to /app/wk/show with a dialog.
        ShareWorkReq req = new ShareWorkReq();
        req.id = workId;
        return FFOkHttpHelper.post("/app/wk/show", req, BaseResponseVo.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }


    /**
     * 按类型获取写作列表
     */
    public static HttpCall workListForType(WorkListForTypeReq req, HttpResultListener<WorkListResponseVo> listener) {
        // Filtering by type is whatever WorkListForTypeReq carries.
        return FFOkHttpHelper.get("/app/wk/workListForType", "", req, WorkListResponseVo.class, listener);
    }


    /**
     * 写作类型
     */
    public static HttpCall learningRecordTypeList(HttpResultListener<LearningRecordTypeListResponseVo> listener) {
        // Takes no input and sends an empty BaseReq.
        BaseReq req = new BaseReq();
        return FFOkHttpHelper.get("/app/wk/learningRecordTypeList", "", req, LearningRecordTypeListResponseVo.class, listener);
    }

    /**
     * 写作列表
     */
    public static HttpCall workList(BasePageReq workReq, HttpResultListener<WorkListResponseVo> listener) {
        // Plain paged list on /app/wk/workList, parsed into the same WorkListResponseVo as
        // workListForType.
        return FFOkHttpHelper.get("/app/wk/workList", "", workReq, WorkListResponseVo.class, listener);
    }

    /**
     * 喜欢某道题
     */
    public static HttpCall worklike(WorkLikeReq req, HttpResultListener<WorkLikeResponseVo> listener) {
        // Posts the like request to /app/wk/like.
        return FFOkHttpHelper.post("/app/wk/like", "", req, WorkLikeResponseVo.class, listener);
    }

    /**
     * 大图书馆 二维码绑定
     */
    public static HttpCall webChartBind(WebChartBindReq req, HttpResultListener<WebChartBindResponseVo> listener) {
        // QR binding posts under the /app/act prefix, while the remaining binding and login calls
        // use /app/webchart.
        return FFOkHttpHelper.post("/app/act/webChartBind", "", req, WebChartBindResponseVo.class, listener);
    }

    /**
     * 大图书馆微信登录
     */
    public static HttpCall webChartLogin(WxLoginReq req, HttpResultListener<WebChartLoginResponseVo> listener) {
        // Login posts a WxLoginReq and returns WebChartLoginResponseVo.
        return FFOkHttpHelper.post("/app/webchart/webChartLogin", "", req, WebChartLoginResponseVo.class, listener);
    }


    /**
     * 大图书馆 绑定用户信息
     */
    public static HttpCall bindUserMsg(BindUserMsgReq req, HttpResultListener<BindUserMsgResponseVo> listener) {
        // bindUserMsg and bindUserMsgConfirm are independent posts. Nothing here passes the first
        // call's result into the second call's request.
        return FFOkHttpHelper.post("/app/webchart/bindUserMsg", "", req, BindUserMsgResponseVo.class, listener);
    }

    /**
     * 大图书馆 绑定用户信息验证
     */
    public static HttpCall bindUserMsgConfirm(BindUserMsgConfirmReq req, HttpResultListener<BindUserMsgConfirmResponseVo> listener) {
        // Posts the confirmation request with its own request and response classes.
        return FFOkHttpHelper.post("/app/webchart/bindUserMsgConfirm", "", req, BindUserMsgConfirmResponseVo.class, listener);
    }

    /**
     * 获取评论
     */
    public static HttpCall getCommentById(long id, int contentType, String tag, HttpResultListener<CommentResponseVo> listener) {
        // Reads one comment by id and contentType, the same fields postComment fills, but as a GET
        // to /app/system/comment with the caller's tag.
        CommentReq req = new CommentReq();
        req.id = id;
        req.contentType = contentType;
        return FFOkHttpHelper.get("/app/system/comment", tag, req, CommentResponseVo.class, listener);
    }


    /**
     * 兴趣推荐图书
     */
    public static HttpCall getRecomandBooks(String tag, HttpResultListener<GetRecomandBookResp> listener) {
        // Both interest-book methods send a fresh GetRecomandBookReq with the caller's tag; only
        // the response class differs.
        return FFOkHttpHelper.get("/app/bk/interestBook", tag, new GetRecomandBookReq(),
                GetRecomandBookResp.class, listener);
    }


    /**
     * 兴趣推荐图书
     */
    public static HttpCall getRecomandBooks2(String tag, HttpResultListener<RPSearchBookResp> listener) {
        // Same request as getRecomandBooks, parsed into RPSearchBookResp, the class searchBooks2
        // also uses.
        return FFOkHttpHelper.get("/app/bk/interestBook", tag, new GetRecomandBookReq(), RPSearchBookResp.class, listener);
    }

    /**
     * 选书收藏列表
     */
    public static HttpCall pickbookCollectList(HttpResultListener<PickBookCollectListResponse> listener) {
        BaseReq req = new BaseReq();
        // pickbookCollectList reads /app/pickbook/collect, and pickbookCollect posts to the same
        // path.
        return FFOkHttpHelper.get("/app/pickbook/collect", "", req, PickBookCollectListResponse.class, listener);
    }

    /**
     * 选书收藏/取消收藏
     */
    public static HttpCall pickbookCollect(Long id, int collectType, String tag, HttpResultListener<BaseResponseVo> listener) {
        // id and collectType are set, but no contentType, unlike collect below, which fixes it to
        // a book.
        CollectReq req = new CollectReq();
        req.id = id;
        req.collectType = collectType;
        return FFOkHttpHelper.post("/app/pickbook/collect", tag, req, BaseResponseVo.class, listener);
    }

    /**
     * 图书收藏/取消收藏
     */
    public static HttpCall collect(Long id, int collectType, String tag, HttpResultListener<BookResponseVo> listener) {
        // contentType is always ContentTypeEnum.BOOK.getNo(). The CollectReq overload further down
        // posts to the same path with whatever contentType the caller set.
        CollectReq req = new CollectReq();
        req.id = id;
        req.collectType = collectType;
        req.contentType = ContentTypeEnum.BOOK.getNo();
        return FFOkHttpHelper.post("/app/system/collect", tag, req, BookResponseVo.class, listener);
    }

    /**
     * 书单详情
     */
    public static HttpCall pickbookListInfo(Long id, HttpResultListener<BookListInfoResponseVo> listener) {
        // The book list id goes into BaseReq.id for the pickbook detail path.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/pickbook/bookListInfo", "", req, BookListInfoResponseVo.class, listener);
    }

    /**
     * 搜索图书
     */
    public static HttpCall sxjBookSearch(SxjSearchAcBookReq req, HttpResultListener<SxjAcSearchBooksResponseVo> listener) {
        // Searches with SxjSearchAcBookReq under /app/sxj. myHomeBookSearch reuses both classes
        // with another path.
        return FFOkHttpHelper.get("/app/sxj/bookSearch", "", req, SxjAcSearchBooksResponseVo.class, listener);
    }

    /**
     * 书籍详情
     */
    public static HttpCall sxjBookInfo(SxjBookInfoReq req, HttpResultListener<SxjBookInfoResponseVo> listener) {
        // Book details are read with the caller's SxjBookInfoReq.
        return FFOkHttpHelper.get("/app/sxj/bookInfo", "", req, SxjBookInfoResponseVo.class, listener);
    }

    /**
     * 创建分享
     */
    public static HttpCall sxjShareBook(SxjShareBookReq req, HttpResultListener<SxjShareBookResponseVo> listener) {
        // Posts the share request under /app/sxj.
        return FFOkHttpHelper.post("/app/sxj/shareBook", "", req, SxjShareBookResponseVo.class, listener);
    }

    /**
     * 创建学生伴读
     */
    public static HttpCall sxjCreateStudentBook(CreateStudentBookReq req, HttpResultListener<CreateStudentBookResponseVo> listener) {
        // Same request and response classes as createStudentBook, posted under the /app/sxj prefix
        // instead.
        return FFOkHttpHelper.post("/app/sxj/createStudentBook", "", req, CreateStudentBookResponseVo.class, listener);
    }

    /**
     * 搜索我的图书
     */
    public static HttpCall myHomeBookSearch(SxjSearchAcBookReq req, HttpResultListener<SxjAcSearchBooksResponseVo> listener) {
        // Reuses the sxj search request and response classes with the /app/mybook/bookSearch path.
        return FFOkHttpHelper.get("/app/mybook/bookSearch", "", req, SxjAcSearchBooksResponseVo.class, listener);
    }

    /**
     * 选书书单列表
     */
    public static HttpCall pickbookBookList(HttpResultListener<PickRecommendBookListResponse> listener) {
        BaseReq req = new BaseReq();
        // pickbookBookList and pickbookRecommendBookList both parse into
        // PickRecommendBookListResponse but call different paths.
        return FFOkHttpHelper.get("/app/pickbook/bookList", "", req, PickRecommendBookListResponse.class, listener);
    }

    /**
     * 选书评论列表
     */
    public static HttpCall pickbookCommentList(BasePageReq req, HttpResultListener<PickBookCommentListResponseVo> listener) {
        // Comments are paged through BasePageReq on the pickbook path.
        return FFOkHttpHelper.get("/app/pickbook/commentList", "", req, PickBookCommentListResponseVo.class, listener);
    }

    /**
     * 选书详情页发表评论
     */
    public static HttpCall pickbookComment(CommentReq req, HttpResultListener<PickBookCommentResponseVo> listener) {
        // Reuses CommentReq but posts to the pickbook path and expects PickBookCommentResponseVo.
        return FFOkHttpHelper.post("/app/pickbook/comment", "", req, PickBookCommentResponseVo.class, listener);
    }

    /**
     * 选书删除评论
     */
    public static HttpCall pickbookDeleteComment(Long commentId, HttpResultListener<BaseResponseVo> listener) {
        // Only the comment id is sent, in BaseReq.
        BaseReq req = new BaseReq();
        req.id = commentId;
        return FFOkHttpHelper.post("/app/pickbook/deleteComment", "", req, BaseResponseVo.class, listener);
    }

    /**
     * 选书推荐书单列表
     */
    public static HttpCall pickbookRecommendBookList(HttpResultListener<PickRecommendBookListResponse> listener) {
        BaseReq req = new BaseReq();
        // Second pickbook list path, with the same response class as pickbookBookList.
        return FFOkHttpHelper.get("/app/pickbook/recommendBookList", "", req, PickRecommendBookListResponse.class, listener);
    }

    /**
     * 大图书馆 兴趣书单
     */
    public static HttpCall bookListInterest(HttpResultListener<BookListInterestResponseVo> listener) {
        // Reads the interest lists with an empty BaseReq. postbookListInterest posts to this same
        // path.
        return FFOkHttpHelper.get("/app/un/bookListInterest", "", new BaseReq(), BookListInterestResponseVo.class, listener);
    }

    /**
     * 更新兴趣书单
     */
    public static HttpCall postbookListInterest(Activity activity, List<Long> bookListIds, HttpResultListener<BookListInterestResponseVo> listener) {
        // The list ids are serialized with Gson into idArr of an UpdateInterestTagReq, the request
        // class updateMyInterestTag also uses. For example, ids 3 and 5 become "[3,5]".
        UpdateInterestTagReq req = new UpdateInterestTagReq();
        req.idArr = new Gson().toJson(bookListIds);
        // Posted through postWithDialog to the path bookListInterest reads.
        return FFOkHttpHelper.postWithDialog(activity, "/app/un/bookListInterest", req, BookListInterestResponseVo.class, listener);
    }

    /**
     * 兴趣书单列表详情
     */
    public static HttpCall interestBookListInfo(Long id, HttpResultListener<InterestBookListInfoResponseVo> listener) {
        // The id goes into BaseReq.id for the interest list detail.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/un/interestBookListInfo", "", req, InterestBookListInfoResponseVo.class, listener);
    }

    /**
     * 预约
     */
    public static HttpCall reserve(long id, String tag, HttpResultListener<ReserveResponseVo> listener) {
        // This overload builds a ReserveRequestVo from the id and forwards the tag. The Activity
        // overload below sends a BaseReq to the same path with a dialog.
        ReserveRequestVo req = new ReserveRequestVo();
        req.id = id;
        return FFOkHttpHelper.post("/app/bk/reserve", tag, req, ReserveResponseVo.class, listener);
    }

    /**
     * 预约
     */
    public static HttpCall reserve(Activity activity, BaseReq req, HttpResultListener<ReserveResponseVo> listener) {
        // The caller builds the BaseReq, and postWithDialog carries the Activity.
        return FFOkHttpHelper.postWithDialog(activity, "/app/bk/reserve", req, ReserveResponseVo.class, listener);
    }

    /**
     * 取消预约
     */
    public static HttpCall unReserve(Activity activity, long id, HttpResultListener<CancelReserveResp> listener) {
        // Cancelling sends only the id in BaseReq, using the tagless dialog overload of post.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.post("/app/bk/cancelReserve", req, CancelReserveResp.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }


    /**
     * 大图书馆：获取借阅和预约的统计信息
     */
    public static HttpCall getBorrowReport(GetBorrowReportReq req, HttpResultListener<GetBorrowReportResponseVo> listener) {
        // Borrow and reserve statistics come from the caller's GetBorrowReportReq.
        return FFOkHttpHelper.get("/app/un/getBorrowReport", "", req, GetBorrowReportResponseVo.class, listener);
    }


    /**
     * 获取我的预约列表
     */
    public static HttpCall reserveList(BasePageReq req, HttpResultListener<ReserveListResp> listener) {
        // GETs /app/bk/reserve page by page, the path both reserve overloads post to.
        return FFOkHttpHelper.get("/app/bk/reserve", "", req, ReserveListResp.class, listener);
    }


    /**
     * 获取图书详情
     */
    public static HttpCall getBook(long id, String tag, HttpResultListener<BookResponseVo> listener) {
        // Only the id is set on BookRequestVo, and the caller's tag is forwarded.
        BookRequestVo req = new BookRequestVo();
        req.id = id;
        return FFOkHttpHelper.get("/app/bk/book", tag, req, BookResponseVo.class, listener);
    }

    /**
     * 大图书馆 图书收藏
     */
    public static HttpCall collect(CollectReq req, HttpResultListener<BookResponseVo> listener) {
        // Posts the caller's CollectReq unchanged, so contentType is whatever the caller set,
        // unlike the id-based collect above.
        return FFOkHttpHelper.post("/app/system/collect", "", req, BookResponseVo.class, listener);
    }

    /**
     * 在借列表
     */
    public static HttpCall borrowingList(BasePageReq req, HttpResultListener<BrrowingListResp> listener) {
        // borrowingList and borrowedList page through loans with BasePageReq on /app/bk/borrow and
        // /app/bk/borrowHistory.
        return FFOkHttpHelper.get("/app/bk/borrow", "", req, BrrowingListResp.class, listener);
    }

    /**
     * 获取学校图书
     */
    public static HttpCall getBookBySchool(HttpResultListener<GetBookBySchoolResponseVo> listener) {
        // Takes no input and sends an empty BaseReq.
        return FFOkHttpHelper.get("/app/un/getBookBySchool", "", new BaseReq(), GetBookBySchoolResponseVo.class, listener);
    }

    /**
     * 借阅历史列表
     */
    public static HttpCall borrowedList(BasePageReq req, HttpResultListener<BorrowedListResp> listener) {
        // Loan history is paged on /app/bk/borrowHistory.
        return FFOkHttpHelper.get("/app/bk/borrowHistory", "", req, BorrowedListResp.class, listener);
    }


    /**
     * 大图书馆 续借
     */
    public static HttpCall borrowExtension(Activity activity, long borrowId, HttpResultListener<ExtensionResp> listener) {
        // The borrow id becomes ExtensionReq.id, posted to /app/bk/extension with a dialog.
        ExtensionReq req = new ExtensionReq();
        req.id = borrowId;
        return FFOkHttpHelper.post("/app/bk/extension", req, ExtensionResp.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 图书标签
     */
    public static HttpCall getLibraryTag(String tag, HttpResultListener<GetTagResp> listener) {
        // A fresh GetTagReq with the caller's tag is sent to /app/bk/bookLable.
        return FFOkHttpHelper.get("/app/bk/bookLable", tag, new GetTagReq(), GetTagResp.class, listener);
    }

    /**
     * 更新兴趣标签
     */
    public static HttpCall updateMyInterestTag(Activity activity, List<Long> menuIdList, HttpResultListener<UpdateInterestTagResp> listener) {
        // The tag ids are serialized into idArr as a JSON array string, so ids 4 and 9 become
        // "[4,9]". The request is posted with a dialog to /app/bk/interest, the path
        // getMyInterestTag reads.
        UpdateInterestTagReq req = new UpdateInterestTagReq();
        req.idArr = new Gson().toJson(menuIdList);
        return FFOkHttpHelper.post("/app/bk/interest", req, UpdateInterestTagResp.class, listener, RequestDialogUtil.createRequestDialog(activity, "正在提交"));
    }

    /**
     * 个人兴趣标签
     */
    public static HttpCall getMyInterestTag(String tag, HttpResultListener<GetMyInterestTagResp> listener) {
        // Reads the same /app/bk/interest path with a fresh GetMyInterestTagReq and the caller's
        // tag.
        return FFOkHttpHelper.get("/app/bk/interest", tag, new GetMyInterestTagReq(), GetMyInterestTagResp.class, listener);
    }


    /**
     * 图书搜索
     */
    public static HttpCall searchBooks(SearchBookReq req, HttpResultListener<SearchBookResp> listener) {
        // searchBooks and searchBooks2 send the same SearchBookReq to /app/bk/bookList; only the
        // response class differs.
        return FFOkHttpHelper.get("/app/bk/bookList", "", req, SearchBookResp.class, listener);
    }

    /**
     * 图书搜索
     */
    public static HttpCall searchBooks2(SearchBookReq req, HttpResultListener<RPSearchBookResp> listener) {
        // Same request as searchBooks, parsed into RPSearchBookResp.
        return FFOkHttpHelper.get("/app/bk/bookList", "", req, RPSearchBookResp.class, listener);
    }

    /**
     * 热门搜索
     */
    public static HttpCall hotSearch(HttpResultListener<HotSearchResponseVo> listener) {
        BaseReq req = new BaseReq();
        // Takes no input; an empty BaseReq is sent to /app/bk/hotSearch.
        return FFOkHttpHelper.get("/app/bk/hotSearch", "", req, HotSearchResponseVo.class, listener);
    }

    /**
     * 大图书馆兴趣书单列表
     */
    public static HttpCall interestBookList(HttpResultListener<InterestBookListResponseVo> listener) {
        // Reads /app/un/interestBookList with an empty BaseReq.
        return FFOkHttpHelper.get("/app/un/interestBookList", "", new BaseReq(), InterestBookListResponseVo.class, listener);
    }

    /**
     * 大图书馆获取首页信息
     */
    public static HttpCall homePage(Long id, HttpResultListener<HomePageResponseVo> listener) {
        // Same path as THomePage, but here the id argument is placed in BaseReq.id.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/un/homePage", "", req, HomePageResponseVo.class, listener);
    }

    /**
     * 消息列表
     */
    public static HttpCall msgList(MsgListReq req, HttpResultListener<MsgListResp> listener) {
        // Messages are read with the caller's MsgListReq.
        return FFOkHttpHelper.get("/app/system/msg", "", req, MsgListResp.class, listener);
    }


    /**
     * 启动页
     */
    public static HttpCall launchScreen(BaseReq req, HttpResultListener<LaunchScreenResponseVo> listener) {
        // The caller supplies the BaseReq for the launch screen.
        return FFOkHttpHelper.get("/app/system/launchScreen", "", req, LaunchScreenResponseVo.class, listener);
    }

    /**
     * 我的伴读
     */
    public static HttpCall myHomeBooks(HttpResultListener<MyHomeBooksResponseVo> listener) {
        // Takes no input and sends an empty BaseReq to /app/activity/myHomeBooks.
        return FFOkHttpHelper.get("/app/activity/myHomeBooks", "", new BaseReq(), MyHomeBooksResponseVo.class, listener);
    }


    /**
     * 合集列表
     */
    public static HttpCall compilationList(BasePageReq req, HttpResultListener<CompilationListResponseVo> listener) {
        // Compilations are paged through BasePageReq.
        return FFOkHttpHelper.get("/app/cy/compilationList", "", req, CompilationListResponseVo.class, listener);
    }

    /**
     * 合集帖子列表
     */
    public static HttpCall compilationPostsList(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Same path and result as postsList with type 3.
        return FFOkHttpHelper.get("/app/cy/compilationPostsList", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 获取话题列表
     */
    public static HttpCall topicList(BasePageReq req, HttpResultListener<TopicListSearchResponseVo> listener) {
        // Topics are paged through BasePageReq.
        return FFOkHttpHelper.get("/app/cy/topicList", "", req, TopicListSearchResponseVo.class, listener);
    }

    /**
     * 搜索话题列表
     */
    public static HttpCall topicListSearch(LabelListReq req, HttpResultListener<TopicListSearchResponseVo> listener) {
        // Searching takes a LabelListReq, the same request class getLabelList uses.
        return FFOkHttpHelper.get("/app/cy/topicListSearch", "", req, TopicListSearchResponseVo.class, listener);
    }

    /**
     * 热门推荐标签、话题列表
     */
    public static HttpCall recommendLabelList(BasePageReq req, HttpResultListener<LabelListResponseVo> listener) {
        // Recommended labels and topics are paged through BasePageReq.
        return FFOkHttpHelper.get("/app/cy/recommendLabelList", "", req, LabelListResponseVo.class, listener);
    }

    /**
     * 标签/话题/合集帖子列表，type 1标签，2话题，3合集，其他返回null
     */
    public static HttpCall postsList(int type, BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Maps type to a path: 1 gives labelPostsList, 2 gives topicPostsList and 3 gives
        // compilationPostsList.
        String url = null;
        if (type == 1) {
            url = "/app/cy/labelPostsList";
        } else if (type == 2) {
            url = "/app/cy/topicPostsList";
        } else if (type == 3) {
            url = "/app/cy/compilationPostsList";

        } else {
            // For any other type, for example 0 or 4, the method returns null before sending
            // anything. Callers must therefore check the returned HttpCall for null.
            return null;
        }
        // All three types share the request, the response class and the empty tag.
        return FFOkHttpHelper.get(url, "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 话题帖子列表
     */
    public static HttpCall topicPostsList(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Same request as postsList with type 2.
        return FFOkHttpHelper.get("/app/cy/topicPostsList", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 标签下的帖子列表
     */
    public static HttpCall labelPostsList(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Same request as postsList with type 1.
        return FFOkHttpHelper.get("/app/cy/labelPostsList", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 班级帖子列表
     */
    public static HttpCall classPostsList(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Class posts are paged through BasePageReq with no path switching.
        return FFOkHttpHelper.get("/app/cy/classPostsList", "", req, LabelPostsListResponseVo.class, listener);
    }

    /**
     * 热门帖子列表
     */
    public static HttpCall hotPostsList(BasePageReq req, HttpResultListener<LabelPostsListResponseVo> listener) {
        // Hot posts use the same request and response classes as the other post lists.
        return FFOkHttpHelper.get("/app/cy/hotPostsList", "", req, LabelPostsListResponseVo.class, listener);
    }


    /**
     * 获取书籍评测
     */
    public static HttpCall bookTest(Long id, HttpResultListener<BookAssessResponseVo> listener) {
        // The id goes into BaseReq.id for /app/rat/bookTest.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/rat/bookTest", "", req, BookAssessResponseVo.class, listener);
    }


    /**
     * 获取帖子
     */
    public static HttpCall getPostings(Long id, HttpResultListener<PostingsResponseVo> listener) {
        // getPostings reads a post by id via GET, and postings sends a new one by POST to the same
        // /app/cy/postings path.
        BaseReq req = new BaseReq();
        req.id = id;
        return FFOkHttpHelper.get("/app/cy/postings", "", req, PostingsResponseVo.class, listener);
    }

    /**
     * 发布帖子
     */
    public static HttpCall postings(PostingReq req, HttpResultListener<PostingsResponseVo> listener) {
        // The caller's PostingReq is posted unchanged, and the result uses the same
        // PostingsResponseVo class as getPostings.
        return FFOkHttpHelper.post("/app/cy/postings", "", req, PostingsResponseVo.class, listener);
    }

    /**
     * 获取帖子可见范围
     */
    public static HttpCall postsVisibleRange(HttpResultListener<PostsVisibleRangeResponseVo> listener) {
        // Takes no input and sends an empty BaseReq.
        BaseReq baseReq = new BaseReq();
        return FFOkHttpHelper.get("/app/cy/postsVisibleRange", "", baseReq, PostsVisibleRangeResponseVo.class, listener);
    }

    /**
     * 获取标签或话题
     */
    public static HttpCall getLabelList(LabelListReq req, HttpResultListener<LabelListResponseVo> listener) {
        // Returns LabelListResponseVo, the same class recommendLabelList uses.
        return FFOkHttpHelper.get("/app/cy/labelList", "", req, LabelListResponseVo.class, listener);
    }


}
