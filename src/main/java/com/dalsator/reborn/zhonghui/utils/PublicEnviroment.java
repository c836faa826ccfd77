/*
 * Holds the production and test entry-page URLs as mutable static strings.
 */
package com.dalsator.reborn.zhonghui.utils;

/**
 * 此类主要设定一些公共的变量，以防需要统一修改时多地方修改的麻烦
 * 切换生产环境与测试环境时方便切换
 */

public class PublicEnviroment {

   public static String RELEASE_URL = "https://i.service.example/zhzj/#/guide";
   public static String TEST_URL = "https://f7test.service.example/reborn/#/guide";
}
