/*
 * Empty subclass of the JPush JCommonService that adds no behavior of its own.
 */
package com.apps.wanlitonghua.Jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
    // 服务类本类实现了 JCommonService 类
}
