/*
 * Stand-in for ARouter: the injector that a <Class>$$ARouter$$Autowired class
 * implements.
 */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
