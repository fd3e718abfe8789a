package com.lanvitor.android.gjty1.ui.auth.data;

/**
 * The answer to a submitted authentication form.
 */
public class SpecialAuthSubmitBean {
}
