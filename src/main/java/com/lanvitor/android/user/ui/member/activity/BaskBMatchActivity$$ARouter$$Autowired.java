/*
 * Copies the boolean intent extra "ischangeDailyTask" into a BaskBMatchActivity's public field
 * when inject is called with that activity.
 */
package com.lanvitor.android.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaskBMatchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaskBMatchActivity substitute = (BaskBMatchActivity)target;
    // The field's current value is the default, so it stays false unless the intent carries the
    // extra.
    substitute.ischangeDailyTask = substitute.getIntent().getBooleanExtra("ischangeDailyTask", substitute.ischangeDailyTask);
  }
}
