/*
 * Pairs a position, 0 by default, with an id that stays -1 until setId is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class ProgressInfo {
    private int position;

    private long id = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

}
