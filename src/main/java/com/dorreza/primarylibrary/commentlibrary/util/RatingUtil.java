package com.dorreza.primarylibrary.commentlibrary.util;

/**
 * Stars for a rating bar from a mark kept in half stars (0-10), as MarkColorUtils counts them.
 */
public class RatingUtil {

    public static float toRating(Integer mark) {
        return mark == null ? 0f : mark / 2f;
    }
}
