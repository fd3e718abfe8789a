/*
 * Stand-in for ARouter: the service that turns objects in extras to and from
 * JSON. The app provides none, so ARouter.navigation(SerializationService.class) gives null.
 */
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
