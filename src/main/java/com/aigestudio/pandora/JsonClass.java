package com.aigestudio.pandora;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 网络请求返回结果Json 模型目标对象接口<p>Target object interface for network request returns Json result model</p>
 */
//TODO 当 Proguard 混淆释放时，一定要加上如下简化了的 keep 代码到混淆保护文件中
//TODO When Proguard obfuscation released, definitely add the following simplified keep code to the obfuscation protection file
//TODO -keep,allowobfuscation @interface com.aigestudio.pandora.**;
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PARAMETER})
public @interface JsonClass {
}
