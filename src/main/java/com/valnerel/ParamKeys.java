package com.valnerel;

class ParamKeys {
  /** 打包后的设备参数 */
  static String packageKey = "pk";
}
