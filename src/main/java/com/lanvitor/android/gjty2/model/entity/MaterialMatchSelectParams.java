package com.lanvitor.android.gjty2.model.entity;

import java.io.Serializable;

/**
 * How the match selection screen opens: publish true to pick a match to publish material for.
 */
public class MaterialMatchSelectParams implements Serializable {
    private boolean publish;

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }
}
