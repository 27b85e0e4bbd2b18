/*
 * Shows action menus for book-list comments, reading notes, replies, posts, comments and work
 * submissions, and runs the deletes they lead to. Each public show method checks the item and the
 * signed-in account from UserManager, picks one action label (delete, report or already reported),
 * and shows a ReportDelDialog. A click then opens RCReportActivity with the item's type and id,
 * calls listener.onReply, or passes to a private confirm method. Each confirm method shows a
 * second dialog and only from there sends the delete through CommonAppModel; a successful response
 * shows the server message and calls listener.onDeleted. The label strings are both dialog text
 * and the values the click handlers compare, so they must change together.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListCommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCReportActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.ReportDelDialog;

public class CommentActionHelper {

    /**
     * 书单评论操作菜单，仅本人可删除
     */
    public static void showBookListCommentMenu(final BookListCommentVo vo, final Activity activity, final DeleteConfirmListener listener) {
        AccountVo accountVo = vo.getAccountVo();
        AccountVo mAccountVo = UserManager.getInstance().getAccountVo();

        // Only the author may act on a book-list comment: if either account is missing, or the ids
        // differ, no dialog is shown at all.
        if (accountVo == null || mAccountVo == null) return;
        // equals is called on the author's id, so a null author id counts as not the owner instead
        // of throwing.
        boolean isOwner = accountVo.accountId != null && accountVo.accountId.equals(mAccountVo.accountId);
        if (!isOwner) return;
        // Captured as a final local so the click callback can still use it after this method has
        // returned.
        final Long id = vo.getId();
        // The dialog text is nickname, colon, content, with each part left out when empty;
        // nickname n and content c give "n:c", and no nickname gives just "c".
        String nickName = "";
        if (!TextUtils.isEmpty(accountVo.nickname))
            nickName += accountVo.nickname + ":";
        if (!TextUtils.isEmpty(vo.getContent())) {
            nickName += vo.getContent();
        }

        ReportDelDialog dialog = new ReportDelDialog(activity, nickName, "", "删除");
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                // Compared against the same label passed to the dialog; only a match moves on to
                // the second confirmation in deleteBookComment.
                if (action.equals("删除")) {
                    deleteBookComment(id, activity, listener);
                }

            }
        });
        dialog.show();
    }

    /**
     * 阅读笔记删除菜单
     */
    public static void showDeleteNoteMenu(final Long id, final Activity activity, final DeleteConfirmListener listener) {
        // Unlike the book-list menu, no account is checked here, so the delete option is offered
        // for whatever id is passed, with no text above it.
        String action = "删除";

        ReportDelDialog dialog = new ReportDelDialog(activity, "", "", action);
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                if (action.equals("删除")) {
                    deleteReadingNote(id, activity, listener);
                }
            }
        });
        dialog.show();

    }

    /**
     * 回复操作菜单：删除或举报
     */
    public static void showReplyMenu(final Object item, final Activity activity, int replyType, final DeleteConfirmListener listener) {
        if (item == null) return;

        String content = "";
        String action = "";
        // Defaults kept when no branch below fills them: empty text, empty action, id 0 and the
        // book-comment type.
        Long id = 0L;
        int contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
        AccountVo mLoginAccount = UserManager.getInstance().getAccountVo();
        if (item instanceof ReplyVo) {

            ReplyVo replyVo = (ReplyVo) item;
            AccountVo issAccountVo = replyVo.issAccountVo;
            // For book and post replies, delete is offered when the signed-in account wrote the
            // reply or owns the content that was replied to (issAccountVo); anyone else gets
            // report. All three accounts must be present, or no dialog appears.
            if (replyType == ContentTypeEnum.BOOK_REPLY.getNo() || replyType == ContentTypeEnum.POSTINGS_REPLY.getNo()) {
                AccountVo accountVo = replyVo.getAccountVo();
                if (accountVo == null || mLoginAccount == null || issAccountVo == null)
                    return;
                boolean isOwnReply = accountVo.accountId != null && accountVo.accountId.equals(mLoginAccount.accountId);
                boolean isOwnCommentVo = issAccountVo.accountId != null && issAccountVo.accountId.equals(mLoginAccount.accountId);
                action = (isOwnReply || isOwnCommentVo) ? "删除" : "举报";
                // String concatenation turns a null nickname or reply content into the text "null"
                // rather than failing.
                content = accountVo.nickname + ":" + replyVo.content;
                id = replyVo.getId();

            } else if (replyType == ContentTypeEnum.THEME_SUBJECT_COMMENT.getNo()) {
                AccountVo accountVo = replyVo.getAccountVo();
                StudentVo studentVo = UserManager.getInstance().getStudentVo();
                if (accountVo == null || studentVo == null || issAccountVo == null)
                    return;
                // Ownership here is measured against the current student's id, not the signed-in
                // account's id as in the branch above; a missing student means no dialog.
                boolean isOwnReply = accountVo.accountId != null && accountVo.accountId.equals(studentVo.getId());
                boolean isOwnCommentVo = issAccountVo.accountId != null && issAccountVo.accountId.equals(studentVo.getId());
                action = (isOwnReply || isOwnCommentVo) ? "删除" : "举报";
                content = accountVo.nickname + ":" + replyVo.content;
                id = replyVo.getId();

            } else {
                // Any other reply type falls back to the book-comment type and keeps empty text,
                // empty action and id 0, yet the dialog below is still shown.
                replyType = contentType;
            }
        } else if (item instanceof ReplyNoticeVo) {
            // Reply notices always get the delete action with no ownership test; the id is the
            // notice's reply id, not its own id.
            ReplyNoticeVo replyNoticeVo = (ReplyNoticeVo) item;
            AccountVo accountVo = replyNoticeVo.getAccountVo();
            if (accountVo == null)
                return;
            content = accountVo.nickname + ":" + replyNoticeVo.getContent();
            action = "删除";
            id = replyNoticeVo.getReplyId();
            // The type comes from the attached comment when there is one, otherwise the posts type
            // is used.
            if (replyNoticeVo.getCommentShowVo() != null) {
                replyType = replyNoticeVo.getCommentShowVo().getContentType();
            } else {
                replyType = ContentTypeEnum.POSTINGS.getNo();
            }
        } else {
            // Items of any other class keep all the defaults and still open a dialog.
            replyType = contentType;
        }


        ReportDelDialog dialog = new ReportDelDialog(activity, content, "", action);
        // Captured as finals for the callback; the report screen receives exactly this type and
        // id.
        final int finalType = replyType;
        final Long finalId = id;
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                if (action.equals("删除")) {
                    confirmDeleteReply(item, activity, finalType, listener);
                } else if (action.equals("举报")) {
                    Intent intent = new Intent(activity, RCReportActivity.class);
                    intent.putExtra("REPORT_TYPE", finalType);
                    intent.putExtra("REPORT_ID", finalId);
                    // SKIP_TYPE 1 is added only when the menu was opened from
                    // ReadCircleItemDetailActivity; from any other screen the extra is absent.
                    if (activity instanceof ReadCircleItemDetailActivity) {
                        intent.putExtra("SKIP_TYPE", 1);
                    }
                    activity.startActivity(intent);
                }
            }
        });
        dialog.show();
    }


    /**
     * 帖子、评论或作品的操作菜单：删除、举报或回复
     */
    public static void showPostMenu(final Object item, final Activity activity, final DeleteConfirmListener listener) {
        String content = "";
        // hint is a second option label; only comments fill it, with the reply label.
        String hint = "";
        String action = "";
        Long id = 0L;
        int contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
        if (item == null) return;
        AccountVo mLoginAccount = UserManager.getInstance().getAccountVo();
        if (item instanceof PostsVo) {
            PostsVo postsVo = (PostsVo) item;
            AccountVo accountVo = postsVo.getAccountVo();
            if (accountVo == null || mLoginAccount == null) return;
            boolean isOwnPost = accountVo.accountId != null && accountVo.accountId.equals(mLoginAccount.accountId);
            // The post author gets delete; others get report, or the already-reported label when
            // getHasInformat is true, a null flag counting as false. The already-reported label
            // matches no branch in the click handler, so tapping it does nothing.
            if (isOwnPost) {
                action = "删除";
            } else {
                boolean isReported = postsVo.getHasInformat() != null ? postsVo.getHasInformat() : false;
                action = isReported ? "已举报" : "举报";

            }

            content = "要对这个帖子进行什么操作？";
            id = postsVo.getId();
            // Posts are reported with the POSTINGS type; confirmDeleteContent derives the same
            // type again for the delete path.
            contentType = ContentTypeEnum.POSTINGS.getNo();
        } else if (item instanceof CommentVo) {
            CommentVo commentVo = (CommentVo) item;
            AccountVo accountVo = commentVo.getAccountVo();
            if (accountVo == null || mLoginAccount == null) return;
            boolean isOwnComment = accountVo.accountId != null && accountVo.accountId.equals(mLoginAccount.accountId);
            boolean isOwnPost = false;
            contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
            // When postAccountVo is present the comment is treated as a post comment: its type
            // becomes POSTINGS_COMMENT and the post's owner may delete it too. Without it the type
            // stays BOOK_COMMENT and only the comment author may delete.
            if (commentVo.postAccountVo != null) {
                isOwnPost = commentVo.postAccountVo.accountId != null && commentVo.postAccountVo.accountId.equals(mLoginAccount.accountId);
                contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
            }

            if (isOwnComment || isOwnPost) {
                action = "删除";
            } else {
                boolean isReported = commentVo.getHasInformat() != null ? commentVo.getHasInformat() : false;
                action = isReported ? "已举报" : "举报";
            }
            // The reply label is the dialog hint; the click handler routes it to listener.onReply.
            hint = "回复";
            content = accountVo.nickname + ":" + commentVo.content;
            id = commentVo.getId();
        } else if (item instanceof CommentShowVo) {

            CommentShowVo commentShowVo = (CommentShowVo) item;
            AccountVo accountVo = commentShowVo.getAccountVo();
            if (accountVo == null || mLoginAccount == null) return;
            // CommentShowVo items get delete with no ownership test; id and type stay at their
            // defaults here, which only the report path would read, and report is never offered
            // for them.
            action = "删除";

            content = accountVo.nickname + ": " + commentShowVo.getContent();

        } else if (item instanceof TaskSubmitRecordVo) {
            // Work submissions need no account at all and always get delete with a fixed question
            // as text.
            action = "删除";
            content = "要对这个作品进行什么操作?";
        }

        ReportDelDialog dialog = new ReportDelDialog(activity, content, hint, action);
        final Long finalId = id;
        final int finalType = contentType;
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                if (action.equals("删除")) {
                    confirmDeleteContent(item, activity, listener);
                } else if (action.equals("举报")) {
                    Intent intent = new Intent(activity, RCReportActivity.class);
                    intent.putExtra("REPORT_TYPE", finalType);
                    intent.putExtra("REPORT_ID", finalId);
                    if (activity instanceof ReadCircleItemDetailActivity) {
                        intent.putExtra("SKIP_TYPE", 1);
                    } else if (activity instanceof CommentBookListActivity || activity instanceof BookDetailsActivity) {
                        intent.putExtra("SKIP_TYPE", 2);
                    }
                    activity.startActivity(intent);
                } else if (action.equals("回复")) {
                    if (listener != null) {
                        listener.onReply();
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * 确认删除回复
     */
    private static void confirmDeleteReply(final Object item, final Activity activity, final int replyType, final DeleteConfirmListener listener) {
        // The id is read from the item again rather than taken from the menu; an item of another
        // class sends id 0.
        Long id = 0L;
        if (item instanceof ReplyVo) {
            id = ((ReplyVo) item).getId();
        } else if (item instanceof ReplyNoticeVo) {
            id = ((ReplyNoticeVo) item).getReplyId();
        }

        ReportDelDialog dialog = new ReportDelDialog(activity, "删除回复无法恢复,确认删除?", "", "确认删除");
        final Long finalId = id;
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                // The tapped label is not checked, so any click in this dialog sends the delete
                // with this id and the type chosen by showReplyMenu.
                CommentReq commentReq = new CommentReq();
                commentReq.id = finalId;
                commentReq.contentType = replyType;
                CommonAppModel.deleteComment(activity, commentReq, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo responseVo) {
                        // A response that arrives but is not successful shows nothing and leaves
                        // the listener uncalled; only onFailed shows a toast, with the generic
                        // failure text when msg is empty.
                        if (responseVo.isSuccess()) {
                            ToastHelper.showCenterToast(responseVo.getMsg());
                            if (listener != null) {
                                listener.onDeleted();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        ToastHelper.showCenterToast(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                    }
                });
            }
        });

        dialog.show();

    }

    /**
     * 确认删除帖子、评论或作品
     */
    private static void confirmDeleteContent(final Object item, final Activity activity, final DeleteConfirmListener listener) {
        String content = "";
        Long id = 0L;
        // Id, type and warning text are rebuilt from the item; an item of any other class sends id
        // 0 with the BOOK_COMMENT type and an empty message.
        int contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
        if (item instanceof PostsVo) {
            PostsVo postsVo = (PostsVo) item;
            content = "帖子删除后，相关的评论都会一起删除";
            id = postsVo.getId();
            contentType = ContentTypeEnum.POSTINGS.getNo();
        } else if (item instanceof CommentVo) {
            CommentVo commentVo = (CommentVo) item;
            content = "删除评论后，该评论下所有回复都将删除";
            id = commentVo.getId();
            // Same rule as in showPostMenu, so report and delete agree on a comment's type.
            contentType = commentVo.postAccountVo != null ?
                    ContentTypeEnum.POSTINGS_COMMENT.getNo() : ContentTypeEnum.BOOK_COMMENT.getNo();
        } else if (item instanceof CommentShowVo) {
            CommentShowVo commentShowVo = (CommentShowVo) item;
            id = commentShowVo.getId();
            // CommentShowVo carries its own content type, which is sent as is.
            contentType = commentShowVo.getContentType();
            content = "删除评论后，该评论下所有回复都将删除";
        } else if (item instanceof TaskSubmitRecordVo) {
            TaskSubmitRecordVo submitRecordVo = (TaskSubmitRecordVo) item;
            id = submitRecordVo.getId();
            // Work submissions are always deleted with the THEME_SUBJECT type.
            contentType = ContentTypeEnum.THEME_SUBJECT.getNo();
            content = "删除作品后，该作品下所有回复都将删除";
        }

        ReportDelDialog dialog = new ReportDelDialog(activity, content, "", "确认删除");
        final Long finalId = id;
        final int finalType = contentType;
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                // As in confirmDeleteReply, any click sends the request; the listener is told only
                // after a successful response.
                CommentReq commentReq = new CommentReq();
                commentReq.id = finalId;
                commentReq.contentType = finalType;
                CommonAppModel.deleteComment(activity, commentReq, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo responseVo) {
                        if (responseVo.isSuccess()) {
                            ToastHelper.showCenterToast(responseVo.getMsg());
                            if (listener != null) {
                                listener.onDeleted();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        ToastHelper.showCenterToast(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                    }
                });

            }
        });

        dialog.show();
    }

    /**
     * 确认删除阅读笔记
     */
    private static void deleteReadingNote(final Long id, final Activity activity, final DeleteConfirmListener listener) {
        ReportDelDialog dialog = new ReportDelDialog(activity, "删除阅读笔记将无法恢复,确认删除?", "", "确认删除");
        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                // Reading notes go through delessay, which takes only the id, with no content type
                // and no Activity.
                CommonAppModel.delessay(id, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo responseVo) {
                        if (responseVo.isSuccess()) {
                            ToastHelper.showCenterToast(responseVo.getMsg());
                            if (listener != null) {
                                listener.onDeleted();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        ToastHelper.showCenterToast(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                    }
                });

            }
        });

        dialog.show();
    }

    /**
     * 确认删除书单评论
     */
    private static void deleteBookComment(final Long id, final Activity activity, final DeleteConfirmListener listener) {
        ReportDelDialog dialog = new ReportDelDialog(activity, "删除书单评论将无法回复,确认删除?", "", "确认删除");

        dialog.setListener(new ReportDelDialog.OnActionClickListener() {
            @Override
            public void onActionClick(String action) {
                // Book-list comments use a separate CommonAppModel call, pickbookDeleteComment,
                // which also takes only the id.
                CommonAppModel.pickbookDeleteComment(id, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo responseVo) {
                        if (responseVo.isSuccess()) {
                            ToastHelper.showCenterToast(responseVo.getMsg());
                            if (listener != null) {
                                listener.onDeleted();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        ToastHelper.showCenterToast(TextUtils.isEmpty(msg) ? "删除失败" : msg);
                    }
                });

            }
        });
        dialog.show();

    }
}
