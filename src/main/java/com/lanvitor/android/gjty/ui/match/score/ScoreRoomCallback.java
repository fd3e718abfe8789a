/*
 * Abstract ICallback base whose constructor keeps the given room id in a private field.
 */
package com.lanvitor.android.gjty.ui.match.score;

import com.lanvitor.android.common.im.iminterface.ICallback;

public abstract class ScoreRoomCallback implements ICallback {
    public ScoreRoomCallback(String roomId) {
        this.roomId = roomId;
    }


    private String roomId;

}
