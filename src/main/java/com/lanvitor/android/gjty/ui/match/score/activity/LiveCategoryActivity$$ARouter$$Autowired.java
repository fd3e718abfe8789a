/*
 * When ARouter injects LiveCategoryActivity, sets its sportType from the intent's "sport_type"
 * string extra; if the extra is missing, getStringExtra returns null, which replaces the field's
 * empty-string default.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class LiveCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveCategoryActivity substitute = (LiveCategoryActivity)target;
    substitute.sportType = substitute.getIntent().getStringExtra("sport_type");
  }
}
