/*
 * Contract for three upload calls that take device identifiers, a package name or a conversion
 * type.
 */
package com.valnetor.feature_vivo_event.net.channel.vivo;

public  interface  VivoUpLoadInterFace {


    /**
     *  上传激活数据
     */
    void Activation(  String imei,String oaid,String packageName);

    /**
     *  上传其他行为数据
     */
    void Other(  String androidId,String oaid,String cvType);

    /**
     *  上传注册数据
     */
    void Register();
}
