/*
 * Maps a homework item's status, grade level and processing progress to Android drawable resource
 * ids for its mark badge, and converts a score to half points. Each lookup checks status first.
 * The three in-progress statuses (uncommitted, repulsed, submitted) pick a status badge. In the
 * level methods, any other status falls through to a level badge: A to D each have their own, and
 * anything else gets E. isStatusGraded returns true for exactly the statuses that reach that level
 * lookup. Every Integer argument is unboxed, so a null that is reached throws
 * NullPointerException.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DisposeProgressEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkLevelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;

public class MarkColorUtils {
    /**
     * Halves a whole-number score as a float, e.g. 7 becomes 3.5f.
     */
    public static float toHalfScore(Integer integer) {
        return integer / 2.0f;
    }

    /**
     * 获得单论作业的状态
     */
    public static int getStatusColor(Integer status, Integer disposeProgress) {
        // In the processing branch, uncommitted and repulsed get distinct not-submitted and
        // hit-back badges. Outside it, both collapse to the uncompleted badge, while submitted
        // gets the to-be-commented badge in either branch.
        if (disposeProgress == DisposeProgressEnum.PROCESSING.getNo()) {//处理中
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_not_submitted;
            } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
                return Res.drawable.cc_mark_hit_back;
            } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_to_be_commented;
            }
        } else {
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_uncompleted;
            } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
                return Res.drawable.cc_mark_uncompleted;
            } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_to_be_commented;
            }
        }

        // A status outside the three falls back to a color resource id, not a drawable id, and
        // level is never consulted here.
        return Res.color.transparent;
    }

    /**
     * 获得单论作业的状态
     */
    public static int getStatusLevelColor(Integer status, Integer level, Integer disposeProgress) {
        // Uses the same status mapping as getStatusColor, e.g. status SUBMITTED returns the
        // to-be-commented badge without level ever being read.
        if (disposeProgress == DisposeProgressEnum.PROCESSING.getNo()) {//处理中
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_not_submitted;
            } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
                return Res.drawable.cc_mark_hit_back;
            } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_to_be_commented;
            }
        } else {
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_uncompleted;
            } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
                return Res.drawable.cc_mark_uncompleted;
            } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_to_be_commented;
            }
        }
        // Reached only for statuses where isStatusGraded is true. Level is unboxed only here, so a
        // null level is not touched for ungraded statuses. These are the w_ badge variants, e.g.
        // LEVEL_B gives cc_mark_w_b.
        if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
            return Res.drawable.cc_mark_w_a;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
            return Res.drawable.cc_mark_w_b;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
            return Res.drawable.cc_mark_w_c;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
            return Res.drawable.cc_mark_w_d;
        } else {
            return Res.drawable.cc_mark_w_e;
        }
    }

    /**
     * 获得TextView的状态
     */
    public static int getStatusTextColor(Integer status, Integer level) {
        // Takes no disposeProgress, so uncommitted and repulsed always keep their distinct badges
        // instead of collapsing to uncompleted.
        if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
            return Res.drawable.cc_mark_not_submitted;
        } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
            return Res.drawable.cc_mark_hit_back;
        } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
            return Res.drawable.cc_mark_to_be_commented;
        }
        // Uses the plain, non-w_ level badges. Any level number other than A to D gets the E
        // badge.
        if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
            return Res.drawable.cc_mark_a;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
            return Res.drawable.cc_mark_b;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
            return Res.drawable.cc_mark_c;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
            return Res.drawable.cc_mark_d;
        } else {
            return Res.drawable.cc_mark_e;
        }
    }

    /**
     * 获得单论作业的状态
     */
    public static int getStatusLevelTextColor(Integer status, Integer level, Integer disposeProgress) {
        // Has the same status branch as getStatusLevelColor and differs only in using the plain
        // level badges below.
        if (disposeProgress == DisposeProgressEnum.PROCESSING.getNo()) {//处理中
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_not_submitted;
            } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
                return Res.drawable.cc_mark_hit_back;
            } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_to_be_commented;
            }
        } else {
            if (status.intValue() == WorkStatusEnum.UNCOMMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_uncompleted;
            } else if (status.intValue() == WorkStatusEnum.REPULSE.getNo().intValue()) {
                return Res.drawable.cc_mark_uncompleted;
            } else if (status.intValue() == WorkStatusEnum.SUBMITTED.getNo().intValue()) {
                return Res.drawable.cc_mark_to_be_commented;
            }
        }
        if (level.intValue() == WorkLevelEnum.LEVEL_A.getNo().intValue()) {
            return Res.drawable.cc_mark_a;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_B.getNo().intValue()) {
            return Res.drawable.cc_mark_b;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_C.getNo().intValue()) {
            return Res.drawable.cc_mark_c;
        } else if (level.intValue() == WorkLevelEnum.LEVEL_D.getNo().intValue()) {
            return Res.drawable.cc_mark_d;
        } else {
            return Res.drawable.cc_mark_e;
        }
    }

    public static boolean isStatusGraded(Integer status) {
        // True only when status is none of uncommitted, repulsed or submitted, which are the same
        // cases in which the level methods read level.
        return status.intValue() != WorkStatusEnum.UNCOMMITTED.getNo().intValue() && status.intValue() != WorkStatusEnum.REPULSE.getNo().intValue() && status.intValue() != WorkStatusEnum.SUBMITTED.getNo().intValue();
    }
}
