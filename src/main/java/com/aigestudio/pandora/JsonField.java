package com.aigestudio.pandora;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Json 解析字段映射<p>Json resolves field mappings</p>
 */
//TODO 当 Proguard 混淆释放时，一定要加上如下简化了的 keep 代码到混淆保护文件中
//TODO When Proguard obfuscation released, definitely add the following simplified keep code to the obfuscation protection file
//TODO -keepclassmembers,allowobfuscation class ** {
//TODO     @com.aigestudio.pandora.JsonField *;
//TODO }
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    /**
     * Json 字段名<p>Json field name</p>
     *
     * @return 字段名 Field name
     */
    String jsonName();
}
