/*
 * Carries a material's id between screens; being Serializable, it can travel as an intent extra.
 */
package com.lanvitor.android.gjty1.data;

import java.io.Serializable;

/**
 * Which published material to show.
 */
public class MaterialDetailParams implements Serializable {
    private final String mtlId;

    public MaterialDetailParams(String mtlId) {
        this.mtlId = mtlId;
    }

    public String getMtlId() {
        return mtlId;
    }
}
