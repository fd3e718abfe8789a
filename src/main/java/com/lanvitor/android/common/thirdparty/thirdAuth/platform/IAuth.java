/*
 * Contract each login platform implements: start login, handle a returned intent, report its
 * platform number.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth.platform;

import android.content.Intent;

public interface IAuth {

	void handleIntent(Intent intent);

	void login();

	int getPlatform();

}
