package com.dalsator.reborn.zhonghui.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，在 MainActivity 中由 PushManager.initialize 启动
 */
public class WxbPushService extends PushService {
}
