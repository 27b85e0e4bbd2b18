/*
 * Describes one signed reading of a book: when it happened, which pages it covered, and the note
 * attached to it. The note's kind decides which of text, picture URLs, media duration and
 * thumbnail matter. Only the note's status can be changed after loading.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * One reading record (a signed reading of a book) with its note: text, pictures, audio or video.
 */
public class ActivityReadingEassyVo implements Serializable {
    private Long id;
    private String signTime;
    private Integer signYear;
    /**
     * Start and end pages are separate boxed values; the class never checks that the end is not
     * before the start.
     */
    private Integer signStartPage;
    private Integer signEndPage;
    /**
     * Every number field here is a boxed Integer, so any of them may be null, and unboxing one
     * without a check throws NullPointerException. Only this status has a setter, so a screen can
     * change it in place.
     */
    private Integer eassyStatus;
    private String content;
    /**
     * Selects which of the note fields below apply to this record.
     */
    private Integer fileType;
    private List<String> pictureUrlArr;
    /**
     * Paired with thumbnailUrl for audio or video notes; the class does not state the unit.
     */
    private Integer mediaDuration;
    private String thumbnailUrl;
    private Integer rereadType;

    public Long getId() {
        return id;
    }

    public String getSignTime() {
        return signTime;
    }

    public Integer getSignYear() {
        return signYear;
    }

    public Integer getSignStartPage() {
        return signStartPage;
    }

    public Integer getSignEndPage() {
        return signEndPage;
    }

    public Integer getEassyStatus() {
        return eassyStatus;
    }

    public void setEassyStatus(Integer eassyStatus) {
        this.eassyStatus = eassyStatus;
    }

    public String getContent() {
        return content;
    }

    public Integer getFileType() {
        return fileType;
    }

    public List<String> getPictureUrlArr() {
        return pictureUrlArr;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Integer getRereadType() {
        return rereadType;
    }
}
