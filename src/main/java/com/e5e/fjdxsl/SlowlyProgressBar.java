package com.e5e.fjdxsl;

/** 页面加载进度条（webviewAdmin 的参数类型，此处不绘制进度） **/
public class SlowlyProgressBar {
}
